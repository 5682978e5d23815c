/*
 * Logs a user in with a phone number and password. btnLogin, bound from the layout, hides the
 * keyboard, validates both fields and the terms checkbox, and calls attemptLogin only when every
 * check passes. attemptLogin posts the credentials and, on an accepted response, stores the user's
 * details in the "user_login" preferences and replaces this screen with MainActivity. Separate
 * controls dial a fixed number and open the terms screen with "Login" passed under the "page" key.
 */
package co.in.caldalix.vogeltrading;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.in.caldalix.vogeltrading.Model.LoginVogel;
import co.in.caldalix.vogeltrading.Model.User_details;
import co.in.caldalix.vogeltrading.Services.ServiceGenerator;
import co.in.caldalix.vogeltrading.navItems.TermsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    EditText txtPhone;
    EditText password;
    Button call;
    InputMethodManager inputManager;
    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();
    RelativeLayout progress_circular;
    CheckBox ch;
    TextView termsTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ch=(CheckBox)findViewById(R.id.checkbox_terms);
        call=(Button)findViewById(R.id.call);
        termsTxt=(TextView)findViewById(R.id.termsTxt);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                intent.setData(Uri.parse("tel:05550100000"));
                startActivity(intent);
            }
        });

        termsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, TermsActivity.class);
                intent.putExtra("page","Login");
                startActivity(intent);
            }
        });

        getSupportActionBar().hide();
        progress_circular = (RelativeLayout) findViewById(R.id.progress_circular);
        txtPhone = (EditText) findViewById(R.id.txtPhone);
        password = (EditText) findViewById(R.id.password);

        //hide keyboard
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);


    }


    /**
     * Public with a View argument so the layout can bind it as a click handler. Every check runs
     * before deciding, so all invalid fields are marked at once: valid starts true and any failed
     * check clears it.
     */
    public void btnLogin(View view) {
        try {
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught so that validation still runs.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

                String phone = txtPhone.getText().toString();
                String password1 = password.getText().toString();
                boolean valid = true;

                if (phone.isEmpty()) {
                    txtPhone.setError("field is required");
                    valid = false;
                }
                if (password1.isEmpty()) {
                    password.setError("field is required");
                    valid = false;
                }

                // This runs even for an empty phone, and its message replaces the earlier one: for
                // "" the field first gets "field is required", then length 0 ≠ 10 overwrites it
                // with "phone number must be 10 digit".
                if(phone.length()!=10)
                {
                    txtPhone.setError("phone number must be 10 digit");
                    valid = false;
                }

                // Unchecked terms stop the login and are reported with a toast rather than a field
                // error.
                if(!ch.isChecked())
                {
                    Toast.makeText(this, "Please agree terms and condition.", Toast.LENGTH_LONG).show();
                    valid = false;
                }



                if (valid) {
                    attemptLogin(phone, password1);
                }
    }

    private void attemptLogin(String phone, String password) {
        progress_circular.setVisibility(View.VISIBLE);

        // Callbacks arrive on the main thread, which is why they update views and start activities
        // directly.
        serviceGenerator.getApi().LOGIN_VOGEL_CALL(phone,password).enqueue(new Callback<LoginVogel>() {
            @Override
            public void onResponse(Call<LoginVogel> call, Response<LoginVogel> response) {
                progress_circular.setVisibility(View.GONE);

                if(response.isSuccessful())
                {
                    // A login is accepted when the error field equals the string "false"; any
                    // other value is reported as invalid credentials.
                    if(response.body().getError().equals("false"))
                    {
                        ArrayList<User_details> userModels = response.body().getUser_details();
                        // Every entry writes the same four keys, so with several entries the last
                        // one's values remain. commit writes synchronously, so the values are
                        // stored before MainActivity starts.
                        for (int i = 0; i < userModels.size(); i++) {
                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("user_login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user_id",userModels.get(i).getId());
                            editor.putString("user_name",userModels.get(i).getName());
                            editor.putString("user_location",userModels.get(i).getShop_location());
                            editor.putString("user_phone",userModels.get(i).getPhone());
                            // Removes any stored "user_password" entry, so the preferences end up
                            // without a password key.
                            editor.remove("user_password");
                            editor.commit();
                        }

                        // Reached even when the user list is empty. finish drops this screen from
                        // the back stack, so back from MainActivity does not return to the login
                        // form.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        try {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.invalidCredentals), Toast.LENGTH_LONG).show();

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    // Non-2xx answers show the retry message; network failures go to onFailure and
                    // show the network error text.
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginVogel> call, Throwable t) {
                progress_circular.setVisibility(View.GONE);

                Toast.makeText(LoginActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void mTxtRegister(View view) {
    }
}
