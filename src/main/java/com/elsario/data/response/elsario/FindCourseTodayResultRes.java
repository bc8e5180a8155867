/*
 * Wraps today's courses: string code, message and a list of FindCourseTodayRes.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class FindCourseTodayResultRes {

    public String code;
    public String message;
    public List<FindCourseTodayRes> data;
}
