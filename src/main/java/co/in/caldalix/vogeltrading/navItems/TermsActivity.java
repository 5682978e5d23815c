package co.in.caldalix.vogeltrading.navItems;

import android.os.Bundle;

import co.in.caldalix.vogeltrading.R;

/**
 * Opened from the drawer, leaving it opens the home screen again, as About does; opened from the
 * login screen (page "Login"), leaving it returns there.
 */
public class TermsActivity extends AboutUsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setTitle("Terms and conditions");
    }

    @Override
    public void onBackPressed() {
        if ("Login".equals(getIntent().getStringExtra("page"))) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
