/*
 * Plain holder of three public strings: audio URL, picture URL and description.
 */
package com.base.common.main.model.book;

public class AudioPictureModel {

	public String audioUrl;
	public String pictureUrl;
	public String description;
}
