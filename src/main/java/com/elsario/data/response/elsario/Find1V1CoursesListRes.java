/*
 * One course entry in the list held by Find1V1CoursesListRootRes.DataModel; its fields are a
 * subset of CoursesListRes, without the teacher, tag and level array fields.
 */
package com.elsario.data.response.elsario;

public class Find1V1CoursesListRes {

    public String id;
    public String name;
    public String courseTypeName;
    public String courseTypeId;
    public String englishTypeId;
    public String coursewareName;
    public String creator;
    public Integer state;
    public String createTime;
    public Integer isEnd;
    public String englishLevelName;
    public Integer hours;
    public Integer weekdayIndex;
    public String pubTime;
    public Integer bookedNum;
    public String introduction;
    public Integer evaluateStarRating;
    /**
     * Integer here, so an absent value stays null, whereas CoursesListRes.isBooked is an int that
     * reads 0.
     */
    public Integer isBooked;
    public String picture;
    public String courseTypeCode;

}
