/*
 * Holds a string code and a list of course summaries in the inner Data class.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class FindCoursesRes {

    public String code;
    public List<Data> data;


    public class Data {

        public String id;
        public String name;
        public String picture;
        public String description;
        public String courseType;
        public String courseTypeName;
        public String stageName;
        public String courseOrder;
        /**
         * Counts such as readCount and hours arrive as strings, not numbers.
         */
        public String readCount;
        public String hours;
        /**
         * Primitive booleans, so free and learned read false when absent.
         */
        public boolean free;
        public boolean learned;


    }
}
