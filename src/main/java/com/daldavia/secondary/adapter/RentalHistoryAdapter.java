/*
 * Mixes header rows and room rows in one RecyclerView list. getItemViewType returns 1 for entries
 * of type 1 and 0 otherwise; onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills a row according to its holder class. Through StickyHeaders, type-1 rows are reported as
 * sticky headers; the setup and teardown callbacks raise a pinned header's elevation to 2 and
 * return it to 0. Room rows show an image, title, summary, monthly price and a status tag with
 * matching colors, and taps report the row's current layout position to the listener.
 */
package com.daldavia.secondary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.layout_manager.StickyHeaders;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.RentalHistoryListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class RentalHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * Headers and rooms share this one list, so the order of entries decides which rooms fall
     * under which header.
     */
    private List<RentalHistoryListRes.QueryBean> list;
    private Context context;
    private RecyclerItemClickListener listener;

    public void setListener(RecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public RentalHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<RentalHistoryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Example: entry types [1, 0, 0, 1, 0] give header rows at 0 and 3 and room rows elsewhere;
     * any type other than 1 renders as a room.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getType() == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new RentalHistoryTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_list_title, parent, false));
        }
        return new RentalHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rental_history_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        RentalHistoryListRes.QueryBean queryBean = list.get(position);

        // Header rows show the entry's roomTitle as their text.
        if (viewHolder instanceof RentalHistoryTitleViewHolder) {
            ((RentalHistoryTitleViewHolder) viewHolder).typeNameTv.setText(queryBean.getRoomTitle());
        }

        if (viewHolder instanceof RentalHistoryViewHolder) {
            ImageUtils.loadingImageForList(context, queryBean.getRoomImg(), ((RentalHistoryViewHolder) viewHolder).roomIv);
            ((RentalHistoryViewHolder) viewHolder).roomTitleTv.setText(queryBean.getRoomTitle());

            // Example: room 2, hall 1, acreage 89 and village V give "2室1厅|89㎡|V".
            String introduction = queryBean.getRoomRoom() + "室" + queryBean.getRoomHall() + "厅" +
                    "|" + queryBean.getRoomAcreage() + "㎡|" + queryBean.getVillageName();
            ((RentalHistoryViewHolder) viewHolder).introductionTv.setText(introduction);

            // The int cast truncates toward zero, so 2999.9 shows as "2999元/月". If reading or
            // casting the price throws, the row shows "0元/月".
            try {
                String amount = (int) queryBean.getRoomPrice() + "元/月";
                ((RentalHistoryViewHolder) viewHolder).priceTv.setText(amount);
            } catch (Exception e) {
                e.printStackTrace();
                ((RentalHistoryViewHolder) viewHolder).priceTv.setText("0元/月");
            }

            ((RentalHistoryViewHolder) viewHolder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads getLayoutPosition when the tap happens, not the bound position, so
                        // the index stays current if rows move without a rebind.
                        listener.onItemClick(viewHolder.getLayoutPosition());
                    }
                }
            });

            // A contract flag of "1" takes precedence; grounding status "2" is checked only when
            // that flag is not "1", and every other combination gets the third style. Each branch
            // sets the tag and all three text colors, so recycled rows keep no stale styling.
            if (TextUtils.equals("1", queryBean.getRoomQianyue())) {
                //已签约
                ((RentalHistoryViewHolder) viewHolder).tagTv.setImageResource(R.mipmap.ic_list_hint_yz);
                ((RentalHistoryViewHolder) viewHolder).roomTitleTv.setTextColor(Color.parseColor("#FF101D37"));
                ((RentalHistoryViewHolder) viewHolder).introductionTv.setTextColor(Color.parseColor("#FF1F2B44"));
                ((RentalHistoryViewHolder) viewHolder).priceTv.setTextColor(Color.parseColor("#FFFB553E"));
            } else if (TextUtils.equals("2", queryBean.getRoomGroundingStatus())) {
                //租赁中
                ((RentalHistoryViewHolder) viewHolder).tagTv.setImageResource(R.mipmap.ic_list_hint_zz);
                ((RentalHistoryViewHolder) viewHolder).roomTitleTv.setTextColor(Color.parseColor("#FF101D37"));
                ((RentalHistoryViewHolder) viewHolder).introductionTv.setTextColor(Color.parseColor("#FF1F2B44"));
                ((RentalHistoryViewHolder) viewHolder).priceTv.setTextColor(Color.parseColor("#FFFB553E"));
            } else {
                //已下架
                ((RentalHistoryViewHolder) viewHolder).tagTv.setImageResource(R.mipmap.ic_list_hint_xj);
                ((RentalHistoryViewHolder) viewHolder).roomTitleTv.setTextColor(Color.parseColor("#FF979797"));
                ((RentalHistoryViewHolder) viewHolder).introductionTv.setTextColor(Color.parseColor("#FF979797"));
                ((RentalHistoryViewHolder) viewHolder).priceTv.setTextColor(Color.parseColor("#FF979797"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Uses the same test as the view type: only type-1 entries pin.
     */
    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // Applied to the header while it is pinned; the elevation of 2 lets it cast a shadow over
        // the rows scrolling beneath it.
        ViewCompat.setElevation(stickyHeader, 2.0f);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        // Resets the elevation to 0 when the view stops being the pinned header, so it does not
        // keep the shadow in the normal list.
        ViewCompat.setElevation(stickyHeader, 0.0f);
    }

    /**
     * Holds the room-row views; parentLayout is the tap target for the whole row.
     */
    static class RentalHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView roomIv;
        ImageView tagTv;
        TextView roomTitleTv;
        TextView introductionTv;
        TextView priceTv;
        ConstraintLayout parentLayout;

        RentalHistoryViewHolder(View itemView) {
            super(itemView);
            roomTitleTv = itemView.findViewById(R.id.item_rental_history_name);
            introductionTv = itemView.findViewById(R.id.item_rental_history_introduction);
            priceTv = itemView.findViewById(R.id.item_rental_history_price);
            roomIv = itemView.findViewById(R.id.item_rental_history_iv);
            tagTv = itemView.findViewById(R.id.item_rental_history_iv_tag);
            parentLayout = itemView.findViewById(R.id.item_rental_history_parent);
        }
    }

    static class RentalHistoryTitleViewHolder extends RecyclerView.ViewHolder {
        TextView typeNameTv;

        RentalHistoryTitleViewHolder(View itemView) {
            super(itemView);
            typeNameTv = itemView.findViewById(R.id.item_history_list_title_tv);
        }
    }
}
