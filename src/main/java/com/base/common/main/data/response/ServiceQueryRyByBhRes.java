/*
 * Response holding a numeric code and a data object whose rows list carries RowsModel records.
 * DataModel and RowsModel are inner rather than static classes, so each instance belongs to an
 * enclosing ServiceQueryRyByBhRes. Every row field is public. _id, ctime, utime and the bmbh__id,
 * bmbh_ctime and bmbh_utime fields are long, and all the rest are String.
 */
package com.base.common.main.data.response;

import java.util.List;

public class ServiceQueryRyByBhRes {

    public long code;
    public DataModel data;

    public class DataModel {

        public List<RowsModel> rows;

        public List<RowsModel> getRows() {
            return rows;
        }

        public void setRows(List<RowsModel> rows) {
            this.rows = rows;
        }

    }
    public class RowsModel  {
        public long _id;
        public String  bmbh;
        public long utime;
        public String  dlsj;
        public String  operator;
        public String  xbdm;
        public long ctime;
        public String  zw;
        public String  grbh;
        public String  lxdh;
        public String  zwdj;
        public long   bmbh__id;
        public String  bmbh_parent;
        public String  bmbh_mc;
        public String  bmbh_operator;
        public String  bmbh_ms;
        public String  bmbh_shortName;
        public String  bmbh_owner;
        public String  bmbh_wz;
        public String  bmbh_lxbj;
        public long  bmbh_ctime;
        public String  bmbh_fullName;
        public String  bmbh_id;
        public long  bmbh_utime;
        public String  xm;

        public String email;


        public String  owner;
    }
}
