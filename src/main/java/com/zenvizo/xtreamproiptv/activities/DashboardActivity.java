/*
 * Inflates the dashboard layout and puts the profile fragment into its drawer; closeDrawer slides
 * that drawer shut from the start edge.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.profile.ProfileFragment;
import com.zona.premium.R;

/** The launcher: its drawer holds the profile screen. */
public class DashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Runs only on a first start, because after recreation the fragment manager restores the
        // fragment itself and replacing it again would build a second one; commitNow makes the
        // fragment's views exist before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawer_container, ProfileFragment.companion.newInstance())
                    .commitNow();
        }
    }

    public void closeDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }
}
