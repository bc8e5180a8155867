/*
 * One course entry in the list held by CoursesListRootRes.DataModel, mixing course, teacher,
 * schedule and rating fields; unset boxed fields stay null.
 */
package com.elsario.data.response.elsario;

public class CoursesListRes {

    public String id;
    public String name;
    public String courseTypeName;
    public String englishTypeId;
    public String picture;
    public Integer bookedNum;
    public Integer hours;
    public String courseTypeId;
    public String introduction;
    public String coursewareName;
    public String createTime;
    public String creator;
    public String englishLevelName;
    public String teacherAvatar;
    public String teacherName;
    public Integer weekdayIndex;
    public String pubTime;
    public Integer state;
    public Integer evaluateStarRating;
    public Integer isEnd;
    public String courseTypeCode;
    /**
     * Primitive int while the other counters are Integer, so a missing value reads as 0, not null.
     */
    public int isBooked;
    public String courseTypeTag;
    /**
     * An array of levels, held alongside the single englishLevelName string.
     */
    public String[] englishLevels;

}
