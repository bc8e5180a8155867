package com.elsario.data.response.elsario;

import java.util.List;

/**
 * One page of a teacher's evaluations for one filter type; total is that type's count.
 */
public class FindEvaluateByPageRes {
    public Evaluates data;

    public class Evaluates {
        public int total;
        public List<ItemData> list;
    }

    public class ItemData {
        public String appraiserName;
        public String content;
        public String createTime;
        public Double starRating;
        public String appraiserAvatar;
    }
}
