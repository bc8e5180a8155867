package com.umeng.socialize.media;

/**
 * Plain stand-in for the Umeng share SDK's web page: the url, title and description that
 * ShareAction puts into the share text. The thumbnail is not kept.
 */
public class UMWeb {

    private String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
