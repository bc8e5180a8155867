/*
 * Wraps a course list response: a string code plus one page of Find1V1CoursesListRes entries with
 * its paging counters.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class Find1V1CoursesListRootRes {

    public String code;
    public DataModel data;

     /**
      * Non-static inner class, so creating one by hand needs a Find1V1CoursesListRootRes instance,
      * as in root.new DataModel().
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
        /**
         * Raw List, so its elements come back as Object and need a cast.
         */
        public List navigatepageNums;
         public Integer nextPage;
        public Integer pageNum;
        public Integer pageSize;
        public Integer pages;
         public Integer prePage;
        public Integer size;
         public Integer startRow;
        public Integer total;
        public List<Find1V1CoursesListRes> list;

    }
}
