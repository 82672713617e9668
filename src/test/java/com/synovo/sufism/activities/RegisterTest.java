/*
 * Drives the launcher activity, Register, through its six-field signup form in Robolectric, with
 * RestManager pointed at a MockWebServer. The tests pin the form-encoded body sent to signup.php
 * and, for each bad field, the validation toast and focus, with no request sent. They also cover
 * the server's own message on a refusal and one shared toast for error statuses and refused
 * connections. On success the screen must finish and start OTP with the phone and a login extra of
 * 0.
 */
package com.synovo.sufism.activities;

import static com.synovo.sufism.activities.Looping.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.synovo.sufism.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() {
        // Runs before register() builds the activity; RestManager reads api.url on every client
        // build, and the server URL already ends in the slash Retrofit needs.
        System.setProperty("api.url", server.url("/").toString());
    }

    /**
     * Paired by index with VALID: register types VALID[i] into FIELDS[i], so a test breaks one
     * field by replacing one entry.
     */
    private static final int[] FIELDS = {R.id.fullName, R.id.password, R.id.confirmPassword, R.id.gender, R.id.phone, R.id.city};
    private static final String[] VALID = {"Ali Khan", "secret", "secret", "male", "3001234567", "Lahore"};

    /** Starts the manifest's launcher activity from the launcher intent, fills its form and taps register. */
    private Activity register(String... form) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails as soon as the manifest's launcher activity is no longer Register.
        assertEquals(Register.class.getName(), launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Register.class, launcher).setup().get();
        // A form shorter than FIELDS throws ArrayIndexOutOfBoundsException; extra entries are
        // ignored.
        for (int i = 0; i < FIELDS.length; i++)
            ((TextView) activity.findViewById(FIELDS[i])).setText(form[i]);
        activity.findViewById(R.id.register).performClick();
        // Runs the click's main-thread work once. Server replies arrive later from another thread,
        // so callers still wait with idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signUpOpensOtpWithThePhone() throws Exception {
        // Queued before register(), which is where the request gets sent.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"Registered\"}"));
        Activity activity = register(VALID);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/signup.php", request.getPath());
        // Fixes the field order and the space encoded as %20; confirmPassword is typed into the
        // form but never sent.
        assertEquals("name=Ali%20Khan&password=secret&gender=male&city=Lahore&phone=3001234567",
                request.getBody().readUtf8());
        // Waits for the reply to be handled, which must finish the screen.
        idleUntil(activity::isFinishing);
        Intent otp = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTP.class.getName(), otp.getComponent().getClassName());
        assertEquals("3001234567", otp.getStringExtra("phone"));
        // The -1 default makes a missing login extra fail instead of passing as 0.
        assertEquals(0, otp.getIntExtra("login", -1));
    }

    @Test
    public void eachInvalidFormGivesItsToastAndSendsNothing() throws Exception {
        // Each case is {field index, replacement, expected toast}. For example, {4, 301234567}
        // gives a nine-digit phone and so trips the ten-digit rule, while 0301234567 has ten
        // digits and must be caught by the leading-zero rule instead.
        String[][] cases = {{"0", "", "Please enter your name."}, {"1", "", "Please enter a password."},
                {"2", "secrets", "Password and confirm password must be same."}, {"3", "man", "Please enter correct gender."},
                {"4", "0301234567", "Mobile number should not start from zero."},
                {"4", "301234567", "Mobile number should contain 10 digits."}, {"5", "Lhr", "Please enter your city name."}};
        for (String[] each : cases) {
            int field = Integer.parseInt(each[0]);
            // A fresh copy for each case, so one case's bad value never leaks into the next.
            String[] form = VALID.clone();
            form[field] = each[1];
            Activity activity = register(form);
            assertEquals(each[2], ShadowToast.getTextOfLatestToast());
            // The rejected field must also take focus.
            assertTrue(activity.findViewById(FIELDS[field]).isFocused());
        }
        // Checked once, after all seven cases: none of them may reach the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"message\":\"Phone already registered.\"}"));
        register(VALID);

        // Blocks up to five seconds until the request arrives, so the toast wait starts after
        // sending; the request itself is not inspected.
        server.takeRequest(5, TimeUnit.SECONDS);
        idleUntil(() -> "Phone already registered.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anErrorStatusOrNoConnectionShowsTheToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // The first pass gets the queued 500. The update clause then shuts the server down, so the
        // second pass fails to connect. Both passes must show the same toast.
        for (int i = 0; i < 2; i++, server.shutdown()) {
            // Clears the previous toast, so the second wait cannot pass on the first pass's toast.
            ShadowToast.reset();
            register(VALID);
            idleUntil(() -> "Please check your internet connection or try again...".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
