/*
 * Robolectric tests of PersonVideos, with YoutubeManager pointed at a MockWebServer through
 * youtube.url. They pin the exact playlistItems request and check that the progress bar hides on
 * both a success reply and an error status, but stays visible on a refused connection. They also
 * check how parseVideoListFromResponse filters items. Replies come back on another thread, so the
 * tests wait with Looping.idleUntil rather than a single idle.
 */
package com.synovo.sufism.activities;

import static com.synovo.sufism.activities.Looping.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.synovo.sufism.R;
import com.synovo.sufism.models.YoutubeVideos;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PersonVideosTest {

    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, so every test
     * gets a fresh port and an empty queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() {
        // Must run before any activity is built, because YoutubeManager reads youtube.url each
        // time it builds a client. The /youtube/v3/ path becomes part of the base URL, which is
        // why the asserted request path starts with it.
        System.setProperty("youtube.url", server.url("/youtube/v3/").toString());
    }

    private static String item(String kind, String videoId) {
        return "{\"id\":\"i\",\"snippet\":{\"title\":\"" + videoId + "!\",\"description\":\"d\","
                + "\"publishedAt\":\"2020-01-01T00:00:00Z\",\"thumbnails\":{\"high\":{\"url\":\"https://img/" + videoId
                + ".jpg\"}},\"resourceId\":{\"kind\":\"" + kind + "\",\"videoId\":\"" + videoId + "\"}}}";
    }

    @Test
    public void requestsThePlaylistAndHidesTheBarOnTheResponse() throws Exception {
        // Queued before setup(), because building the activity already sends the request.
        server.enqueue(new MockResponse().setBody("{\"items\":[" + item("youtube#video", "v1") + "]}"));
        Activity activity = Robolectric.buildActivity(PersonVideos.class).setup().get();

        // Waits up to five seconds; on a timeout it gives null, and the next line fails with a
        // NullPointerException.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Pins the parameter order, the playlist the activity asks for, five results per call, and
        // a key read from the youtubeAPI string resource.
        assertEquals("/youtube/v3/playlistItems?part=snippet&playlistId=PL40tQddwlLC9bZuT4jtKEmsjtnHlhqq1R"
                + "&maxResults=5&key=" + activity.getString(R.string.youtubeAPI), request.getPath());
        idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // A second activity gets a 403, so the bar must hide on an error status too, not only on
        // success.
        server.enqueue(new MockResponse().setResponseCode(403));
        View bar = Robolectric.buildActivity(PersonVideos.class).setup().get().findViewById(R.id.progressBar);
        idleUntil(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedCallShowsTheErrorAndKeepsTheBar() throws Exception {
        // With the server shut down the connection is refused, so the failure path runs. The toast
        // must then contain "Failed to connect" and the bar must stay visible.
        server.shutdown();
        Activity activity = Robolectric.buildActivity(PersonVideos.class).setup().get();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void parsesTheVideosOfAPlaylistResponse() throws Exception {
        // Created with new rather than through Robolectric, so no lifecycle runs and no request is
        // sent; only the parser is exercised.
        PersonVideos activity = new PersonVideos();
        List<YoutubeVideos> videos = activity.parseVideoListFromResponse(new JSONObject("{\"items\":["
                + item("youtube#video", "v1") + "," + item("youtube#playlist", "p1") + "," + item("youtube#video", "v2")
                + ",{\"id\":\"broken\"}," + item("youtube#video", "v3")
                + "]}"));

        // Of the five items, v1 and v2 are kept and p1 is skipped for not being youtube#video.
        // Parsing ends at the item that has no snippet, so v3 after it is never reached.
        assertEquals(2, videos.size());
        assertEquals("v1", videos.get(0).getVideoId());
        assertEquals("https://img/v1.jpg", videos.get(0).getThumbUrl());
        assertEquals("v2", videos.get(1).getVideoId());
        // A response without items gives an empty list rather than an exception.
        assertTrue(activity.parseVideoListFromResponse(new JSONObject("{}")).isEmpty());
    }
}
