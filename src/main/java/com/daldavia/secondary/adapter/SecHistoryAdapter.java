/*
 * Shows browsing history as a RecyclerView in which title rows and listing rows are mixed in one
 * list, told apart by each item's type field. Title rows are reported as sticky headers; the
 * sticky view gets an elevation of 2 while in use and 0 when released. Listing rows show a photo,
 * title, layout summary, prices, renovation text and a status tag. They report taps to an optional
 * RecyclerItemClickListener using the row's current position.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.layout_manager.StickyHeaders;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecHistoryListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class SecHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaders, StickyHeaders.ViewSetup {

    private Context context;
    /**
     * Holds both header and listing rows; setList keeps the reference, and a null list shows
     * nothing.
     */
    private List<SecHistoryListRes.QueryBean> list;

    /**
     * Optional and can be set at any time; clicks read this field when they happen, so a listener
     * set after binding still receives them.
     */
    private RecyclerItemClickListener listener;

    public SecHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setListener(RecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<SecHistoryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //1为标题，0为房源
    @Override
    public int getItemViewType(int position) {
        // Type 1 means a title row and every other type value a listing row. This is called only
        // for positions within getItemCount, which is 0 while the list is null.
        return list.get(position).getType() == 1 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // viewType is the value from getItemViewType, so 1 inflates the title layout and anything
        // else inflates the listing layout.
        if (viewType == 1) {
            //大标题
            viewHolder = new SecHistoryTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_list_title, parent, false));

        } else {
            //房源列表
            viewHolder = new SecHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sec_history_list, parent, false));

        }

        return viewHolder;
    }

    /**
     * Binds by holder class; title holders only get the title text. For listings, the status tag
     * follows a fixed order. roomQianyue equal to "1" wins and shows the signed icon with dark
     * text. Otherwise roomGroundingStatus "2" shows the on-sale icon with the same colors.
     * Anything else shows the third icon with grey text. Each branch sets all three text colors,
     * because a reused holder keeps the last row's colors.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //解析出数据
        SecHistoryListRes.QueryBean bean = list.get(position);


        //设置大标题
        if (viewHolder instanceof SecHistoryTitleViewHolder) {
            ((SecHistoryTitleViewHolder) viewHolder).typeNameTv.setText(bean.getRoomTitle());
        }

        //设置列表
        if (viewHolder instanceof SecHistoryViewHolder) {
            //加载图片
            String presentationPhotoUrl = bean.getRoomImg();
            // An empty photo URL sets the default image explicitly, so a recycled holder does not
            // keep the previous photo.
            if (TextUtils.isEmpty(presentationPhotoUrl)) {
                ((SecHistoryViewHolder) viewHolder).itemCollectionIv.setImageResource(R.mipmap.ic_list_default);

            } else {
                ImageUtils.loadingImageForList(context, presentationPhotoUrl, ((SecHistoryViewHolder) viewHolder).itemCollectionIv);

            }

            //item的点击事件
            ((SecHistoryViewHolder) viewHolder).parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // getLayoutPosition is read at click time, so the reported index follows
                        // the row's place in the current layout rather than the position at bind
                        // time.
                        listener.onItemClick(viewHolder.getLayoutPosition());
                    }
                }
            });

            ((SecHistoryViewHolder) viewHolder).itemCollectionName.setText(bean.getRoomTitle());

            // The summary joins rooms with 室, halls with 厅, area with ㎡, and the compound name,
            // separated by |.
            String otherText = bean.getRoomRoom() + "室" + bean.getRoomHall() + "厅|" +
                    bean.getRoomAcreage() + "㎡|" +
                    bean.getVillageName();

            ((SecHistoryViewHolder) viewHolder).itemCollectionIntroduction.setText(otherText);

            ((SecHistoryViewHolder) viewHolder).itemCollectionTotalPrice.setText
                    (bean.getRoomPrice()/ 10000.0 + "万");

            // Unit price is the total divided by the area, cut to a whole number. For example,
            // 1780000 over 89 gives 20000, shown as 20000/㎡ next to a total of 178.0万. An area of
            // 0 leaves the text blank.
            int unitPrice = (int) (bean.getRoomPrice()  / bean.getRoomAcreage());
            ((SecHistoryViewHolder) viewHolder).itemCollectionUnitPrice.setText(bean.getRoomAcreage() == 0 ? "" : unitPrice+
                    "/㎡");

            ((SecHistoryViewHolder) viewHolder).itemZX.setText(bean.getRoomDictionaryRenovation());

            //设置标签
            ((SecHistoryViewHolder) viewHolder).collectionIvTag.setVisibility(View.VISIBLE);

            //签约
            //1=已签约
            if (TextUtils.equals("1", bean.getRoomQianyue())) {
                ((SecHistoryViewHolder) viewHolder).collectionIvTag.setImageResource(R.mipmap.ic_list_hint_cj);

                //显示不同的字
                ((SecHistoryViewHolder) viewHolder).itemCollectionName.setTextColor(Color.parseColor("#FF101D37"));
                ((SecHistoryViewHolder) viewHolder).itemCollectionIntroduction.setTextColor(Color.parseColor("#FF1F2B44"));
                ((SecHistoryViewHolder) viewHolder).itemCollectionTotalPrice.setTextColor(Color.parseColor("#FFFB553E"));
                //在售
            } else if (TextUtils.equals("2", bean.getRoomGroundingStatus())) {
                ((SecHistoryViewHolder) viewHolder).collectionIvTag.setImageResource(R.mipmap.ic_list_hint_zs);

                //显示不同的字
                ((SecHistoryViewHolder) viewHolder).itemCollectionName.setTextColor(Color.parseColor("#FF101D37"));
                ((SecHistoryViewHolder) viewHolder).itemCollectionIntroduction.setTextColor(Color.parseColor("#FF1F2B44"));
                ((SecHistoryViewHolder) viewHolder).itemCollectionTotalPrice.setTextColor(Color.parseColor("#FFFB553E"));

            } else {
                ((SecHistoryViewHolder) viewHolder).collectionIvTag.setImageResource(R.mipmap.ic_list_hint_ts);

                //文字置灰
                ((SecHistoryViewHolder) viewHolder).itemCollectionName.setTextColor(Color.parseColor("#FF979797"));
                ((SecHistoryViewHolder) viewHolder).itemCollectionIntroduction.setTextColor(Color.parseColor("#FF979797"));
                ((SecHistoryViewHolder) viewHolder).itemCollectionTotalPrice.setTextColor(Color.parseColor("#FF979797"));
            }
        }
    }

    //List的长度
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public boolean isStickyHeader(int position) {
        // Headers are exactly the rows whose view type is 1.
        return getItemViewType(position) == 1;
    }


    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // Lifts the header to elevation 2 while it serves as the sticky view; teardown resets it
        // to 0, so a recycled header row lies flat again.
        ViewCompat.setElevation(stickyHeader, 2.0f);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 0.0f);
    }

    static class SecHistoryTitleViewHolder extends RecyclerView.ViewHolder {
        TextView typeNameTv;

        SecHistoryTitleViewHolder(View itemView) {
            super(itemView);

            typeNameTv = itemView.findViewById(R.id.item_history_list_title_tv);
        }

    }


    /**
     * parentLayout is the click target for the whole row; the other views are filled again on
     * every bind.
     */
    static class SecHistoryViewHolder extends RecyclerView.ViewHolder {
        //item的外布局
        ConstraintLayout parentLayout;

        ImageView itemCollectionIv;
        ImageView collectionIvTag;

        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;
        TextView itemZX;


        SecHistoryViewHolder(View itemView) {
            super(itemView);

            itemCollectionIv = itemView.findViewById(R.id.item_sec_history_iv);
            collectionIvTag = itemView.findViewById(R.id.item_sec_history_iv_tag);

            itemCollectionName = itemView.findViewById(R.id.item_sec_history_name);
            itemCollectionIntroduction = itemView.findViewById(R.id.item_sec_history_introduction);
            itemCollectionTotalPrice = itemView.findViewById(R.id.item_sec_history_total_price);
            itemCollectionUnitPrice = itemView.findViewById(R.id.item_sec_history_unit_price);
            itemZX = itemView.findViewById(R.id.item_sec_history_zx);

            parentLayout = itemView.findViewById(R.id.item_sec_history_parent);

        }

    }

}
