/*
 * Home screen reached after login. onCreate sets the toolbar, starts an update check, fills a
 * three-slide image slider and binds a three-column grid to a list that prepareDatas fills from
 * the category request, then links the navigation drawer to the toolbar. Drawer items open the
 * contact, about, terms and app info screens or a share chooser, and back closes an open drawer
 * before leaving. Each time the screen pauses, Glide's disk cache is cleared on a background
 * thread.
 */
package co.in.caldalix.vogeltrading;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.in.caldalix.vogeltrading.Adapters.ProductAdapter;
import co.in.caldalix.vogeltrading.Model.LoginVogel;
import co.in.caldalix.vogeltrading.Model.MainCategory;
import co.in.caldalix.vogeltrading.Model.ProductModel;
import co.in.caldalix.vogeltrading.Model.User_details;
import co.in.caldalix.vogeltrading.Model.VogelCategory;
import co.in.caldalix.vogeltrading.Services.ServiceGenerator;
import co.in.caldalix.vogeltrading.navItems.AboutUsActivity;
import co.in.caldalix.vogeltrading.navItems.AppInfoActivity;
import co.in.caldalix.vogeltrading.navItems.Contact_us_page;
import co.in.caldalix.vogeltrading.navItems.TermsActivity;

import com.bumptech.glide.Glide;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the drawer item listener lets onNavigationItemSelected receive menu clicks once it
 * is registered in onCreate.
 */
public class MainActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {

    RecyclerView mRecyclerNotificaton;
    ProductAdapter notificationAdapter;
    /**
     * Shared by reference with the adapter; prepareDatas appends to it and never clears it.
     */
    List<ProductModel> notificationModelList = new ArrayList<ProductModel>();
    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();
    RelativeLayout progress_circular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the layout's toolbar the action bar, which the drawer toggle further down also
        // uses for its menu icon.
        setSupportActionBar(toolbar);

        // The update check is wrapped so that any exception it throws is printed and the rest of
        // onCreate still runs.
        try {
            AppUpdater appUpdater = new AppUpdater(this);
            appUpdater.start();
            appUpdater
                    .setDisplay(Display.DIALOG);

        }catch (Exception e)
        {
            e.printStackTrace();
        }


        progress_circular = (RelativeLayout) findViewById(R.id.progress_circular);

        sliderLayout=(SliderLayout)findViewById(R.id.imageSlider);
        // Slides advance every 4 seconds.
        sliderLayout.setScrollTimeInSec(4);

        // Needs sliderLayout assigned on the line above, because setSliderViews adds each slide to
        // it.
        setSliderViews();

        mRecyclerNotificaton=(RecyclerView)findViewById(R.id.mRecyclerNotificaton);
        // The adapter receives the empty list now and prepareDatas fills it later, so prepareDatas
        // has to run after setAdapter.
        notificationAdapter = new ProductAdapter(notificationModelList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerNotificaton.setLayoutManager(layoutManager);
        mRecyclerNotificaton.setItemAnimator(new DefaultItemAnimator());
        mRecyclerNotificaton.setAdapter(notificationAdapter);
        prepareDatas();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle ties the toolbar's menu icon to the drawer, and syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

    }



    SliderLayout sliderLayout;
    private void attemptLogin(String phone, String password) {
        progress_circular.setVisibility(View.VISIBLE);

        serviceGenerator.getApi().LOGIN_VOGEL_CALL(phone,password).enqueue(new Callback<LoginVogel>() {
            @Override
            public void onResponse(Call<LoginVogel> call, Response<LoginVogel> response) {
                progress_circular.setVisibility(View.GONE);

                if(response.isSuccessful())
                {
                    if(response.body().getError().equals("false"))
                    {
                        ArrayList<User_details> userModels = response.body().getUser_details();
                        for (int i = 0; i < userModels.size(); i++) {
                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("user_login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user_id",userModels.get(i).getId());
                            editor.putString("user_name",userModels.get(i).getName());
                            editor.putString("user_location",userModels.get(i).getShop_location());
                            editor.putString("user_phone",userModels.get(i).getPhone());
                            editor.remove("user_password");
                            editor.commit();
                        }


                    }
                    else
                    {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        try {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.invalidCredentals), Toast.LENGTH_LONG).show();

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                }
                else{
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginVogel> call, Throwable t) {
                progress_circular.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void prepareDatas() {
        progress_circular.setVisibility(View.VISIBLE);

        // Fetches the category list from a fixed relative path; the callbacks arrive on the main
        // thread.
        serviceGenerator.getApi().VOGEL_CATEGORY_CALL("/android2/vogel_get_category.php").enqueue(new Callback<MainCategory>() {
            @Override
            public void onResponse(Call<MainCategory> call, Response<MainCategory> response) {
                // Hidden first so the overlay clears however the response turns out.
                progress_circular.setVisibility(View.GONE);
                if(response.isSuccessful())
                {
                    // Success means the error field equals the string "false"; otherwise a retry
                    // toast is shown.
                    if(response.body().getError().equals("false"))
                    {
                        ArrayList<VogelCategory> notificationModels = response.body().getVogelCategory();
                        for (int i = 0; i<notificationModels.size(); i++){

                            // Each category becomes a grid item whose image URL is the
                            // IMG_BASE_URL string resource followed by the returned image path.
                            ProductModel noti = new ProductModel(notificationModels.get(i).getId(),
                                    notificationModels.get(i).getName(),
                                    getResources().getString(R.string.IMG_BASE_URL)+notificationModels.get(i).getImage()
                            );
                            notificationModelList.add(noti);
                            notificationAdapter.notifyDataSetChanged();
                        }

                    }
                    else
                    {
                        try {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_LONG).show();

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainCategory> call, Throwable t) {
                progress_circular.setVisibility(View.GONE);

                // Network failures and responses that cannot be parsed land here and show the
                // network error message.
                Toast.makeText(MainActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setSliderViews() {

        // Runs for i = 0, 1 and 2, and the switch picks slider1, slider2 or slider3 for each;
        // adding a slide means raising the bound and adding a matching case.
        for (int i = 0; i <= 2; i++) {

            DefaultSliderView sliderView = new DefaultSliderView(this);

            switch (i) {
                case 0:
                    sliderView.setImageDrawable(R.drawable.slider1);
                    break;
                case 1:
                    sliderView.setImageDrawable(R.drawable.slider2);
                    break;
                case 2:
                    sliderView.setImageDrawable(R.drawable.slider3);
                    break;
            }
            // CENTER_CROP fills the whole slide and trims the edges that overflow, so images of
            // different shapes show at the same size.
            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {
                }
            });
            //for dynamically addition
            sliderLayout.addSliderView(sliderView);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, both when another screen opens over this one and when the app goes
        // to the background, so Glide's disk cache starts empty after each pause.
        new ClearGlideCacheAsyncTask().execute();
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, which is why the call sits in
     * doInBackground.
     */
    private class ClearGlideCacheAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private boolean result;

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Glide.get(MainActivity.this).clearDiskCache();
                result = true;
            } catch (Exception e) {

            }
            // result stays false when clearing throws, because the exception is swallowed.
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Consumes the settings item without further action; all other items fall through to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The drawer is open while an item is chosen, so onBackPressed closes it rather than
        // leaving the screen.
        if (id == R.id.nav_home) {
            onBackPressed();
        } else if (id == R.id.nav_contact) {
            Intent intent = new Intent(getApplicationContext(), Contact_us_page.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
            // About and terms finish this activity, removing it from the back stack; contact and
            // app info keep it underneath.
            finish();
        }  else if (id == R.id.nav_terms) {
            Intent intent = new Intent(getApplicationContext(), TermsActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_appinfo) {
            Intent intent = new Intent(getApplicationContext(), AppInfoActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Outfitters");
                // The shared text includes the link from the appUrl string resource; the chooser
                // makes the user pick the receiving app each time.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\nSample Outfitters , \nLet me recommend you this application Download the app now \n\n" + getResources().getString(R.string.appUrl) + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {
                // A failure to start the chooser is logged under the tag "share", and the drawer
                // still closes afterwards.
                Log.e("share", String.valueOf(e));
            }
        }

        // Every selection ends by closing the drawer, and returning true marks the item as
        // selected in the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
