/*
 * Wraps a list of booked courses under data, alongside code and message strings; DataModel exposes
 * the list through a getter and setter.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class MyCoursesOfbookedRootRes {

	public String code;

	public String message;

	public DataModel data;

	public class DataModel {
		public List<MyCoursesOfbookedRes> list;

		public List<MyCoursesOfbookedRes> getList() {
			return list;
		}

		public void setList(List<MyCoursesOfbookedRes> list) {
			this.list = list;
		}

	}

}
