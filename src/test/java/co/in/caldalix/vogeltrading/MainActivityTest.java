/*
 * Tests the home screen against the running back end. Each test starts from home(), which writes
 * the stored login first. The tests cover the category grid filled by the server, the slider's
 * timed change of slide, the snackbar and the image cache emptied on pause. They also cover drawer
 * navigation, which drawer pages finish home, the share chooser, and the confirmation screen's
 * title and up action.
 */
package co.in.caldalix.vogeltrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.in.caldalix.vogeltrading.navItems.AboutUsActivity;
import co.in.caldalix.vogeltrading.navItems.AppInfoActivity;
import co.in.caldalix.vogeltrading.navItems.Contact_us_page;
import co.in.caldalix.vogeltrading.navItems.TermsActivity;

import com.smarteist.autoimageslider.SliderLayout;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Stores a user of the back end's data as LoginActivity does, then opens the home screen. */
    static ActivityController<MainActivity> home() throws Exception {
        // The server starts before the screen is built, so its category request finds it whenever
        // it is sent.
        Backend.start();
        // A throwaway Activity only gives access to the app's preferences; commit writes
        // synchronously, so the login values exist before MainActivity reads them.
        Robolectric.setupActivity(Activity.class).getApplicationContext()
                .getSharedPreferences("user_login", 0).edit()
                .putString("user_id", "1").putString("user_name", "Asha Traders")
                .putString("user_phone", "9876543210").commit();
        // setup takes the screen through create, start and resume, so views are laid out on
        // return.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Before
    public void open() throws Exception {
        controller = home();
        activity = controller.get();
    }

    /**
     * Fires a drawer item as a tap would and returns the class of the screen it started;
     * getNextStartedActivity consumes that intent, so each call sees only its own.
     */
    private String opened(int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsSlidesCategoriesAndSnackbar() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.mRecyclerNotificaton);
        // Waits until the server's three categories are both in the adapter and laid out as child
        // views, before reading the first tile.
        Backend.await(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        TextView first = grid.getChildAt(0).findViewById(R.id.mtxtName);
        assertEquals("Uniform", first.getText().toString());
        // The image URL arrives as a full address on the back end's port, not as a relative path.
        assertEquals("http://localhost:8089/android2/images/uniform.png",
                activity.notificationModelList.get(0).getImgUrl());
        // No dialog and no toast means no failure path ran while loading.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        SliderLayout slider = activity.findViewById(R.id.imageSlider);
        // Three slides are present, and only the first one is shown at first.
        assertEquals(3, slider.getChildCount());
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
        assertEquals(View.GONE, slider.getChildAt(1).getVisibility());
        // Four seconds of main-looper time are enough for one change of slide: the first is hidden
        // and the second shown.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, slider.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());

        activity.findViewById(R.id.fab).performClick();
        // The snackbar appears through a posted message, so the looper is idled before its text
        // view is looked up.
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text));

        // Image disk cache under the app's cache directory; files ending in .0 are the stored
        // entries.
        File cache = new File(activity.getCacheDir(), "image_manager_disk_cache");
        Backend.await(() -> cached(cache) > 0);
        // Pausing the screen must empty that cache, so the count falls back to zero.
        controller.pause();
        Backend.await(() -> cached(cache) == 0);
    }

    private static int cached(File cache) {
        // list returns null while the directory does not exist yet, and that counts as zero.
        String[] entries = cache.list((dir, name) -> name.endsWith(".0"));
        return entries == null ? 0 : entries.length;
    }

    @Test
    public void homeKeepsTheLoggedInUser() {
        SharedPreferences user = activity.getSharedPreferences("user_login", 0);
        assertEquals("1", user.getString("user_id", null));
        assertEquals("Asha Traders", user.getString("user_name", null));
        assertEquals("9876543210", user.getString("user_phone", null));
    }

    @Test
    public void drawerOpensEachPage() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Choosing home while on home must close the drawer and leave the activity running.
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // 60 steps of 16 ms, 960 ms in all, move the close animation along, since nothing else
        // drives computeScroll here.
        for (int i = 0; i < 60; i++) {
            // Robolectric does not draw, so the drawer's closing animation is stepped here.
            drawer.computeScroll();
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        assertEquals(Contact_us_page.class.getName(), opened(R.id.nav_contact));
        assertEquals(AppInfoActivity.class.getName(), opened(R.id.nav_appinfo));
        // Contact and app info keep home alive, so their default back returns to it.
        assertFalse(activity.isFinishing());
        assertEquals(AboutUsActivity.class.getName(), opened(R.id.nav_about));
        assertEquals(TermsActivity.class.getName(), opened(R.id.nav_terms));
        // About and terms finish home, which is why those pages start MainActivity themselves when
        // left.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAboutOrDrawerTermsOpensHomeAgain() {
        // Each page is built with no extras, so TermsActivity's page extra is null and it also
        // returns home.
        for (Class<? extends Activity> page : new Class[]{AboutUsActivity.class, TermsActivity.class}) {
            Activity shown = Robolectric.buildActivity(page).setup().get();
            shown.onBackPressed();
            assertTrue(shown.isFinishing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareOffersTheAppLink() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Only checks that the text contains the app URL resource; wording around it is free.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.appUrl)));
    }

    @Test
    public void confirmationScreenHasItsTitleAndGoesBack() {
        // Built with no extras; only the action-bar title and the finish on up are checked.
        ConfirmationActivity confirmation = Robolectric.buildActivity(ConfirmationActivity.class).setup().get();
        assertEquals("Order Confirmation", confirmation.getSupportActionBar().getTitle());
        confirmation.onSupportNavigateUp();
        assertTrue(confirmation.isFinishing());
    }
}
