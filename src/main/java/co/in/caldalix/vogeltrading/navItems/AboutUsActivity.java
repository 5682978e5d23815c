/*
 * Shows a static about page with an up arrow. The arrow and the back key both go through
 * onBackPressed, which starts MainActivity and closes this page.
 */
package co.in.caldalix.vogeltrading.navItems;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.in.caldalix.vogeltrading.MainActivity;
import co.in.caldalix.vogeltrading.R;

/**
 * MainActivity finishes itself when it opens this page, so leaving it opens the home screen again.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().setTitle("About us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Home must be started explicitly because it is no longer below this page; finish stops
        // the page from staying on the stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //toolbar back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
