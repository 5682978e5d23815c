/*
 * Drives LoginActivity against the running back end: it fills the phone, password and terms
 * fields, clicks login, then checks the started intent, the saved preferences, or the field errors
 * and toasts. Tests that reach the server wait with Backend.await. The test that stops the server
 * restarts it in finally, so later tests still find it.
 */
package co.in.caldalix.vogeltrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import co.in.caldalix.vogeltrading.navItems.TermsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    LoginActivity activity;

    @Before
    public void launch() throws Exception {
        Backend.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("co.in.caldalix.vogeltrading");
        // Confirms LoginActivity is the launcher, so these tests exercise the first screen the app
        // shows.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    /**
     * Sets all three inputs before each click, overwriting whatever an earlier call left; the
     * click runs validation at once.
     */
    private void login(String phone, String password, boolean terms) {
        ((EditText) activity.findViewById(R.id.txtPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox_terms)).setChecked(terms);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void userOfTheBackEndLogsInAndHomeOpens() throws Exception {
        login("9876543210", "asha123", true);
        // Waits until the login reply's callback has run on the main looper and started the next
        // screen.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Login finishes itself, so pressing back on home does not return here.
        assertTrue(activity.isFinishing());
        SharedPreferences user = activity.getSharedPreferences("user_login", 0);
        assertEquals("1", user.getString("user_id", null));
        assertEquals("Asha Traders", user.getString("user_name", null));
        assertEquals("9876543210", user.getString("user_phone", null));
        // Id, name and phone are saved, but the password must not be among them.
        assertNull(user.getString("user_password", null));
    }

    @Test
    public void badFieldsAreRefusedBeforeAnyRequest() {
        // Empty phone and password give both field errors at once, and no request is sent, so no
        // await is needed.
        login("", "", true);
        assertEquals("phone number must be 10 digit", ((EditText) activity.findViewById(R.id.txtPhone)).getError());
        assertEquals("field is required", ((EditText) activity.findViewById(R.id.password)).getError());

        // A 5-digit phone gets the same length error as an empty one.
        login("98765", "asha123", true);
        assertEquals("phone number must be 10 digit", ((EditText) activity.findViewById(R.id.txtPhone)).getError());

        login("9876543210", "asha123", false);
        assertEquals("Please agree terms and condition.", ShadowToast.getTextOfLatestToast());
        // A count of 1 shows that the two earlier attempts raised no toast, so the field checks
        // stop a login before the terms check.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wrongPasswordAndNoServerGiveTheirMessages() throws Exception {
        login("9876543210", "wrong", true);
        // The first toast comes from the server rejecting the credentials.
        Backend.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.invalidCredentals), ShadowToast.getTextOfLatestToast());

        // With the server gone the connection fails, so the failure path gives the network-error
        // toast, which is the second toast.
        Backend.stop();
        try {
            login("9876543210", "asha123", true);
            Backend.await(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(activity.getString(R.string.nwError), ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.start();
        }
        // Neither failure opened another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callButtonDialsTheShop() {
        activity.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05550100000", dial.getDataString());
    }

    @Test
    public void termsOpenFromLoginAndReturnThere() {
        activity.findViewById(R.id.termsTxt).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // The Login page extra is what makes TermsActivity return here instead of opening home.
        assertEquals("Login", terms.getStringExtra("page"));

        TermsActivity page = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        // Up goes through onBackPressed; with page Login the page finishes without starting
        // MainActivity, so no next intent exists.
        page.onSupportNavigateUp();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
