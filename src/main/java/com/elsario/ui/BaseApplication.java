package com.elsario.ui;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application class named in the manifest (BaseActivity casts getApplication() to it). The list
 * adapters and tabs call ImageLoader.getInstance().displayImage, so the loader is set up here,
 * before any screen opens.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
