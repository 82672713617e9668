/*
 * Polls up to 100 times, each time sleeping 50 ms and then running the queued main-looper tasks.
 * Background replies therefore get about five seconds before the final assertion fails the test.
 */
package com.synovo.sufism.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

class Looping {

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
