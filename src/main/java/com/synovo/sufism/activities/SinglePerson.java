/*
 * Hub screen for one person. It reads the person's details and feature flags from the launching
 * intent, shows only the cards whose boolean extra is true, and opens the matching screen when a
 * card is tapped. Every target gets the id extra, and the biography screen also gets name,
 * summary, title and img. A banner ad is loaded at the end of onCreate, and the up arrow or back
 * closes the screen.
 */
package com.synovo.sufism.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.synovo.sufism.R;

public class SinglePerson extends AppCompatActivity implements View.OnClickListener{

    CardView biography, videos, images, books, live, updates;
    AdView adView;
    Intent intent;
    /**
     * Copied from the intent in onCreate and forwarded unchanged by onClick.
     */
    String img, summary, title, id, name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_person);
        // Requires a theme that supplies an action bar; a null here would throw on the next line.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        summary = intent.getStringExtra("summary");
        title = intent.getStringExtra("title");
        img = intent.getStringExtra("img");
        // The title comes from the same "name" extra stored in the name field.
        bar.setTitle(intent.getStringExtra("name"));

        biography = findViewById(R.id.biography);
        videos = findViewById(R.id.videos);
        images = findViewById(R.id.images);
        books = findViewById(R.id.books);
        live = findViewById(R.id.live);
        updates = findViewById(R.id.updates);

        biography.setOnClickListener(this);
        videos.setOnClickListener(this);
        images.setOnClickListener(this);
        books.setOnClickListener(this);
        live.setOnClickListener(this);
        updates.setOnClickListener(this);

        // Must run after the cards are looked up, since it changes their visibility.
        showList();

        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * A missing flag counts as false. A card is only ever made visible here and is never hidden,
     * so a card without its flag keeps whatever visibility the layout gives it.
     */
    private void showList(){
        if(intent.getBooleanExtra("biography", false))
            biography.setVisibility(View.VISIBLE);
        if(intent.getBooleanExtra("videos", false))
            videos.setVisibility(View.VISIBLE);
        if(intent.getBooleanExtra("images", false))
            images.setVisibility(View.VISIBLE);
        if(intent.getBooleanExtra("books", false))
            books.setVisibility(View.VISIBLE);
        if(intent.getBooleanExtra("live", false))
            live.setVisibility(View.VISIBLE);
        if(intent.getBooleanExtra("updates", false))
            updates.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // This local intent shadows the field, which still holds the launching intent.
        Intent intent;
        switch (view.getId()){
            case R.id.biography :
                // Biography is the only target that receives more than the id.
                intent = new Intent(this, PersonBiography.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("summary", summary);
                intent.putExtra("title", title);
                intent.putExtra("img", img);
                startActivity(intent);
                break;
            case R.id.videos :
                intent = new Intent(this, PersonVideos.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.images :
                intent = new Intent(this, SingleImage.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.books :
                intent = new Intent(this, PersonBooks.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.live :
                intent = new Intent(this, Live.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // Last case, so the missing break lets nothing fall through.
            case R.id.updates :
                intent = new Intent(this, PersonUpdates.class);
                intent.putExtra("id", id);
                startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, which gives an empty options menu while the
        // action bar's up arrow still works.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow closes this screen directly and consumes the event.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
