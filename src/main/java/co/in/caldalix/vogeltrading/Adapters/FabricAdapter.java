/*
 * Supplies spinner rows that each show one fabric name, taken by position from fabricNames.
 */
package co.in.caldalix.vogeltrading.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.in.caldalix.vogeltrading.R;

import java.util.ArrayList;

/**
 * Spinner adapter that shows one fabric name per row. The row count comes from fabricNames alone.
 */
public class FabricAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> fabricNames;
    ArrayList<String> fabricPrices;
    LayoutInflater inflater;

    public FabricAdapter(Context context, ArrayList<String> fabricNames, ArrayList<String> fabricPrices) {
        this.context = context;
       this.fabricNames =fabricNames;
       this.fabricPrices= fabricPrices;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return fabricNames.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call instead of reusing the view passed in.
        view = inflater.inflate(R.layout.spinner_fabcustom_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.fabtext);
        // The index comes from the spinner and stays below fabricNames.size(), the value getCount
        // reports.
        textView.setText(fabricNames.get(i));

        return view;
    }
}
