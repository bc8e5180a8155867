/*
 * Response wrapper with a code, a message and a list of AudioPictureModel items in data.
 */
package com.base.common.main.data.response;

import com.base.common.main.model.book.AudioPictureModel;

import java.util.List;

public class AudioPictureRes {

    public String code;
    public String message;
    public List<AudioPictureModel> data;
}
