/*
 * Shows a static contact page with a title and an up arrow. Up uses the default back behaviour, so
 * closing the page returns to the screen that opened it.
 */
package co.in.caldalix.vogeltrading.navItems;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.in.caldalix.vogeltrading.R;

public class Contact_us_page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_page);
        getSupportActionBar().setTitle("Contact us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //toolbar back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
