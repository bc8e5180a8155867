/*
 * Wraps a string code and an unpaged list of GetFollowedTeachersRes.
 */
package com.elsario.data.response.elsario;

import java.util.List;

public class GetFollowedTeachersRootRes {

    public String code;
    public List<GetFollowedTeachersRes> data;

}
