/*
 * Carries a child's id, names, sex, birthday, avatar, student id and defaulted value, all as
 * strings left null unless set.
 */
package com.elsario.data.request.net91eglish;

import com.base.common.main.data.RequestData;

public class UpdateChildrenInfoReq extends RequestData{
    public String id;
    public String chineseName;
    public String englishName;
    public String sex;
    public String childrenBirthday;
    public String studentId ;
    public String defaulted;
    public String avatar;

}
