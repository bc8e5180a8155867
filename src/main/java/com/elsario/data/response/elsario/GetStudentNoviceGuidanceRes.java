/*
 * Holds a code plus a nested data object with guidance text, picture and video strings.
 */
package com.elsario.data.response.elsario;

public class GetStudentNoviceGuidanceRes {

    public String code;
    public class Data{
        public String createTime;
        public String introduce;
        public String picture;
        public String video;
    }
    public Data data;
}
