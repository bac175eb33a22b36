/*
 * Shows a photo gallery in a RecyclerView with title rows between the photos, choosing each row's
 * layout from the item's type. Title items show their name, and other items load an image from
 * their path and may show a play button. Taps on an image go to an optional PhotoViewClick
 * listener, which is read when the tap happens, so it can be set after rows are bound.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.NewHousePhotoBean;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewHousePhotoBean> photoList;
    private Context context;
    /**
     * Type values carried by NewHousePhotoBean. Only 1 means a title; every other value is a
     * normal image row.
     */
    private final int ITEM_VIEW_TYPE_TITLE = 1;
    private final int ITEM_VIEW_TYPE_NORMAL = 0;
    private PhotoViewClick clickListener;

    public void setClickListener(PhotoViewClick clickListener) {
        this.clickListener = clickListener;
    }

    public PhotoAdapter(List<NewHousePhotoBean> photoList, Context context) {
        this.photoList = photoList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of type 1 gives a title row, while type 0 or 5 gives an image row.
        return photoList.get(position).getType() == ITEM_VIEW_TYPE_TITLE ? ITEM_VIEW_TYPE_TITLE : ITEM_VIEW_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than the normal code builds a title holder, which matches
        // getItemViewType returning only these two codes.
        if (viewType == ITEM_VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_normal_rv, parent, false);
            holder = new RvImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_title_rv, parent, false);
            holder = new RvTextViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RvImageViewHolder) {
            RvImageViewHolder holder = (RvImageViewHolder) viewHolder;
            ImageUtils.loadingImageForList(context, photoList.get(position).getPath(), holder.photoIv, R.drawable.bg_image_loading);
            // A new listener is attached on every bind and replaces the one left from the row's
            // previous item.
            holder.photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Reads the field and the layout position when the tap happens, not when
                        // the row was bound. The position counts title rows too.
                        clickListener.onPhotoViewClick(viewHolder.getLayoutPosition());
                    }
                }
            });
            // state 25 marks a video item
            holder.playBtn.setVisibility(photoList.get(position).getState() == 25 ? View.VISIBLE : View.GONE);
        } else {
            RvTextViewHolder holder = (RvTextViewHolder) viewHolder;
            // Title rows only set their text and take no clicks.
            holder.title.setText(photoList.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the type and bind callbacks are never called.
        return photoList == null ? 0 : photoList.size();
    }

    static class RvImageViewHolder extends RecyclerView.ViewHolder {
        ImageView photoIv;
        ImageView playBtn;

        RvImageViewHolder(@NonNull View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.item_photo_iv);
            playBtn = itemView.findViewById(R.id.item_photo_iv_btn);
        }
    }

    static class RvTextViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        RvTextViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_photo_tv);
        }
    }

    /**
     * Callback for image taps. It receives the tapped row's layout position in the full list,
     * title rows included.
     */
    public interface PhotoViewClick {
        void onPhotoViewClick(int position);
    }
}
