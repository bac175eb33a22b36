/*
 * Backs a grid of picture URLs that always ends with one extra "add" cell. getCount reports the
 * list size plus one, and getView fills positions below the list size with Glide-loaded pictures
 * and a delete button, and the final position with the add-photo image. Taps go to a
 * PictureClickListener, which receives this adapter's partPosition along with the cell index. When
 * partPosition is 0, pictures also carry a flag that marks the one whose index equals
 * selectedNumber.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;

import java.util.List;

public class PictureGvAdapter extends BaseAdapter {
    private List<String> list;
    private int partPosition;
    /**
     * Only read when partPosition is 0; a value outside 0..list.size()-1 leaves every flag showing
     * ic_normal_mr.
     */
    private int selectedNumber;//是否选中封面，选中值等于索引

    private Context context;
    private LayoutInflater inflater;

    private PictureClickListener listener;

    public void setListener(PictureClickListener listener) {
        this.listener = listener;
    }

    public PictureGvAdapter(Context context, int partPosition) {
        this.context = context;
        this.partPosition = partPosition;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as given; notifyDataSetChanged makes the grid call
     * getCount and getView again with the new data.
     */
    public void setList(List<String> list, int selectedNumber) {
        this.selectedNumber = selectedNumber;
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Example: three URLs give four cells, indices 0–2 for pictures and 3 for the add cell; a
        // null or empty list gives only the add cell at index 0.
        if (list != null && !list.isEmpty()){
            return list.size() + 1;
        } else {
            return 1;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        PictureGvViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_price_gv, parent, false);
            viewHolder = new PictureGvViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureGvViewHolder) convertView.getTag();
        }

        // A recycled view may come from either branch, so each branch sets the visibility and
        // click listeners of the views it uses.
        if (list != null && position < list.size()){
            GlideApp.with(context)
                    .load(list.get(position))
                    .error(R.mipmap.ic_list_default)
                    .into(viewHolder.priceIv);
            // The flag image shows ic_selected_mr only at the index equal to selectedNumber, and
            // only for the adapter built with partPosition 0.
            if (partPosition == 0) {
                viewHolder.flagIV.setVisibility(View.VISIBLE);
                viewHolder.flagIV.setImageResource(position == selectedNumber ? R.mipmap.ic_selected_mr : R.mipmap.ic_normal_mr);
            } else {
                viewHolder.flagIV.setVisibility(View.GONE);
            }
            viewHolder.deleteIv.setVisibility(View.VISIBLE);
            // The final position is captured by the anonymous listener, so each bind replaces the
            // listener with one for the index just bound.
            viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDelete(partPosition, position);
                    }
                }
            });

            viewHolder.priceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemPriceSelect(partPosition, position);
                    }
                }
            });
        } else {
            viewHolder.deleteIv.setVisibility(View.GONE);
            viewHolder.flagIV.setVisibility(View.GONE);
            viewHolder.priceIv.setImageResource(R.mipmap.ic_add_photo);
            // Here position equals list.size(), or 0 for an empty list: the add cell's index.
            viewHolder.priceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelected(partPosition, position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the three ImageViews looked up once per inflated view and stored as that view's tag.
     */
    static class PictureGvViewHolder {
        ImageView priceIv;
        ImageView deleteIv;
        ImageView flagIV;

        PictureGvViewHolder(View view) {
            priceIv = view.findViewById(R.id.item_price_ic);
            deleteIv = view.findViewById(R.id.item_price_delete);
            flagIV = view.findViewById(R.id.item_price_flag);
        }
    }

    /**
     * Every callback gets the adapter's partPosition and the cell index; onSelected comes from the
     * add cell, onItemDelete and onItemPriceSelect from picture cells.
     */
    public interface PictureClickListener {
        void onSelected(int partPosition, int position);

        void onItemDelete(int partPosition, int position);

        void onItemPriceSelect(int partPosition, int position);
    }
}
