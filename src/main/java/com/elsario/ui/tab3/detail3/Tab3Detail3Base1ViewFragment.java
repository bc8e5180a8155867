/*
 * Adds no members; inherits all filter, paging and list behavior.
 */
package com.elsario.ui.tab3.detail3;

public class Tab3Detail3Base1ViewFragment extends Tab3Detail3Base2BussinessFragment {
}
