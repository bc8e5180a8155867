/*
 * Describes one teacher's detail response: a string code and a CheckByIdRootData carrying the
 * profile, a paged Evaluates block of CheckByIdRes reviews, enclosures and tags. Every nested type
 * is a non-static inner class, so creating one directly needs a CheckByIdRootRes instance, as in
 * root.new Evaluates(). The counters on the profile and in Evaluates are primitive ints, so a
 * missing value reads as 0.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class CheckByIdRootRes {

    public String code;
    public CheckByIdRootData data;

    public class CheckByIdRootData{

        public String id;
        public String loginName;
        public String password;
        public String name;
        /**
         * Primitive boolean, so a missing sex value reads as false rather than null.
         */
        public boolean sex;
        public int age;
        public String avatar;
        public String countryName;
        public String educationName;
        public int country;
        public String graduationSchool;
        public int good;
        public int middle;
        public int bad;
        public String comment;
        public int education;
        public int state;
        public String createTime;
        public boolean emailValidated;
        public int isFollowed;
        /**
         * Boxed Double, unlike the int counters above, so an absent rating stays null instead of
         * becoming 0.0.
         */
        public Double avgStarRating;

        public Evaluates evaluates;
        /**
         * Held apart from evaluates, which carries its own total; nothing in this class keeps the
         * two in step.
         */
        public int countEvaluate;
        public List<EnclosureList> enclosureList;
        public List<TagList> tagList;


    }

    public class EnclosureList{

        public String content;
        public String createTime;
        public int type;
    }

    public class TagList{

        public String createTime;
    }


    /**
     * Paging wrapper for reviews; navigatepageNums is typed List<Integer> here, unlike the raw
     * lists in the other root responses.
     */
    public class Evaluates{

        public int endRow;
        public int firstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int lastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<Integer> navigatepageNums;
        public List<CheckByIdRes> list;

    }

    public class CheckByIdRes {
        public String id;
        public String appraiser;
        public String appraiserName;
        public String appraiserAvatar;
        public String content;
        /**
         * A Double like avgStarRating, so an absent rating on a review stays null.
         */
        public Double starRating;
        public String teacherId;
        public String courseId;
        public String createTime;


    }
}
