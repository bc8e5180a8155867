/*
 * Wraps a teacher list response: a string code plus one page of AllTeachersRes entries with its
 * paging counters.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class AllTeachersRootRes {

    public String code;
    public DataModel data;

     /**
      * Non-static inner class, so building one by hand needs an enclosing instance, as in root.new
      * DataModel().
      */
     public class DataModel{
        public Integer endRow;
        public Integer firstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public Integer lastPage;
        public Integer navigatePages;

        public Integer nextPage;
        public Integer pageNum;
        public Integer pageSize;
        public Integer pages;
        public Integer prePage;
        public Integer size;
         public List<AllTeachersRes> list;
        /**
         * Raw List, so its elements come back as Object and callers must cast them.
         */
        public List navigatepageNums;
         public Integer startRow;
        public Integer total;


    }
}
