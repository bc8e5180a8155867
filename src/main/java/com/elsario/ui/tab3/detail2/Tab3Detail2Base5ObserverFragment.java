package com.elsario.ui.tab3.detail2;

/**
 * description:Fragment第5层
 */

public class Tab3Detail2Base5ObserverFragment extends Tab3Detail2Base6ChoiceViewFragment {
}
