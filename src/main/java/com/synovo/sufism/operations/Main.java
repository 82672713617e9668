/*
 * Stateless static helpers for activities, each acting only on the Context or Activity passed in.
 * They cover a connectivity check that warns by toast but blocks nothing, hiding the keyboard, and
 * short toasts.
 */
package com.synovo.sufism.operations;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Main {

    /** Without a connected network, shows a toast lasting the given Toast duration. */
    public static void checkNet(Context context, int duration) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no default network exists, and a network can exist
        // without being connected, so both cases warn.
        if (info == null || !info.isConnected())
            Toast.makeText(context, "No internet connection.", duration).show();
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused there is no window token to pass, so the call is skipped and the
        // keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void createToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
