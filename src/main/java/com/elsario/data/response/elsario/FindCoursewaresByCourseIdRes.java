/*
 * Holds code, message and a list of Data entries, each a courseware order and a video URL.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class FindCoursewaresByCourseIdRes {

    public String code;
    public String message;
    public List<Data> data;


    public class Data {

        public String coursewareOrder;
        public String videoUrl;



    }
}
