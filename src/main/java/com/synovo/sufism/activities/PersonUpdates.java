/*
 * Declares an activity with no members of its own; SinglePersonTest expects the updates card to
 * open it.
 */
package com.synovo.sufism.activities;

import android.support.v7.app.AppCompatActivity;

public class PersonUpdates extends AppCompatActivity {
}
