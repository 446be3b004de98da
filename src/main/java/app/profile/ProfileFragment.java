/*
 * Builds the profile screen. The header shows the session name, a display-name line and an account
 * expiry line. Below it is a menu whose entries depend on device type, the recording setting,
 * login type, stored catch-up streams and purchase state. onViewCreated fills menuItems, sets the
 * header texts and the arrow's click target, then gives the list to a MenuAdapter in the
 * RecyclerView. A tapped entry's numeric id comes back through onMenuItemSelected, which mostly
 * closes the dashboard drawer and starts the matching activity. A static field holds the fragment
 * last stored through setInstance, which Companion.newInstance calls.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvizo.xtreamproiptv.activities.AboutActivity;
import com.zenvizo.xtreamproiptv.activities.AccountInfoActivity;
import com.zenvizo.xtreamproiptv.activities.AddedExternalPlayerActivity;
import com.zenvizo.xtreamproiptv.activities.AppLanguageActivity;
import com.zenvizo.xtreamproiptv.activities.BackUpActivity;
import com.zenvizo.xtreamproiptv.activities.DashboardActivity;
import com.zenvizo.xtreamproiptv.activities.EPGActivity;
import com.zenvizo.xtreamproiptv.activities.ParentalControlActivity;
import com.zenvizo.xtreamproiptv.activities.PlayerSelectionActivity;
import com.zenvizo.xtreamproiptv.activities.RecordingActivity;
import com.zenvizo.xtreamproiptv.activities.SettingActivity;
import com.zenvizo.xtreamproiptv.activities.SpeedTestActivity;
import com.zenvizo.xtreamproiptv.activities.StreamWithCatActivity;
import com.zenvizo.xtreamproiptv.activities.ThemeActivity;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.ProfileMenuItem;
import com.zenvizo.xtreamproiptv.ndplayer.activities.MainActivity;
import com.zenvizo.xtreamproiptv.utils.DataManager;
import com.zenvizo.xtreamproiptv.utils.DeviceUtils;
import com.zenvizo.xtreamproiptv.utils.PurchaseUtils;
import com.zona.premium.R;

import iptv.client.app.ViewIds;
import iptv.client.app.adapters.MenuAdapter;
import iptv.client.app.data.AppConfig;
import iptv.client.app.data.DatabaseHelper;
import iptv.client.app.data.SessionInfo;
import iptv.client.app.interfaces.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Profile screen Fragment showing user info and a menu of options.
 */
public final class ProfileFragment extends Fragment {
    /**
     * Maps a view id to the view found for it in the current root view. getCachedView fills it
     * lazily, and onDestroyView empties it.
     */
    private HashMap<Integer, View> viewCache;
    @Nullable
    private static ProfileFragment instance;
    public static final Companion companion = new Companion();
    /**
     * Entries in display order. Each entry's id is the value onMenuItemSelected switches on, so a
     * new entry needs a matching case there.
     */
    private ArrayList<ProfileMenuItem> menuItems = new ArrayList<>();

    @Nullable
    public static final ProfileFragment getInstance() {
        return instance;
    }

    /**
     * Replaces the shared reference; passing null clears it.
     */
    public static final void setInstance(ProfileFragment pf) {
        instance = pf;
    }

    /**
     * Appends to menuItems, so the order of calls fixes the order the menu shows.
     */
    private final void addMenuItem(int id, String title, Drawable icon) {
        ProfileMenuItem item = new ProfileMenuItem();
        item.setId(id);
        item.setTitle(title);
        item.setIcon(icon);
        menuItems.add(item);
    }

    /**
     * Closes the navigation drawer only on a non-TV device whose host activity is a
     * DashboardActivity. On a TV, with any other host, or with no activity, it does nothing.
     */
    private final void dismissDashboard() {
        Context context = getActivity();
        if (context != null) {
            if (!DeviceUtils.isTv(context) && context instanceof DashboardActivity) {
                ((DashboardActivity) context).closeDrawer();
            }
        }
    }

    /**
     * Rebuilds the list from empty each time, so a recreated view gets no duplicate entries.
     * Without a context nothing is added. Ten entries are fixed. Five more are conditional: local
     * media, recording, catch-up, purchase and about. With every condition met the menu has
     * fifteen entries, from local media first to logout last.
     */
    private final void loadMenuItems() {
        Context context = getContext();
        if (context != null) {
            menuItems.clear();
            Context it = context;
            if (!DeviceUtils.isTv(it)) {
                String string = getString(R.string.android_local_media);
                addMenuItem(1, string, ContextCompat.getDrawable(it, R.drawable.ic_folder_nav));
            }
            if (!AppConfig.instance.isRecordingDisabled()) {
                String string2 = getString(R.string.recording);
                addMenuItem(9, string2, ContextCompat.getDrawable(it, R.drawable.ic_record));
            }
            String currentType = AppConfig.instance.getLoginType();
            // Catch-up appears only for this login type, and only if the database reports archive
            // streams under category -1. That is the same category and type that case 2 later
            // opens. The login-type test comes first, so the database is not queried for other
            // login types.
            if ("xtream code api".equals(currentType) && new DatabaseHelper(getContext()).hasCategoryStreams("-1", "tv_archive", "tv_archive")) {
                String string3 = getString(R.string.catch_up);
                addMenuItem(2, string3, ContextCompat.getDrawable(it, R.drawable.ic_catch_up));
            }
            String string4 = getString(R.string.playlist);
            addMenuItem(10, string4, ContextCompat.getDrawable(it, R.drawable.ic_play_playlist_nav));
            String string5 = getString(R.string.refresh_movie_data);
            addMenuItem(3, string5, ContextCompat.getDrawable(it, R.drawable.ic_refresh));
            String string6 = getString(R.string.settings);
            addMenuItem(4, string6, ContextCompat.getDrawable(it, R.drawable.ic_data_flow));
            String string7 = getString(R.string.parental_control);
            addMenuItem(11, string7, ContextCompat.getDrawable(it, R.drawable.ic_password));
            String string8 = getString(R.string.external_player);
            addMenuItem(12, string8, ContextCompat.getDrawable(it, R.drawable.ic_play_accent));
            String string9 = getString(R.string.player_selection);
            addMenuItem(13, string9, ContextCompat.getDrawable(it, R.drawable.ic_player_setting));
            String string10 = getString(R.string.app_themes);
            addMenuItem(5, string10, ContextCompat.getDrawable(it, R.drawable.ic_theme));
            String string11 = getString(R.string.app_language);
            addMenuItem(8, string11, ContextCompat.getDrawable(it, R.drawable.ic_language));
            String string12 = getString(R.string.speed_test);
            addMenuItem(15, string12, ContextCompat.getDrawable(it, R.drawable.ic_motor));
            // The purchase entry and the About entry share one condition: both appear only while
            // isPurchased is false.
            if (!PurchaseUtils.instance.isPurchased()) {
                String string13 = getString(R.string.in_app_purchase);
                addMenuItem(18, string13, ContextCompat.getDrawable(it, R.drawable.ic_shopping_cart));
            }
            if (!PurchaseUtils.instance.isPurchased()) {
                String string14 = getString(R.string.about);
                addMenuItem(6, string14, ContextCompat.getDrawable(it, R.drawable.ic_information_white));
            }
            // Logout is added last and without any condition.
            String string15 = getString(R.string.logout);
            addMenuItem(7, string15, ContextCompat.getDrawable(it, R.drawable.ic_logout_gray));
        }
    }

    /**
     * Passes the category key all and a MovieRefreshCallback built with the same context. Without
     * a context nothing is refreshed.
     */
    private final void refreshMovieData() {
        Context context = getContext();
        if (context != null) {
            MovieRefreshCallback callback = new MovieRefreshCallback(context);
            DataManager.refreshMovies(context, "all", callback);
        }
    }

    /**
     * menuItems must already be filled, because the adapter is given this list. onViewCreated
     * calls loadMenuItems first for that reason.
     */
    private final void setupRecyclerView() {
        Context context = getContext();
        if (context != null) {
            RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.recyclerView);
            if (recyclerView != null) {
                // TVs and tablets get a two-column grid. Phones get a single vertical list, not
                // reversed.
                recyclerView.setLayoutManager((DeviceUtils.isTv(context) || DeviceUtils.isTablet(context)) ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
            RecyclerView recyclerView2 = (RecyclerView) getCachedView(ViewIds.recyclerView);
            if (recyclerView2 != null) {
                // Forwards the tapped entry's id, not its position, to onMenuItemSelected.
                OnItemClickListener onItemClickListener = new OnItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        ProfileFragment.this.onMenuItemSelected(id);
                    }
                };
                recyclerView2.setAdapter(new MenuAdapter(context, menuItems, onItemClickListener));
            }
        }
    }

    private final void loadProfileInfo() {
        TextView tvName = (TextView) getCachedView(ViewIds.tvName);
        if (tvName != null) {
            tvName.setText(SessionInfo.instance.getName());
        }
        // Falls back to the username when the session name is null or empty. Example: an empty
        // name and username u1 give the bold white label from R.string.name followed by u1. If
        // both are null, the value part is empty.
        String sessionName = SessionInfo.instance.getName();
        boolean hasName = true;
        if (sessionName == null || sessionName.length() == 0) {
            hasName = false;
        }
        String name = hasName ? SessionInfo.instance.getName() : SessionInfo.instance.getUsername();
        TextView tvUsername = (TextView) getCachedView(ViewIds.tvUsername);
        if (tvUsername != null) {
            tvUsername.setText(DeviceUtils.formatHtml("<font color='#ffffff'><b>" + getString(R.string.name) + ":</b></font> " + (name != null ? name : "")));
        }
        String currentType = AppConfig.instance.getLoginType();
        // The m3u login hides the URL line. Its text is still set below.
        if ("xtream code m3u".equals(currentType)) {
            TextView tvURL = (TextView) getCachedView(ViewIds.tvURL);
            if (tvURL != null) {
                tvURL.setVisibility(View.GONE);
            }
        }
        // The tvURL view receives the expiry-date label and value. A null date leaves the value
        // part empty.
        TextView tvURL2 = (TextView) getCachedView(ViewIds.tvURL);
        if (tvURL2 != null) {
            String expiryDate = DeviceUtils.getExpiryDate(getContext());
            tvURL2.setText(DeviceUtils.formatHtml("<font color='#ffffff'><b>" + getString(R.string.account_expiry_date) + "</b></font> " + (expiryDate != null ? expiryDate : "")));
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. The menu list is built before setupRecyclerView hands it to the
        // adapter. setupProfileClicks attaches the arrow listener before the arrow may be made
        // invisible.
        loadMenuItems();
        loadProfileInfo();
        setupProfileClicks();
        String currentType = AppConfig.instance.getLoginType();
        // INVISIBLE hides the arrow but keeps its layout space. The click listener set in
        // setupProfileClicks stays attached.
        if ("xtream code m3u".equals(currentType)) {
            ImageView ivNextArrow = (ImageView) getCachedView(ViewIds.iv_next);
            if (ivNextArrow != null) {
                ivNextArrow.setVisibility(View.INVISIBLE);
            }
        }
        setupRecyclerView();
    }

    /**
     * Most ids close the dashboard drawer and then start an activity; ids with no case do nothing.
     * Ids 1 to 4 and 7 close the drawer before any null check. The other ids close it only once a
     * context or activity is available.
     */
    public final void onMenuItemSelected(int id) {
        switch (id) {
            case 1:
                dismissDashboard();
                startActivity(new Intent(getContext(), MainActivity.class));
                return;
            // Opens the stream list with a CategoryModel for category -1 and type tv_archive,
            // titled with the all string and passed under the extra key model.
            case 2:
                dismissDashboard();
                CategoryModel catchUpCategory = new CategoryModel();
                catchUpCategory.setTitle(getString(R.string.all));
                catchUpCategory.setCategoryId("-1");
                catchUpCategory.setType("tv_archive");
                Intent intent = new Intent(getContext(), StreamWithCatActivity.class);
                intent.putExtra("model", catchUpCategory);
                startActivity(intent);
                return;
            // Refreshes data in place instead of opening a screen.
            case 3:
                dismissDashboard();
                refreshMovieData();
                return;
            case 4:
                dismissDashboard();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Intent intentSettings = new Intent(activity, SettingActivity.class);
                    activity.startActivity(intentSettings);
                    return;
                }
                return;
            case 5:
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    dismissDashboard();
                    Intent intentTheme = new Intent(activity2, ThemeActivity.class);
                    activity2.startActivity(intentTheme);
                    return;
                }
                return;
            case 6:
                FragmentActivity activity3 = getActivity();
                if (activity3 != null) {
                    dismissDashboard();
                    Intent intentAbout = new Intent(activity3, AboutActivity.class);
                    startActivity(intentAbout);
                    return;
                }
                return;
            case 7:
                // Hands logout to DataManager once the drawer is closed, and returns right after
                // the call.
                dismissDashboard();
                Context context = getContext();
                if (context != null) {
                    DataManager.logout(context);
                    return;
                }
                return;
            case 8:
                Context parent = getContext();
                if (parent != null) {
                    dismissDashboard();
                    Intent intent2 = new Intent(parent, AppLanguageActivity.class);
                    parent.startActivity(intent2);
                    return;
                }
                return;
            case 9:
                Context parent2 = getContext();
                if (parent2 != null) {
                    dismissDashboard();
                    Intent intent3 = new Intent(parent2, RecordingActivity.class);
                    parent2.startActivity(intent3);
                    return;
                }
                return;
            case 10:
                // Works like case 2 but with type playlist, and the activity is started from the
                // context rather than the fragment.
                Context parent3 = getContext();
                if (parent3 != null) {
                    dismissDashboard();
                    CategoryModel playlistCategory = new CategoryModel();
                    playlistCategory.setTitle(getString(R.string.all));
                    playlistCategory.setCategoryId("-1");
                    playlistCategory.setType("playlist");
                    Intent intent4 = new Intent(getContext(), StreamWithCatActivity.class);
                    intent4.putExtra("model", playlistCategory);
                    parent3.startActivity(intent4);
                    return;
                }
                return;
            case 11:
                Context parent4 = getContext();
                if (parent4 != null) {
                    dismissDashboard();
                    Intent intent5 = new Intent(parent4, ParentalControlActivity.class);
                    parent4.startActivity(intent5);
                    return;
                }
                return;
            case 12:
                Context parent5 = getContext();
                if (parent5 != null) {
                    dismissDashboard();
                    Intent intent6 = new Intent(parent5, AddedExternalPlayerActivity.class);
                    parent5.startActivity(intent6);
                    return;
                }
                return;
            case 13:
                Context parent6 = getContext();
                if (parent6 != null) {
                    dismissDashboard();
                    Intent intent7 = new Intent(parent6, PlayerSelectionActivity.class);
                    parent6.startActivity(intent7);
                    return;
                }
                return;
            case 14:
                Context parent7 = getContext();
                if (parent7 != null) {
                    dismissDashboard();
                    Intent intent8 = new Intent(parent7, EPGActivity.class);
                    parent7.startActivity(intent8);
                    return;
                }
                return;
            case 15:
                Context parent8 = getContext();
                if (parent8 != null) {
                    dismissDashboard();
                    Intent intent9 = new Intent(parent8, SpeedTestActivity.class);
                    parent8.startActivity(intent9);
                    return;
                }
                return;
            case 17:
                // Sets the intent action to BackUp before starting BackUpActivity.
                Context parent9 = getContext();
                if (parent9 != null) {
                    dismissDashboard();
                    Intent intent10 = new Intent(parent9, BackUpActivity.class).setAction("BackUp");
                    parent9.startActivity(intent10);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Needs the view to exist, since both the manage-profile text and the arrow are found through
     * getCachedView. The arrow's click closes the drawer before opening AccountInfoActivity.
     */
    public final void setupProfileClicks() {
        TextView tvManage = (TextView) getCachedView(ViewIds.tvManageProfile);
        if (tvManage != null) {
            // The manage-profile link is always hidden. The arrow opens account info instead.
            tvManage.setVisibility(View.GONE);
        }
        ((ImageView) getCachedView(ViewIds.iv_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ProfileFragment.this.dismissDashboard();
                Intent intent = new Intent(ProfileFragment.this.getContext(), AccountInfoActivity.class);
                ProfileFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for an id, or else searches the root view and stores the result.
     * When getView() is null it returns null without caching anything. A stored null is looked up
     * again on the next call, because get then yields null.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        @Nullable
        public final ProfileFragment getInstance() {
            return ProfileFragment.getInstance();
        }

        @Nullable
        public final ProfileFragment newInstance() {
            // Creates a fragment, stores it as the shared instance and returns the stored value.
            // That fragment stays the shared one until setInstance is called again.
            setInstance(new ProfileFragment());
            return getInstance();
        }

        public final void setInstance(@Nullable ProfileFragment profileFragment) {
            ProfileFragment.setInstance(profileFragment);
        }

        private Companion() {
        }
    }
}
