/*
 * One teacher entry in the list held by AllTeachersRootRes.DataModel, adding login, rating counts,
 * state and follow fields to Teacher.
 */
package com.elsario.data.response.elsario;

public class AllTeachersRes extends Teacher{

    public String id;
    public String loginName;
    public String password;

    public Integer country;
    public String graduationSchool;
    public Integer good;
    public Integer middle;
    public Integer bad;
    public String comment;
    public Integer state;
    public String createTime;
    /**
     * A primitive boolean, so an absent value reads as false, not null.
     */
    public boolean emailValidated;
    public Integer isFollowed;
}
