// Small replacement for the PDF pager library (not served): counts a cached PDF's page objects, in compressed
// streams too, and shows each page as a numbered placeholder (no renderer here).
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.InflaterInputStream;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private int count;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        try {
            byte[] pdf = Files.readAllBytes(new File(context.getCacheDir(), fileName).toPath());
            String raw = new String(pdf, StandardCharsets.ISO_8859_1);
            StringBuilder text = new StringBuilder(raw);
            for (int at = raw.indexOf("stream"); at >= 0; at = raw.indexOf("stream", at + 6)) {
                int data = raw.indexOf('\n', at) + 1;
                try {
                    byte[] inflated = new InflaterInputStream(new ByteArrayInputStream(pdf, data, pdf.length - data)).readAllBytes();
                    text.append(new String(inflated, StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    // Not a Flate stream.
                }
            }
            // Counts /Type /Page matches in the raw text and in the inflated streams; the real
            // adapter takes its count from Android's PDF renderer.
            count = text.toString().split("/Type\\s*/Page\\b", -1).length - 1;
        } catch (IOException e) {
            // An unreadable file has no pages.
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Draws a numbered label, not the rendered page image the real adapter shows.
        TextView page = new TextView(context);
        page.setText("Page " + (position + 1));
        page.setGravity(Gravity.CENTER);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
