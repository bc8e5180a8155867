/*
 * Adds a public MediaPlayer array to the picture-book base view. The array is not allocated here
 * and stays null until a subclass assigns it; the constructors only pass through to the parent.
 */
package com.brinonex.books;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

public class PictureBookBaseMediaView extends PictureBookBaseView {
    public MediaPlayer[] mediaPlayer;

    public PictureBookBaseMediaView(Context context) {
        super(context);
    }

    public PictureBookBaseMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureBookBaseMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
