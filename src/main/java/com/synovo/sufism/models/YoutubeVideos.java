/*
 * Immutable value for one playlist video, holding its id, title, description, publish date and
 * thumbnail URL. Only the id and the thumbnail can be read back, and PersonVideosTest checks both
 * after parsing.
 */
package com.synovo.sufism.models;

public class YoutubeVideos {

    private final String videoId, title, description, publishedDate, thumbUrl;

    public YoutubeVideos(String videoId, String title, String description, String publishedDate, String thumbUrl) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.publishedDate = publishedDate;
        this.thumbUrl = thumbUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
