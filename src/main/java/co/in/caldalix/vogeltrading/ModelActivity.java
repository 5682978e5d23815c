/*
 * Lists the models of one category. It reads the category id and name from the launching intent,
 * titles the screen with the name and saves it to preferences, then sets up a three-column grid
 * backed by ProductAdapter2. prepareDatas fetches the models asynchronously and appends them to
 * the list the adapter shares. A progress overlay stays visible while the request runs, and
 * tapping a tile moves on through the adapter.
 */
package co.in.caldalix.vogeltrading;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.in.caldalix.vogeltrading.Adapters.ProductAdapter2;
import co.in.caldalix.vogeltrading.Model.MainModel;
import co.in.caldalix.vogeltrading.Model.ProductModel;
import co.in.caldalix.vogeltrading.Model.VogelModel;
import co.in.caldalix.vogeltrading.Services.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelActivity extends AppCompatActivity {

    /**
     * The same list instance is handed to the adapter. Items added here in the callback show once
     * the adapter is notified.
     */
    List<ProductModel> notificationModelList = new ArrayList<>();
    RecyclerView mRecyclerNotificaton;
    ProductAdapter2 notificationAdapter;
    RelativeLayout progress_circular;
    private ServiceGenerator serviceGenerator;
    public static final String share = "sharedprefs";
    public static final String TEXT = "text";

    public ModelActivity() {
        this.serviceGenerator = ServiceGenerator.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model);

        progress_circular = findViewById(R.id.progress_circular);

        // If the extra is missing, cat_id is null and the request URL ends in "cid=null".
        String cat_id = getIntent().getStringExtra("cat_id");
        String cat_name = getIntent().getStringExtra("cat_name");

        getSupportActionBar().setTitle(cat_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Stores the category name under "text" in "sharedprefs". commit writes synchronously.
        SharedPreferences sharedpreferences = getSharedPreferences(share, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(TEXT, cat_name);
        editor.commit();


        mRecyclerNotificaton = findViewById(R.id.mRecyclerNotificaton);
        notificationAdapter = new ProductAdapter2(notificationModelList);
        // Tiles are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerNotificaton.setLayoutManager(layoutManager);
        mRecyclerNotificaton.setItemAnimator(new DefaultItemAnimator());
        mRecyclerNotificaton.setAdapter(notificationAdapter);
        // Runs after setAdapter, because the response callback notifies notificationAdapter.
        prepareDatas(cat_id);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back and returns to the activity underneath. Returning true
        // marks the navigation as handled.
        onBackPressed();
        return true;
    }

    private void prepareDatas(final String cat_id) {
        // Stays visible until one of the two callbacks hides it.
        progress_circular.setVisibility(View.VISIBLE);
        // The id is appended unencoded. For example, cat_id "7" gives
        // "/android2/vogel_get_model.php?cid=7".
        String url = "/android2/vogel_get_model.php?cid=" + cat_id;
        Call<MainModel> myCall = ServiceGenerator.getApi().MAIN_MODEL_CALL(url);
        // enqueue runs the call off the main thread. On Android, Retrofit delivers the callbacks
        // on the main thread, so they can touch views directly.
        myCall.enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                progress_circular.setVisibility(View.GONE);
                // isSuccessful only means an HTTP 2xx status. The body's error field must also
                // equal the string "false" before data is used.
                if (response.isSuccessful()) {
                    if (response.body().getError().equals("false")) {
                        ArrayList<VogelModel> vogelModels = response.body().getVogelModel();
                        for (int i = 0; i < vogelModels.size(); i++) {
                            // Each server model becomes a tile item, and its image URL is built by
                            // prefixing the IMG_BASE_URL string resource. For example, image
                            // "a.jpg" becomes that base followed by "a.jpg".
                            ProductModel notificationModel = new ProductModel(
                                    vogelModels.get(i).getId(),
                                    vogelModels.get(i).getName(),
                                    getResources().getString(R.string.IMG_BASE_URL) + vogelModels.get(i).getImage());
                            notificationModelList.add(notificationModel);
                            // Called once per appended item, inside the loop, so the grid
                            // refreshes as each model is added.
                            notificationAdapter.notifyDataSetChanged();
                        }
                    } else {
                        try {
                            // Reached when the server answers with an error flag other than
                            // "false". A long retry message is shown.
                            Toast.makeText(ModelActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-2xx HTTP status gets a short retry message instead.
                    Toast.makeText(ModelActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                // Called on network or conversion failures. The overlay is hidden, and the
                // network-error message is shown.
                progress_circular.setVisibility(View.GONE);
                Toast.makeText(ModelActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
            }
        });
    }
}
