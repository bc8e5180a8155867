/*
 * Adds nothing between the refresh layer and the filter-bar layer.
 */
package com.elsario.ui.tab2.base2;

public class Tab2Detail2Base5ObserverFragment extends Tab2Detail2Base6ChoiceViewFragment {
}
