package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.activities.DashboardActivity;
import com.zona.premium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardLaunchTest {
    @Test
    public void launcherShowsProfileWithMenu() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        DashboardActivity activity = (DashboardActivity) Robolectric.buildActivity(
                DashboardActivity.class, launch).setup().get();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.drawer_container);
        assertNotNull(profile);
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 2000);
        assertEquals(14, menu.getAdapter().getItemCount());
    }
}
