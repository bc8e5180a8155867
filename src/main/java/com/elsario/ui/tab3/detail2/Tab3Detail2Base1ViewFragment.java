package com.elsario.ui.tab3.detail2;

/**
 * description:Fragment第1层
 */

public class Tab3Detail2Base1ViewFragment extends Tab3Detail2Base2BussinessFragment {
}
