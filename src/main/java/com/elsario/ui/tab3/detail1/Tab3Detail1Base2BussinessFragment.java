/*
 * Empty link in the fragment chain between the view and request layers.
 */
package com.elsario.ui.tab3.detail1;

public class Tab3Detail1Base2BussinessFragment
    extends Tab3Detail1Base3RequestFragment {
}
