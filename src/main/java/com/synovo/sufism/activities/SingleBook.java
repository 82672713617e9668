/*
 * Downloads a PDF from the "url" intent extra with RemotePDFViewPager, then replaces the layout
 * with the pager showing its pages once the download finishes. A failed download only shows the
 * exception message in a toast.
 */
package com.synovo.sufism.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.synovo.sufism.R;
import com.synovo.sufism.operations.Main;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class SingleBook extends AppCompatActivity implements DownloadFile.Listener {

    RemotePDFViewPager remotePDFViewPager;

    LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_book);
        root = findViewById(R.id.root);
        // This activity is passed as the download listener, so the callbacks below receive the
        // result.
        remotePDFViewPager = new RemotePDFViewPager(
                this,
                getIntent().getStringExtra("url"),
                this
        );
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        PDFPagerAdapter adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        // The pager becomes the whole content view, replacing the inflated layout that root points
        // into.
        setContentView(remotePDFViewPager);
    }

    @Override
    public void onFailure(Exception e) {
        Main.createToast(this, e.getMessage());
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
