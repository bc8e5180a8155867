/*
 * Wraps account detail rows with a long code and the strings ljsy and ljtx.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class GetAccountDetailsResultRes {

    public long code;
    public DataModel data;

    public class DataModel {
        public String ljsy;
        public String ljtx;
        public List<GetAccountDetailsRes> rows;

        /**
         * Returns the public rows field itself, so the accessor and direct field access see one
         * list.
         */
        public List<GetAccountDetailsRes> getRows() {
            return rows;
        }


        public void setRows(List<GetAccountDetailsRes> rows) {
            this.rows = rows;
        }
    }
}
