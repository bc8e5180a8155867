/*
 * Adds nothing; passes the request and filter behaviour of its parents through.
 */
package com.elsario.ui.tab2.base2;

public class Tab2Detail2Base2BussinessFragment extends Tab2Detail2Base3RequestFragment  {
}
