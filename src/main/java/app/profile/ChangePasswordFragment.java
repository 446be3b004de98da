/*
 * Lets the user replace the parental control password using three text fields. onViewCreated
 * labels the positive button, adds a focus animation and a click listener to it, and hides the
 * negative button. A click runs validateAndUpdatePassword. That method checks the fields, compares
 * the old entry with the stored password and writes the new one through ParentalControlStore. It
 * reports the outcome through field errors or toasts. Views are found through getCachedView, whose
 * map is emptied in onDestroyView so a recreated view hierarchy is searched afresh.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zenvizo.xtreamproiptv.utils.AnimationUtils;
import com.zenvizo.xtreamproiptv.utils.FocusAnimationListener;
import com.zenvizo.xtreamproiptv.utils.ToastUtils;
import com.zona.premium.R;

import iptv.client.app.ViewIds;
import iptv.client.app.data.ParentalControlStore;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment for changing the parental control password.
 */
public final class ChangePasswordFragment extends Fragment {
    /**
     * Maps a view id to the view found for it in the current root view. getCachedView fills it
     * lazily, and it is emptied when the view is destroyed.
     */
    private HashMap<Integer, View> viewCache;
    public static final Companion companion = new Companion();

    /**
     * Does nothing when the fragment has no context, not even setting the error. Otherwise it sets
     * the error text and plays the error animation. It then requests focus both normally and from
     * touch, so the field takes focus even in touch mode.
     */
    private final void showFieldError(EditText editText, String error) {
        Context context = getContext();
        if (context != null) {
            if (editText != null) {
                editText.setError(error);
            }
            if (editText != null) {
                editText.startAnimation(AnimationUtils.instance.getErrorAnimation(context));
            }
            if (editText != null) {
                editText.requestFocus();
            }
            if (editText != null) {
                editText.requestFocusFromTouch();
            }
        }
    }

    /**
     * Stops at the first failed check, so only one field shows an error. Example: old a, new b,
     * confirm c passes both empty checks, then fails the match at the confirm field.
     */
    private final void validateAndUpdatePassword() {
        String oldPass = String.valueOf(((EditText) getCachedView(ViewIds.etOldPassword)) != null ? ((EditText) getCachedView(ViewIds.etOldPassword)).getText() : null);
        String newPass = String.valueOf(((EditText) getCachedView(ViewIds.etNewPassword)) != null ? ((EditText) getCachedView(ViewIds.etNewPassword)).getText() : null);
        String confirmPass = String.valueOf(((EditText) getCachedView(ViewIds.etConfirmPassword)) != null ? ((EditText) getCachedView(ViewIds.etConfirmPassword)).getText() : null);
        // Checks run in a fixed order: required fields, confirmation, match, then the stored
        // password. The store is read only once the input passes. An empty old password marks the
        // old-password field, else an empty new password marks the new-password field.
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass)) {
            EditText emptyField = (EditText) getCachedView(TextUtils.isEmpty(oldPass) ? ViewIds.etOldPassword : ViewIds.etNewPassword);
            String string = getString(R.string.required);
            showFieldError(emptyField, string);
            return;
        }
        if (TextUtils.isEmpty(confirmPass)) {
            EditText confirmPasswordField = (EditText) getCachedView(ViewIds.etConfirmPassword);
            String string2 = getString(R.string.required);
            showFieldError(confirmPasswordField, string2);
            return;
        }
        // Exact comparison, so abc and abc followed by a space count as different and mark the
        // confirm field.
        if (!newPass.equals(confirmPass)) {
            EditText confirmPasswordField2 = (EditText) getCachedView(ViewIds.etConfirmPassword);
            String string3 = getString(R.string.mismatch);
            showFieldError(confirmPasswordField2, string3);
            return;
        }
        ParentalControlStore passwordStore = new ParentalControlStore(getContext());
        String oldPinInDb = passwordStore.getPassword("");
        // A wrong old password marks the old-password field and leaves the stored value untouched.
        boolean isWrongPassword = !oldPass.equals(oldPinInDb);
        int unchanged = 0;
        if (isWrongPassword) {
            EditText oldPasswordField2 = (EditText) getCachedView(ViewIds.etOldPassword);
            String string4 = getString(R.string.invalid_password);
            showFieldError(oldPasswordField2, string4);
            return;
        }
        // The returned count is compared against zero. A count of 1 shows the success toast and a
        // count of 0 shows the error toast. The fields keep what was typed either way.
        int updatedRows = passwordStore.updatePassword(newPass);
        if (updatedRows > unchanged) {
            ToastUtils toastUtils = ToastUtils.instance;
            String successMessage = getString(R.string.password_update_success_message);
            toastUtils.showSuccess(successMessage);
        } else {
            ToastUtils toastUtils2 = ToastUtils.instance;
            toastUtils2.showError("Something went wrong, Please try again");
        }
    }

    /**
     * Runs once the layout exists, because getCachedView searches getView() and finds nothing
     * before that. The focus listener is attached only while a context is available. The click
     * listener runs the whole validation and update.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btn_positive = (Button) getCachedView(ViewIds.btn_positive);
        if (btn_positive != null) {
            btn_positive.setText(getString(R.string.update));
        }
        Context context = getContext();
        if (context != null) {
            Button positiveButton = (Button) getCachedView(ViewIds.btn_positive);
            positiveButton.setOnFocusChangeListener(new FocusAnimationListener(positiveButton, context));
        }
        Button positiveButton = (Button) getCachedView(ViewIds.btn_positive);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                validateAndUpdatePassword();
            }
            });
        }
        Button negativeButton = (Button) getCachedView(ViewIds.btn_negative);
        if (negativeButton != null) {
            negativeButton.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_parental_password_fragment, container, false);
    }

    /**
     * Emptying the cache here stops references to the old hierarchy from being handed out when the
     * view is created again.
     */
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
     * When getView() is null it returns null without caching anything. A lookup that found nothing
     * is stored as null, and since get then yields null, the search repeats on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        @NotNull
        public final ChangePasswordFragment newInstance() {
            // Returns a new fragment with no arguments set.
            return new ChangePasswordFragment();
        }

        private Companion() {
        }
    }
}
