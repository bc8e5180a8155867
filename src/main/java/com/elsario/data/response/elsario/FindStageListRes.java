/*
 * Holds a string code and a list of stage id-name pairs.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class FindStageListRes {

    public String code;
    public List<Data> data;


    public class Data {

        public String id;
        public String name;
    }
}
