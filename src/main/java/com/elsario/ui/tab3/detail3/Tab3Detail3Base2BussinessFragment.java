/*
 * Adds no members; passes request and paging behavior through unchanged.
 */
package com.elsario.ui.tab3.detail3;

public class Tab3Detail3Base2BussinessFragment extends Tab3Detail3Base3RequestFragment {

}
