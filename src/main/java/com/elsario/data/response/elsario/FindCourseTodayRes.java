/*
 * One course scheduled for today, with teacher, day and weekday fields, a start time and a booking
 * id; FindCourseTodayResultRes.data holds a list of these.
 */
package com.elsario.data.response.elsario;

import com.base.common.main.data.ResponseData;

public class FindCourseTodayRes  extends ResponseData{

    public String id;
    public String name;
    public String teacherId;
    public String teacherName;
    public String courseTypeCode;
    public String courseTypeName;
    public String picture;
    public String day;
    public String chineseWeek;
    public Integer dayOfWeek;
    public String startTime;
    public Integer state;
    public String bookingId;
    public String introduction;
    public String teacherAvatar;
}
