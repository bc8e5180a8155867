/*
 * Concrete end of the course-list fragment chain; all behaviour is inherited.
 */
package com.elsario.ui.tab2.base2;

public class Tab2Detail2Base1ViewFragment extends Tab2Detail2Base2BussinessFragment {

}
