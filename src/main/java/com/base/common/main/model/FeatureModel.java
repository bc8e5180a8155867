/*
 * Empty model class with no fields or methods yet.
 */
package com.base.common.main.model;

public class FeatureModel {
	
}
