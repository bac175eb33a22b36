/*
 * Shows sites with name, address, phone and distance, and reports taps on two parts of a row back
 * to the caller. The adapter itself is the click listener. getView stamps each clickable container
 * with its row position. onClick reads that position back and forwards it, with a type code, to
 * the OnItemClickListener set through setListener.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SigningRes;

import java.util.List;

public class SigningLvAdapter extends BaseAdapter implements View.OnClickListener {

    private List<SigningRes.QueryBean> list;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public SigningLvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<SigningRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_signing_list, parent, false);
            holder = new ViewHolder(convertView);
            // Listeners are attached only when a row is first inflated; one adapter instance
            // serves every row, so a reused row needs no new listener.
            holder.linearLayout.setOnClickListener(this);
            holder.phoneParen.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SigningRes.QueryBean bean = list.get(position);
        holder.itemQyName.setText(bean.getSiteName());
        holder.itemQyAddress.setText(bean.getSiteAddress());
        holder.itemQyPhone.setText(bean.getSiteTel());
        holder.itemQyDistance.setText(bean.getDistance());

        // The tags are rewritten on each bind because a recycled row's containers still hold their
        // old position; without this, a tap would report the wrong row.
        holder.linearLayout.setTag(position);
        holder.phoneParen.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until setListener has supplied a listener.
        if (listener == null) {
            return;
        }
        // Unboxes the Integer that getView stored on the container.
        int position = (int) view.getTag();
        switch (view.getId()) {
            // The distance container reports type 2 and the phone container type 1, so a tap on
            // row 4's phone area calls onItemClick(1, 4).
            case R.id.item_qy_distance_ll:
                listener.onItemClick(2, position);
                break;
            case R.id.item_phone_ll: //电话
                listener.onItemClick(1, position);
                break;
        }
    }

    static class ViewHolder {
        TextView itemQyName;
        TextView itemQyAddress;
        TextView itemQyPhone;
        TextView itemQyDistance;
        LinearLayout linearLayout;
        LinearLayout phoneParen;

        ViewHolder(View view) {
            this.itemQyName = view.findViewById(R.id.item_qy_name);
            this.itemQyAddress = view.findViewById(R.id.item_qy_address);
            this.itemQyPhone = view.findViewById(R.id.item_qy_phone);
            this.itemQyDistance = view.findViewById(R.id.item_qy_distance);
            this.linearLayout = view.findViewById(R.id.item_qy_distance_ll);
            this.phoneParen = view.findViewById(R.id.item_phone_ll);
        }
    }

    /**
     * type is 1 for the phone area and 2 for the distance area; position is the row index in the
     * list given to setList.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, int position);
    }
}
