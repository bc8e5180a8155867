/*
 * Empty link in the fragment chain above the choice-view layer.
 */
package com.elsario.ui.tab3.detail1;

public class Tab3Detail1Base5ObserverFragment extends Tab3Detail1Base6ChoiceViewFragment {

}
