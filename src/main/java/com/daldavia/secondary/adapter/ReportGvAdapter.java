/*
 * Backs a grid of picked image paths followed by one trailing add cell. The count rule is list
 * size plus one, or a single cell for a null or empty list. Picture cells load through Glide and
 * show a delete button that reports onItemDelete; the add cell shows ic_add_jubao and reports
 * onSelected. The listener comes from the constructor and can be replaced with setListener.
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

public class ReportGvAdapter extends BaseAdapter {
    private List<String> list;

    private Context context;
    private LayoutInflater inflater;

    private ReportClickListener listener;

    public void setListener(ReportClickListener listener) {
        this.listener = listener;
    }

    public ReportGvAdapter(Context context, ReportClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Example: two paths give three cells, with indices 0 and 1 for pictures and 2 for the add
        // cell.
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
            convertView = inflater.inflate(R.layout.item_report_gv, parent, false);
            viewHolder = new PictureGvViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureGvViewHolder) convertView.getTag();
        }

        if (list != null && list.size() > 0 && position < list.size()){
            // ic_add_jubao is also the error image, so a failed load looks like the add cell but
            // still shows the delete button and ignores taps.
            GlideApp.with(context).load(list.get(position)).error(R.mipmap.ic_add_jubao).into(viewHolder.priceIv);
            // A recycled add cell may still hold an onSelected listener. Setting a null listener
            // does not reset clickability, so setClickable(false) is also needed to stop the
            // picture from taking taps.
            viewHolder.priceIv.setOnClickListener(null);
            viewHolder.priceIv.setClickable(false);
            viewHolder.deleteIv.setVisibility(View.VISIBLE);
            viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDelete(position);
                    }
                }
            });
        } else {
            // Here position equals list.size(), or 0 for an empty list.
            viewHolder.priceIv.setImageResource(R.mipmap.ic_add_jubao);
            viewHolder.deleteIv.setVisibility(View.GONE);
            viewHolder.priceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelected(position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the picture and delete views of one cell, kept as the cell's tag.
     */
    static class PictureGvViewHolder {
        ImageView priceIv;
        ImageView deleteIv;

        PictureGvViewHolder(View view) {
            priceIv = view.findViewById(R.id.item_report_iv);
            deleteIv = view.findViewById(R.id.item_report_delete);
        }
    }

    /**
     * onSelected comes only from the add cell and onItemDelete only from picture cells, each with
     * the cell's index.
     */
    public interface ReportClickListener {
        void onSelected(int position);

        void onItemDelete(int position);
    }
}
