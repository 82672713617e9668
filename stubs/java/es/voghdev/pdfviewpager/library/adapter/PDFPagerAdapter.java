// Small replacement for the PDF pager library (not served): pages a cached PDF. It counts the pages from the
// file itself; each page shows as a plain placeholder with its number, as no renderer is stood in here.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private int count;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        try {
            byte[] pdf = Files.readAllBytes(new File(context.getCacheDir(), fileName).toPath());
            count = new String(pdf, StandardCharsets.ISO_8859_1).split("/Type\\s*/Page\\b", -1).length - 1;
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
