/*
 * Wraps a paged study-record response: a code plus a data object giving page position, page size
 * and counts, with list holding the MoreStudyRecordRes entries.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class MoreStudyRecordRootRes {
    public String code;

    public DataModel data;

    public class DataModel {
        /**
         * These flags are primitive booleans, so they stay false when never set; the Integer
         * fields below stay null instead.
         */
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public Integer endRow;
        public Integer firstPage;
        public Integer lastPage;
        public Integer navigatePages;
        public Integer nextPage;
        public Integer pageNum;
        public Integer pageSize;
        public Integer prePage;
        public Integer startRow;
        public Integer total;
        public Integer size;
        public Integer pages;

        public List<MoreStudyRecordRes> list;
        /**
         * This is a raw List, so its element type is not checked at compile time.
         */
        public List navigatepageNums;
    }
}
