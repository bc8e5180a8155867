/*
 * Wraps capital detail rows with a long code and a ye string.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class GetCapitalDetailsResultRes {

    public long code;
    public DataModel data;

    public class DataModel {

        public String ye;
        public List<GetCapitalDetailsRes> rows;

        /**
         * Plain accessor over the public rows field; set and get act on the same reference.
         */
        public List<GetCapitalDetailsRes> getRows() {
            return rows;
        }

        public void setRows(List<GetCapitalDetailsRes> rows) {
            this.rows = rows;
        }
    }
}
