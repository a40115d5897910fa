// Stand-in for the framework's share entity (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.entity.share;

public class ShareWebEntity {
    private String webUrl;
    private String thumbUrl;
    private String title;
    private String content;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
