/*
 * Lists series as Data entries; courseType is an Integer here but a String in FindSeriesListReq.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class FindSeriesListRes {

    public String code;
    public List<Data> data;


    public class Data {

        public String id;
        public String name;
        public Integer courseType;
    }
}
