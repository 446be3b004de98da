/*
 * Hosts the change-password fragment with no layout of its own, filling the window's content view.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.profile.ChangePasswordFragment;

public class ParentalControlActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation so the restored fragment is not replaced; commitNow lets
        // callers find the password fields as soon as onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ChangePasswordFragment.companion.newInstance())
                    .commitNow();
        }
    }
}
