/*
 * Requests a fixed YouTube playlist through YoutubeManager's Retrofit service when the screen is
 * created, and hides the progress bar once any HTTP response arrives. If the call fails outright,
 * the error message is shown in a toast instead. A separate parser turns a playlist-items JSON
 * response into a list of YoutubeVideos. The back button and the toolbar home button both close
 * the screen.
 */
package com.synovo.sufism.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.synovo.sufism.R;
import com.synovo.sufism.controllers.YoutubeManager;
import com.synovo.sufism.models.VideoChecker;
import com.synovo.sufism.models.YoutubeVideos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonVideos extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_videos);
        listView = findViewById(R.id.listView);
        YoutubeManager manager = new YoutubeManager();
        // The call is built from fixed literal arguments plus the API key read from string
        // resources. Retrofit runs it off the main thread and delivers the callbacks on the main
        // thread, so the views can be touched inside them.
        Call<VideoChecker> call = manager.getApiService().getPlaylist("snippet","PL40tQddwlLC9bZuT4jtKEmsjtnHlhqq1R","5",getString(R.string.youtubeAPI));
        call.enqueue(new Callback<VideoChecker>() {
            @Override
            public void onResponse(@NonNull Call<VideoChecker> call, @NonNull Response<VideoChecker> response) {
                VideoChecker checker = response.body();
                // A null body, such as for a non-2xx status, becomes an empty list, so the loop
                // below runs zero times instead of throwing.
                List<VideoChecker> items = checker != null ? checker.getItems() : new ArrayList<>();
                for (int i=0; i<items.size(); i++){
                    items.get(i).getResourceId();
                }

                // Runs for every HTTP response, successful or not, because it sits outside any
                // success check.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<VideoChecker> call, @NonNull Throwable t) {
                Toast.makeText(PersonVideos.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Walks responseJson.items and adds one YoutubeVideos for each entry that has an id and whose
     * snippet.resourceId.kind is exactly "youtube#video"; other entries are skipped. Title,
     * description and publishedAt come from snippet, and the thumbnail from
     * snippet.thumbnails.high.url. Without an items key it returns an empty list.
     */
    public ArrayList<YoutubeVideos> parseVideoListFromResponse(JSONObject responseJson) {
        String title = "";
        String description = "";
        String publishedDate = "";
        String thumbUrl = "";

        ArrayList<YoutubeVideos> videoList = new ArrayList<>();

        if (responseJson.has("items")) {
            try {
                JSONArray itemJsonArray = responseJson.getJSONArray("items");
                for (int i = 0; i < itemJsonArray.length(); i++) {
                    JSONObject itemJson = itemJsonArray.getJSONObject(i);
                    if (itemJson.has("id")) {
                        JSONObject snippetJson = itemJson.getJSONObject("snippet");
                        JSONObject resourceId = snippetJson.getJSONObject("resourceId");
                        // videoId stays empty when resourceId lacks it, but such an entry is still
                        // added if its kind matches.
                        String videoId = "";
                        if (resourceId.has("videoId")) {
                            videoId = resourceId.getString("videoId");
                        }
                        if (resourceId.has("kind") && resourceId.getString("kind").equals("youtube#video")) {
                            title = snippetJson.getString("title");
                            description = snippetJson.getString("description");
                            publishedDate = snippetJson.getString("publishedAt");
                            thumbUrl = snippetJson.getJSONObject("thumbnails").getJSONObject("high").getString("url");
                            videoList.add(new YoutubeVideos(videoId, title, description, publishedDate, thumbUrl));
                        }
                    }
                }
            } catch (JSONException e) {
                // Any missing key or wrong type ends the whole loop here. Entries added before
                // that point are kept and returned.
                e.printStackTrace();
            }
        }
        return videoList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home. It finishes the screen, and the item
        // is then still passed to the superclass.
        switch (item.getItemId()){
            case android.R.id.home :
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
