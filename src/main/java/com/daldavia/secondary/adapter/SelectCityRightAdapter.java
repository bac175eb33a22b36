/*
 * Shows a plain list of strings in a RecyclerView, one item_home_select_city_right row per string.
 * setList replaces the data and redraws, and getItem lets a caller read the string behind a
 * position. A null list counts as empty, so no rows are bound until a list is set.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;

import java.util.List;

public class SelectCityRightAdapter extends RecyclerView.Adapter<SelectCityRightAdapter.RightViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> list;

    public SelectCityRightAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public String getItem(int index) {
        // Returns an empty string rather than null while no list is set.
        return list == null ? "" : list.get(index);
    }

    @Override
    public RightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightViewHolder(inflater.inflate(R.layout.item_home_select_city_right, parent, false));
    }

    @Override
    public void onBindViewHolder(RightViewHolder holder, int position) {
        holder.textView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class RightViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        RightViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.ihscr_tag);
        }
    }
}
