/*
 * Holds a code and a nested student object with experience, main and minor course-hour counts, a
 * status, and login, name, password and id strings.
 */
package com.elsario.data.response.elsario;

public class StudentInfoRes {
    public String code;

    public class Data {
        public Integer experienceCourseHours;
        public Integer mainCourseHours;
        public Integer minorCourseHours;
        public Integer status;

        public String loginName;
        public String chineseName;
        public String password;
        public String id;
    }

    public Data data;
}
