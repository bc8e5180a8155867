package com.elsario.ui.tab3.detail3;

/**
 * Empty link between the refresh layer and the choice-view layer.
 */
public class Tab3Detail3Base5ObserverFragment extends Tab3Detail3Base6ChoiceViewFragment {

}
