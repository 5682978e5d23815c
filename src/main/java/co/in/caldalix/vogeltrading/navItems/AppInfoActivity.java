/*
 * Shows a static info page with a title and an up arrow. Up calls the default back behaviour,
 * which only finishes this page and returns to whatever opened it.
 */
package co.in.caldalix.vogeltrading.navItems;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.in.caldalix.vogeltrading.R;

public class AppInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        getSupportActionBar().setTitle("App info");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //toolbar back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
