// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad.model.events;

public class AdResponseEvent {
    private final String headLine;
    private final String teaser;
    private final String squaredThumbnailURL;

    public AdResponseEvent(String headLine, String teaser, String squaredThumbnailURL) {
        this.headLine = headLine;
        this.teaser = teaser;
        this.squaredThumbnailURL = squaredThumbnailURL;
    }

    public String getHeadLine() {
        return this.headLine;
    }

    public String getTeaser() {
        return this.teaser;
    }

    public String squaredThumbnailURL() {
        return this.squaredThumbnailURL;
    }
}
