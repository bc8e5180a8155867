/*
 * Avatar change response that adds a photo String, exposed through getPhoto and setPhoto, to
 * ResponseData.
 */
package com.base.common.main.data.response;

import com.base.common.main.data.ResponseData;

/**
 * 修改头像
 *
 */
public class UpdatephotoRes extends ResponseData {
    private static final long serialVersionUID = -1123789900431396524L;
	String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
