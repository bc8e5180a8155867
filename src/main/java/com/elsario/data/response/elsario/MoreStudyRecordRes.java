/*
 * Holds one study-record entry from a paged list, with course, booking, schedule and teacher
 * fields. It is the element type of MoreStudyRecordRootRes.DataModel.list.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class MoreStudyRecordRes {
    public String bookedNum;
    public String bookingId;
    public String chineseWeekday;
    public String courseTypeName;
    public String coursewareName;
    public String createTime;
    public List<String> englishLevels;
    public String englishTypeName;
    public String evaluateStarRating;
    public String hours;
    public String id;
    /**
     * isBooked and isEnd are typed as strings, not booleans.
     */
    public String isBooked;
    public String isEnd;
    public String name;
    public String picture;
    public String pubTime;
    public String roomNumber;
    public String startTime;
    public String state;
    public String teacherAvatar;
    public String teacherContent;
    public String teacherName;
    public String weekdayIndex;
}
