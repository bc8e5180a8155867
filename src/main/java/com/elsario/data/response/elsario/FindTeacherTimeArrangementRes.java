/*
 * One time slot of a teacher, listed inside FindTeacherTimeArrangementRootRes.RootData.data, with
 * a toString that prints every field.
 */
package com.elsario.data.response.elsario;

public class FindTeacherTimeArrangementRes {

    public String id;
    public String startTime;
    public String endTime;
    public boolean state;
    public boolean booked;
    public String teacherId;
    public Integer minutes;
    public String timeArrange;
    public String amPm;

    /**
     * Wraps string fields in single quotes and leaves the rest bare; a null startTime prints as
     * startTime='null', and id "7" with booked true gives id='7' and booked=true.
     */
    @Override
    public String toString() {
        return "FindTeacherTimeArrangementRes{" +
                "id='" + id + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", state=" + state +
                ", booked=" + booked +
                ", teacherId='" + teacherId + '\'' +
                ", minutes=" + minutes +
                ", timeArrange='" + timeArrange + '\'' +
                ", amPm='" + amPm + '\'' +
                '}';
    }
}
