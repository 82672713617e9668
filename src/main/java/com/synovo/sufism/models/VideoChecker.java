/*
 * getResourceId reads snippet, which is null on the outer response and on any item without one.
 * Call it only on elements of getItems() that carry a snippet, or it throws NullPointerException.
 */
package com.synovo.sufism.models;

import java.util.List;
import java.util.Map;

/** A playlistItems response, and each of its items. */
public class VideoChecker {

    private List<VideoChecker> items;
    private Snippet snippet;

    public List<VideoChecker> getItems() {
        return items;
    }

    public Map<String, String> getResourceId() {
        return snippet.resourceId;
    }

    static class Snippet {
        Map<String, String> resourceId;
    }
}
