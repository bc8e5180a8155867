/*
 * Carries share-earnings figures as strings in dy- and dr-prefixed groups, plus ls, a list of
 * per-date earnings entries.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

import java.util.List;

/**
 * 分享收益
 */
public class GetShareInfoRes extends ResponseData {

    public String dyjzfh;
    public String dysy;
    public String dyldbc;
    public String dyzcfx;
    public String drldbc;

    public String drzcfx;
    public String drsy;
    public String drjzfh;

    public List<ListModel> ls;

    /**
     * ListModel is a non-static inner class, so each entry belongs to an enclosing GetShareInfoRes
     * instance.
     */
    public class ListModel {

        public String sy;// 收益
        public String rq;//日期

    }

}
