package com.elsario.ui.tab3.detail2;

/**
 * description:Fragment第2层
 */

public class Tab3Detail2Base2BussinessFragment extends Tab3Detail2Base3RequestFragment {
}
