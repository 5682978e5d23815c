/*
 * Shows models as grid tiles with a name and an image; ModelActivity uses it for its three-column
 * grid. Tapping a tile saves the name under "dic_name" in the "dic" preferences file and opens
 * FabricActivity with the id and name as extras.
 */
package co.in.caldalix.vogeltrading.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.in.caldalix.vogeltrading.FabricActivity;
import co.in.caldalix.vogeltrading.Model.ProductModel;
import co.in.caldalix.vogeltrading.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.MyViewHolder> {

    /**
     * Shares the caller's list. ModelActivity appends to it and calls notifyDataSetChanged, and
     * getItemCount reads the new size.
     */
    List<ProductModel> notificationModelList;
    /**
     * Taken from the inflated row in onCreateViewHolder, which always runs before a holder is
     * bound, and then used by Glide.
     */
    Context context;

    public ProductAdapter2(List<ProductModel> notificationModelList) {
        this.notificationModelList = notificationModelList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attaches nothing to the parent, because RecyclerView adds the row itself. The parent
        // only supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_products, parent, false);
        context = v.getContext();
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the click listener can read this position's item when it fires.
        final ProductModel notificationModel = notificationModelList.get(position);
        holder.mtxtName.setText(notificationModel.getName());
        Glide.with(context)
                .load(notificationModel.getImgUrl())
                .into(holder.imgCategory);
        // Reset on each bind so a recycled tile opens the model it now displays.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedpreferences = v.getContext().getSharedPreferences("dic", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("dic_name", notificationModel.getName());
                // Synchronous write, finished before FabricActivity is started.
                editor.commit();
                Intent intent = new Intent(v.getContext(), FabricActivity.class);
                // The id and name are sent as "cat_id" and "cat_name", as FabricActivity reads them.
                intent.putExtra("cat_id", notificationModel.getId());
                intent.putExtra("cat_name", notificationModel.getName());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    /**
     * Holds the name, click area and image of one tile, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mtxtName;
        LinearLayout mLayout;
        ImageView imgCategory;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mtxtName = itemView.findViewById(R.id.mtxtName);
            mLayout = itemView.findViewById(R.id.mLayout);
            imgCategory = itemView.findViewById(R.id.imgCategory);
        }
    }
}
