/*
 * Drives the change-password fragment inside ParentalControlActivity by typing into its three
 * fields and tapping the positive button. It then checks the error shown on each field, the toast,
 * and the password left in the database.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zenvizo.xtreamproiptv.activities.ParentalControlActivity;
import com.zona.premium.R;

import iptv.client.app.data.ParentalControlStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {
    private ParentalControlActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(ParentalControlActivity.class);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /** Types the three fields, taps update and returns the error each field shows. */
    private String[] submit(String oldPassword, String newPassword, String confirm) {
        // Errors are cleared first so a message left by an earlier submit cannot pass as this
        // one's.
        int[] ids = {R.id.etOldPassword, R.id.etNewPassword, R.id.etConfirmPassword};
        String[] typed = {oldPassword, newPassword, confirm};
        for (int i = 0; i < 3; i++) {
            field(ids[i]).setText(typed[i]);
            field(ids[i]).setError(null);
        }
        activity.findViewById(R.id.btn_positive).performClick();
        String[] errors = new String[3];
        for (int i = 0; i < 3; i++) {
            CharSequence error = field(ids[i]).getError();
            errors[i] = error == null ? null : error.toString();
        }
        return errors;
    }

    @Test
    public void checksRunInOrderEachOnItsField() {
        // Each line leaves exactly one check failing, so the asserted field's error names that
        // check: empty old, empty new, empty confirm, mismatch, then a wrong old password.
        assertEquals("Required", submit("", "1234", "1234")[0]);
        assertEquals("Required", submit("0000", "", "")[1]);
        assertEquals("Required", submit("0000", "1234", "")[2]);
        assertEquals("Passwords do not match", submit("0000", "1234", "1235")[2]);
        assertEquals("Invalid password", submit("9999", "1234", "1234")[0]);
        // Failed checks show field errors only, never a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void rightChangeStoresTheNewPassword() {
        String[] errors = submit("0000", "1234", "1234");
        assertEquals("[null, null, null]", java.util.Arrays.toString(errors));
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        // The new password is really stored, and the old one is refused afterwards.
        assertEquals("1234", new ParentalControlStore(RuntimeEnvironment.getApplication()).getPassword(""));
        assertEquals("Invalid password", submit("0000", "5678", "5678")[0]);
    }

    @Test
    public void noRowChangedShowsTheGenericError() {
        // The trigger cancels every update on the table, so no row changes and the fragment must
        // report the generic failure.
        ProfileFragmentTest.sql("CREATE TRIGGER keep BEFORE UPDATE ON parental_control BEGIN SELECT RAISE(IGNORE); END");
        submit("0000", "1234", "1234");
        assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
    }
}
