/*
 * Turns the end of a movie refresh into a toast: DataManager.refreshMovies calls one of the two
 * methods on the main thread, passing the stored movie count or the error's message.
 */
package app.profile;

import android.content.Context;

import com.zenvizo.xtreamproiptv.utils.ToastUtils;
import com.zona.premium.R;

/** Tells the user how a movie refresh ended. */
public class MovieRefreshCallback {
    private final Context context;

    public MovieRefreshCallback(Context context) {
        this.context = context;
    }

    public void onSuccess(int count) {
        ToastUtils.instance.showSuccess(context.getString(R.string.movies_refreshed, count));
    }

    public void onError(String message) {
        ToastUtils.instance.showError(context.getString(R.string.refresh_failed, message));
    }
}
