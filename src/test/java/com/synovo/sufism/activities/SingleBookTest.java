/*
 * Opens SingleBook in Robolectric with a url extra that points at a MockWebServer, and checks both
 * outcomes of the download. A served PDF must end up as a RemotePDFViewPager, the first child of
 * the content view, whose adapter counts the pages. A 404 must lead to a toast that names the
 * missing file.
 */
package com.synovo.sufism.activities;

import static com.synovo.sufism.activities.Looping.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SingleBookTest {

    /** A hand-written PDF of three pages. */
    private static final String PDF = "%PDF-1.4\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "5 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "%%EOF\n";

    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * The URL's last path segment names the file saved in the cache directory, so masnavi.pdf and
     * missing.pdf become the cached file names.
     */
    private Activity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleBook.class)
                .putExtra("url", server.url(path).toString());
        return Robolectric.buildActivity(SingleBook.class, intent).setup().get();
    }

    @Test
    public void downloadsThePdfAndPagesIt() throws Exception {
        server.enqueue(new MockResponse().setBody(PDF));
        Activity activity = open("/books/masnavi.pdf");

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The download runs on its own thread, so the test polls until the pager becomes the
        // content view's first child.
        idleUntil(() -> content.getChildAt(0) instanceof RemotePDFViewPager);
        assertEquals(3, ((RemotePDFViewPager) content.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aFailedDownloadShowsTheError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        open("/books/missing.pdf");

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // For a 404, the JDK's HttpURLConnection throws FileNotFoundException carrying the URL.
        // The toast must include that text, and with it the file name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.pdf"));
    }
}
