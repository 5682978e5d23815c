/*
 * Backs a list of selectable add-on rows. Each row shows an item's name, type, three tiered
 * per-piece prices and an image, plus a checkbox whose state is written back onto the
 * AlertChoiceItem held in mData. The checkbox changes the same objects the adapter holds, so
 * getAddOnList returns the list with the current selections already applied.
 */
package co.in.caldalix.vogeltrading.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import co.in.caldalix.vogeltrading.Model.AlertChoiceItem;
import co.in.caldalix.vogeltrading.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AlertListAdapter  extends BaseAdapter {

    /**
     * Kept by reference, not copied, so selection flags set here are seen by whoever passed the
     * list in.
     */
    ArrayList<AlertChoiceItem> mData;
    Context mContext;
    LayoutInflater inflater;

    public AlertListAdapter(ArrayList<AlertChoiceItem> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {

        // Rows are recycled, so a layout is inflated only when no old view is offered. Every child
        // is still rebound below.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item, null);
        }

        TextView mtxtName = v.findViewById(R.id.mtxtName);
        TextView mtxtType = v.findViewById(R.id.mtxtType);
        TextView mtxtPrice1 = v.findViewById(R.id.mtxtPrice1);
        TextView mtxtPrice2 = v.findViewById(R.id.mtxtPrice2);
        TextView mtxtPrice3 = v.findViewById(R.id.mtxtPrice3);
        ImageView ivIcon = v.findViewById(R.id.imgAddon);

        CheckBox mCheckBox = v.findViewById(R.id.checkBox);
        // The tick and the tag must be reset on every bind. Otherwise a reused row would keep the
        // previous item's checkbox state.
        mCheckBox.setChecked(mData.get(pos).getSelected());
        mCheckBox.setTag(mData.get(pos));
        // The listener is replaced on each bind, so the captured pos always matches the item this
        // row now shows.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                AlertChoiceItem obj  = (AlertChoiceItem) cb.getTag();
                obj.setSelected(cb.isChecked());
                mData.get(pos).setSelected(cb.isChecked());
            }
        });

        mtxtName.setText(mData.get(pos).getName());
        mtxtType.setText(mData.get(pos).getType());
        // Quantity tiers are fixed in the label text. For example, a price1 of 25 shows as "0-10 :
        // ₹ 25 per piece".
        mtxtPrice1.setText("0-10 : ₹ " + mData.get(pos).getPrice1() + " per piece");
        mtxtPrice2.setText("11-50 : ₹ " + mData.get(pos).getPrice2() + " per piece");
        mtxtPrice3.setText("51-100 : ₹ " + mData.get(pos).getPrice3() + " per piece");
        // Glide loads the image asynchronously. Starting a new load into a reused ImageView
        // replaces that view's earlier pending request.
        Glide.with(mContext).load(mData.get(pos).getImg()).into(ivIcon);

        return v;
    }

    /**
     * Returns the live list itself, with the selected flag of each item as the user left it.
     */
    public  List<AlertChoiceItem> getAddOnList(){

        return mData;
    }
}
