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
 * Spinner adapter that shows one entry of fab per row. The row count comes from fab alone.
 */
public class FabricAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> fab;
    ArrayList<String> fab1;
    LayoutInflater inflater;

    public FabricAdapter(Context context, ArrayList<String> fabi, ArrayList<String> fab11  ) {
        this.context = context;
       this.fab =fabi;
       this.fab1= fab11;
        inflater = (LayoutInflater.from(this.context));

    }

    @Override
    public int getCount() {
        return fab.size();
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
        // A fresh row is inflated on each call; the recycled view is not reused.
        view = inflater.inflate(R.layout.spinner_fabcustom_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.fabtext);
        textView.setText(fab.get(i));

        return view;
    }
}
