/*
 * User info response with a code, a message and an inner Data object; sex and defaulted arrive as
 * booleans, the other profile fields as Strings.
 */
package com.base.common.main.data.response;

public class UserInfoRootRes {
    public class Data{
        public String id;
        public String studentId;
        public String avatar;
        public String chineseName;
        public String englishName;
        public boolean sex;
        public String childrenBirthday;
        public boolean defaulted;


    }

    public String code;
    public String message;
    public Data data;

}
