/*
 * Shows the order confirmation layout under an action bar titled "Order Confirmation", whose up
 * arrow acts like the system back button.
 */
package co.in.caldalix.vogeltrading;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ConfirmationActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);

        getSupportActionBar().setTitle("Order Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    //toolbar back button
    @Override
    public boolean onSupportNavigateUp() {
        // Handing off to onBackPressed makes the up arrow leave this screen exactly as back does.
        onBackPressed();
        return true;
    }
}
