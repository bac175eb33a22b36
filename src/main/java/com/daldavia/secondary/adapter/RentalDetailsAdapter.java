/*
 * Shows RentalDetailsBean entries as an icon plus a name. An entry in state 1 gets its selected
 * icon and a black name. Any other state gets its normal icon and a hint-colored name with
 * strike-through. The list comes only from setList, and a null list shows no rows.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.RentalDetailsBean;

import java.util.List;

public class RentalDetailsAdapter extends BaseAdapter {
    private List<RentalDetailsBean> list;
    private Context context;

    private LayoutInflater inflater;

    public RentalDetailsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<RentalDetailsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows while the list is null, which keeps getView from reading it.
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
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_rental_details, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets the image, the color and the paint flags, so a recycled row keeps
        // nothing from the other state. setFlags replaces all paint flags: 0 clears strike-through
        // and anti-aliasing together, while the else branch sets both.
        if (list.get(position).getState() == 1) {
            // getSelectedPath and getNormalPath are passed to setImageResource, so they must
            // return drawable resource ids.
            viewHolder.itemRentalIv.setImageResource(list.get(position).getSelectedPath());
            viewHolder.itemRentalName.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            viewHolder.itemRentalName.getPaint().setFlags(0);
        } else {
            viewHolder.itemRentalIv.setImageResource(list.get(position).getNormalPath());
            viewHolder.itemRentalName.setTextColor(ContextCompat.getColor(context, R.color.hint_color));
            viewHolder.itemRentalName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        viewHolder.itemRentalName.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Holds the icon and name views of one row, kept as the row's tag.
     */
    static class ViewHolder {
        ImageView itemRentalIv;
        TextView itemRentalName;

        ViewHolder(View view) {
            itemRentalIv = view.findViewById(R.id.item_rental_iv);
            itemRentalName = view.findViewById(R.id.item_rental_name);
        }
    }
}
