/*
 * Binds each product tile through ProductAdapter2's own binding, then sets the tile's click
 * handler so a tap opens ItemActivity. The tap carries that product's id, name, image URL and
 * three tier prices as string extras. The same list object is held twice: the superclass receives
 * it through a raw cast, and this class keeps the typed reference so it can reach the price
 * getters.
 */
package co.in.caldalix.vogeltrading.Adapters;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import co.in.caldalix.vogeltrading.ItemActivity;
import co.in.caldalix.vogeltrading.Model.ProductModel3;

import java.util.List;

/**
 * Grid adapter for the products listed in FabricActivity: shown as ProductAdapter2 shows models,
 * and tapping an item opens ItemActivity for that product.
 */
public class ProductAdapter3 extends ProductAdapter2 {

    /**
     * Same list object as the superclass's, read by position, so the tapped tile and the extras it
     * sends always describe the same product.
     */
    List<ProductModel3> productList;

    @SuppressWarnings("unchecked")
    public ProductAdapter3(List<ProductModel3> productList) {
        super((List) productList);
        this.productList = productList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Super binds first, so the listener set below replaces any click listener the parent put
        // on mLayout; a view keeps only one.
        super.onBindViewHolder(holder, position);
        // Final so the anonymous listener can capture it; each binding captures the product at its
        // own position.
        final ProductModel3 product = productList.get(position);
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ItemActivity.class);
                // ShopTest opens ItemActivity with these same extra keys, so a renamed key here
                // must change there too.
                intent.putExtra("product_id", product.getId());
                intent.putExtra("product_name", product.getName());
                intent.putExtra("product_image", product.getImgUrl());
                intent.putExtra("product_price1", product.getPrice1());
                intent.putExtra("product_price2", product.getPrice2());
                intent.putExtra("product_price3", product.getPrice3());
                v.getContext().startActivity(intent);
            }
        });
    }
}
