/*
 * Swaps only RestManager's base URL, so the same ApiService and Gson setup go to the youtube.url
 * server.
 */
package com.synovo.sufism.controllers;

/** Builds the ApiService for the YouTube Data API, at the system property youtube.url. */
public class YoutubeManager extends RestManager {

    @Override
    String baseUrl() {
        return System.getProperty("youtube.url", "https://www.googleapis.com/youtube/v3/");
    }
}
