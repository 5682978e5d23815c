/*
 * Lists the items of one category in a three-column grid. The category id and title arrive as
 * intent extras. onCreate wires the adapter to the shared list, then prepareDatas requests the
 * items for that id and appends each returned entry to the list, refreshing the adapter as it
 * goes. A progress overlay is shown while the request runs and is hidden in both callbacks, and
 * any failure ends in a toast. The toolbar up arrow behaves like back.
 */
package co.in.caldalix.vogeltrading;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.in.caldalix.vogeltrading.Adapters.ProductAdapter3;
import co.in.caldalix.vogeltrading.Model.MainFabrics;
import co.in.caldalix.vogeltrading.Model.ProductModel3;
import co.in.caldalix.vogeltrading.Model.VogelFabrics;
import co.in.caldalix.vogeltrading.Services.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FabricActivity extends AppCompatActivity {

    RecyclerView mRecyclerNotificaton;
    ProductAdapter3 notificationAdapter;
    /**
     * The adapter holds this same list object, so items appended here appear once
     * notifyDataSetChanged runs; the list is only ever appended to, never cleared.
     */
    List<ProductModel3> notificationModelList = new ArrayList<ProductModel3>();
    private ServiceGenerator serviceGenerator = ServiceGenerator.getInstance();
    RelativeLayout progress_circular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabric);

        progress_circular = (RelativeLayout) findViewById(R.id.progress_circular);
        // Either extra may be absent; a missing id becomes the text "null" in the request query,
        // because string concatenation prints a null reference that way.
        String category_id = getIntent().getStringExtra("cat_id");
        String category_name = getIntent().getStringExtra("cat_name");

        getSupportActionBar().setTitle(category_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerNotificaton=(RecyclerView)findViewById(R.id.mRecyclerNotificaton);
        notificationAdapter = new ProductAdapter3(notificationModelList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerNotificaton.setLayoutManager(layoutManager);
        mRecyclerNotificaton.setItemAnimator(new DefaultItemAnimator());
        mRecyclerNotificaton.setAdapter(notificationAdapter);

        // Must come after setAdapter, since the response handler notifies the adapter built above.
        prepareDatas(category_id);

    }

    private void prepareDatas(String id) {
        progress_circular.setVisibility(View.VISIBLE);

        // The relative path carries the id as the mid query parameter, so id "4" requests
        // "/android2/vogel_get_fabrics.php?mid=4". Retrofit on Android delivers these callbacks on
        // the main thread, which is why they touch views directly.
        serviceGenerator.getApi().MAIN_FABRICS_CALL("/android2/vogel_get_fabrics.php?mid="+id).enqueue(new Callback<MainFabrics>() {
            @Override
            public void onResponse(Call<MainFabrics> call, Response<MainFabrics> response) {
                // Hidden before any branch runs, so the overlay clears whatever the outcome.
                progress_circular.setVisibility(View.GONE);
                if(response.isSuccessful())
                {
                    // The server signals success with the string "false" in its error field; any
                    // other value is treated as a failed lookup and gets the retry toast.
                    if(response.body().getError().equals("false"))
                    {
                        ArrayList<VogelFabrics> notificationModels = response.body().getVogelFabrics();
                        for (int i = 0; i<notificationModels.size(); i++){

                            // The image path is prefixed with the IMG_BASE_URL string resource, so
                            // an image "x.jpg" becomes that base followed by "x.jpg"; the three
                            // prices pass through unchanged.
                            ProductModel3 noti = new ProductModel3(notificationModels.get(i).getId(),
                                    notificationModels.get(i).getName(),
                                    getResources().getString(R.string.IMG_BASE_URL)+notificationModels.get(i).getImage(),
                                    notificationModels.get(i).getPrice1(),
                                    notificationModels.get(i).getPrice2(),
                                    notificationModels.get(i).getPrice3()
                            );
                            notificationModelList.add(noti);
                            notificationAdapter.notifyDataSetChanged();
                        }

                    }
                    else
                    {
                        try {
                            Toast.makeText(FabricActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_LONG).show();

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    // Non-2xx responses get a short retry toast, while transport failures reach
                    // onFailure with the network error text instead.
                    Toast.makeText(FabricActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainFabrics> call, Throwable t) {
                progress_circular.setVisibility(View.GONE);

                Toast.makeText(FabricActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
            }
        });
    }

    //toolbar back button
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
