/*
 * Concrete end of the course-list fragment chain, adding no members of its own.
 */
package com.elsario.ui.tab3.detail1;

public class Tab3Detail1Base1ViewFragment extends Tab3Detail1Base2BussinessFragment {

}
