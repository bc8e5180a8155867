/*
 * Groups a teacher's time slots by day: each RootData gives the day labels, am and pm string
 * lists, the slot list and a selected flag.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class FindTeacherTimeArrangementRootRes {

    public String code;
    public List<RootData> data;

    public class RootData {

        public String abbrDate;
        public String day;
        public String chineseWeek;
        public List<String> pm;
            public List<FindTeacherTimeArrangementRes> data;
        public List<String> am;
        public boolean selected;

    }
}
