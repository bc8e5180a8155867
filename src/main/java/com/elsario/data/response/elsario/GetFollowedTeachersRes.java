/*
 * Followed-teacher entry whose fields repeat AllTeachersRes exactly; emailValidated is a primitive
 * boolean, so a missing value reads as false.
 */
package com.elsario.data.response.elsario;

public class GetFollowedTeachersRes  extends Teacher{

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
    public boolean emailValidated;
    public Integer isFollowed;
}
