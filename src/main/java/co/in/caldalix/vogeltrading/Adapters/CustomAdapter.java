/*
 * Builds one spinner row per colour string: a box filled with the parsed colour and a label taken
 * from the same index in colorNames.
 */
package co.in.caldalix.vogeltrading.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.in.caldalix.vogeltrading.R;

import java.util.ArrayList;

/**
 * Spinner adapter that pairs each colour string with the label at the same index. colorNames needs at
 * least as many entries as colorCodes.
 */
public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> colorCodes;
    ArrayList<String> colorNames;

    LayoutInflater inflater;

  public CustomAdapter(Context context, ArrayList<String> colorCodes, ArrayList<String> colorNames) {
        this.context = context;
        this.colorCodes = colorCodes;
       this.colorNames =colorNames;
        inflater = LayoutInflater.from(context);

        }

@Override
public int getCount() {
        // colorCodes alone sets the row count, so colorNames is indexed by the same positions.
        return colorCodes.size();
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
        // A fresh view is inflated on every call. The recycled view passed in is ignored.
        view = inflater.inflate(R.layout.spinner_custom_layout, null);
    // The view with id imageView is a RelativeLayout, and it serves as the colour swatch.
    RelativeLayout colorBox = (RelativeLayout) view.findViewById(R.id.imageView);
    TextView textView = (TextView) view.findViewById(R.id.textView);
   // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000" gives
   // opaque red. Any other format throws IllegalArgumentException.
   colorBox.setBackgroundColor(Color.parseColor(colorCodes.get(i)));
    textView.setText(colorNames.get(i));
        return view;
        }
        }
