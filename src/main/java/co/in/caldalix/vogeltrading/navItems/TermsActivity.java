/*
 * Shows a static terms page. Back and up both route through onBackPressed, which decides where to
 * go from the page extra its opener set.
 */
package co.in.caldalix.vogeltrading.navItems;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.in.caldalix.vogeltrading.MainActivity;
import co.in.caldalix.vogeltrading.R;

/**
 * Opened from the drawer, MainActivity finishes itself, so leaving this page opens the home screen
 * again; opened from the login screen (page "Login"), leaving it returns there.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setTitle("Terms and conditions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The literal comes first, so a missing extra (null) counts as not Login, and every other
        // opener leads back home.
        if (!"Login".equals(getIntent().getStringExtra("page"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs in both cases: the page always closes, and only the choice of whether to start home
        // differs.
        finish();
    }

    //toolbar back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
