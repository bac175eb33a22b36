/*
 * Feeds a RecyclerView with four kinds of row, picked by each bean's itemType: 1 gives a no-data
 * placeholder, 2 a title header, 4 an agent card, and any other value a normal listing row.
 * onCreateViewHolder inflates one layout per view type, and onBindViewHolder dispatches on the
 * holder class. Listing rows get a formatted title, prices, a summary with floor information, a
 * badge and a row of tags. Agent rows get a photo, name, two text fields and call and message
 * buttons. Row clicks go to the optional RecyclerViewItemClickListener, and agent button clicks go
 * to the optional AgentClickListener; placeholder and title rows bind nothing.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.my_interface.RecyclerViewItemClickListener;
import com.daldavia.secondary.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AllSecRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives agent-card button taps: type 1 comes from the phone button and type 2 from the
     * message button, always with the bean bound to that card.
     */
    public interface AgentClickListener {
        void onGwListClick(int type,SecondaryListRes.QueryBean bean);
    }

    private Context context;
    //房源列表
    private List<SecondaryListRes.QueryBean> list;

    /**
     * One-decimal format for the total price in units of 万, for example 98.76 becomes "98.8".
     */
    private DecimalFormat df = new DecimalFormat("0.0");

    private RecyclerViewItemClickListener listener;

    private AgentClickListener gwClickListener;

    /**
     * Internal view-type codes; these are separate from the bean's itemType values, which
     * getItemViewType maps onto them (itemType 1 to NO_DATA, 2 to TITLE, 4 to DATA).
     */
    private final int NORMAL = 1;
    private final int NO_DATA = 2;
    private final int TITLE = 3;
    private final int DATA = 4;

    public AllSecRvAdapter(Context context) {
        this.context = context;
    }

    public void setListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setGwClickListener(AgentClickListener gwClickListener) {
        this.gwClickListener = gwClickListener;
    }

    /**
     * Keeps the caller's list reference and rebinds everything; null yields zero items.
     */
    public void setList(List<SecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from NORMAL, so any itemType other than 1, 2 or 4 (for example 0 or 3) renders as
        // a listing row. Only positions below getItemCount reach this method, so the list is
        // non-null here.
        int res = NORMAL;
        SecondaryListRes.QueryBean bean = list.get(position);
        if (bean.getItemType() == 1) {
            res = NO_DATA;
        } else if (bean.getItemType() == 2) {
            res = TITLE;
        } else if (bean.getItemType() == 4) {
            res = DATA;
        }
        return res;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder;
        // Each view type gets its own layout and holder class, and onBindViewHolder relies on that
        // class to decide what to bind.
        if (viewType == NO_DATA) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sec_no_data, parent, false);
            holder = new NoDataViewHolder(view);
        } else if (viewType == TITLE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sec_tz_title, parent, false);
            holder = new TitleViewHolder(view);
        } else if (viewType == DATA) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sec_tz_agent, parent, false);
            holder = new AgentViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_collection_sec_list, parent, false);
            holder = new NormalViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {


        // Only listing and agent holders are filled in; placeholder and title rows keep their
        // inflated layout unchanged.
        if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder collectionViewHolder = (NormalViewHolder) viewHolder;
            final SecondaryListRes.QueryBean queryBean = list.get(i);
            String roomTitle;
            // A positive getGood value prefixes "【优选】" to the title.
            if (queryBean.getGood() > 0) {
                roomTitle = "【优选】" + queryBean.getRoomTitle();
            } else {
                roomTitle = queryBean.getRoomTitle();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(roomTitle);
            // The prefix is four UTF-16 characters (【, 优, 选, 】), so the span from 0 to 4 colours
            // exactly the prefix red and leaves the title in the default colour.
            if (queryBean.getGood() > 0) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            collectionViewHolder.itemCollectionName.setText(builder);

            // Total price divided by 10000 and formatted with one decimal, for example 1250000
            // shows "125.0万".
            String s = df.format(queryBean.getRoomPrice() / 10000) + "万";
            collectionViewHolder.itemCollectionTotalPrice.setText(s);

            try {
                // Zero acreage gives an empty unit price; otherwise the quotient is truncated, for
                // example 1500000 over 89 shows "16853元/㎡". Any exception during this step clears
                // the field.
                s = queryBean.getRoomAcreage() == 0 ? "" : (int)(queryBean.getRoomPrice() / queryBean.getRoomAcreage()) + "元/㎡";
                collectionViewHolder.itemCollectionUnitPrice.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
                collectionViewHolder.itemCollectionUnitPrice.setText("");
            }


            // Empty room and hall counts become "0" so the summary keeps its "<n>室<n>厅" shape.
            String room = TextUtils.isEmpty(queryBean.getRoomRoom()) ? "0" : queryBean.getRoomRoom();
            String hall = TextUtils.isEmpty(queryBean.getRoomHall()) ? "0" : queryBean.getRoomHall();
            String acreage = queryBean.getRoomAcreage() + "";
            String orientation = queryBean.getRoomDictionaryOrientationName();
            String villageName = queryBean.getVillageName();

            //楼层和总楼层
            if (TextUtils.isEmpty(queryBean.getRoomSumFloor())) {
                // Without a total floor count only the floor name is used; with one, the text
                // becomes "<floorName>共18层" for a total of "18".
                s = queryBean.getRoomFloorName();
            } else {
                s = queryBean.getRoomFloorName() + "共" + queryBean.getRoomSumFloor() + "层";
            }


            // Summary order is layout, acreage, floor text, orientation and village, for example
            // "3室2厅|<acreage>㎡|<floor>|<orientation>|<village>".
            s = room + "室" + hall + "厅|" + acreage + "㎡|" + s + "|" + orientation + "|" + villageName;
            collectionViewHolder.itemCollectionIntroduction.setText(s);

            collectionViewHolder.zxTextView.setText(queryBean.getRoomDictionaryRenovationName());


            // roomTypeId "1149" selects the wt badge and everything else selects the zm badge;
            // both branches set it visible, so listing rows always show a badge.
            if (TextUtils.equals("1149", queryBean.getRoomTypeId())) {
                collectionViewHolder.collectionIvTag.setVisibility(View.VISIBLE);
                collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
            } else {
                collectionViewHolder.collectionIvTag.setVisibility(View.VISIBLE);
                collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
            }

            ImageUtils.loadingImageForList(context, queryBean.getRoomImg(), collectionViewHolder.itemCollectionIv);

            // The listener is replaced on every bind. It reads getLayoutPosition when tapped
            // instead of the bound index, so the reported position matches the current layout.
            collectionViewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(viewHolder.getLayoutPosition());
                    }
                }
            });


            //房源标签
            if (TextUtils.isEmpty(queryBean.getRoomTag())) {
                // With no tags the container is hidden. Otherwise its children are removed first,
                // because a recycled holder still carries the tag views from its previous bind.
                collectionViewHolder.tagParent.setVisibility(View.GONE);
            } else {
                collectionViewHolder.tagParent.setVisibility(View.VISIBLE);
                collectionViewHolder.tagParent.removeAllViews();


                // Tags arrive as one comma-separated string; each piece becomes one chip.
                String[] strings = queryBean.getRoomTag().split(",");

                // Dimension resources converted to whole pixels; the text size is later applied in
                // pixel units, so it is not scaled a second time.
                int verticalPad = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
                int horizontalPad = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
                int textSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);

                //是否是新上房源
                boolean newHouse = DateTools.isNewHouse(queryBean.getCreateDate());

                //标签长度
                int len = strings.length;
                //正常显示标签个数
                int maxLen = 4;

                // One LayoutParams instance is shared by every chip in the row, giving each chip
                // the same right margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = horizontalPad;

                // When DateTools reports the creation date as recent, a "新上房源" chip is placed
                // first, styled like the others.
                if (newHouse) {
                    TextView textView = new TextView(context);
                    textView.setText("新上房源");
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(horizontalPad, verticalPad, horizontalPad, verticalPad);
                    textView.setTextColor(Color.parseColor("#FF7CADCB"));
                    textView.setBackgroundResource(R.drawable.bg_bq);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setLayoutParams(layoutParams);
                    collectionViewHolder.tagParent.addView(textView);
                }

                // The new-listing chip uses one of the four slots: with six tags, a new listing
                // shows that chip plus three tags, while an older one shows four tags.
                if (newHouse) {
                    maxLen--;
                }

                int i1 = 0;
                // Walks every tag but only the first maxLen are added; the rest are silently
                // dropped.
                while (i1 < len) {
                    if (i1 < maxLen) {
                        final TextView textView = new TextView(context);
                        textView.setText(strings[i1]);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(horizontalPad, verticalPad, horizontalPad, verticalPad);
                        textView.setTextColor(Color.parseColor("#FF7CADCB"));
                        textView.setBackgroundResource(R.drawable.bg_bq);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        textView.setLayoutParams(layoutParams);
                        collectionViewHolder.tagParent.addView(textView);
                    }
                    ++i1;
                }
            }


        } else if (viewHolder instanceof AgentViewHolder) {
            // Agent card: the photo is loaded with a circular crop and falls back to the default
            // avatar if loading fails.
            AgentViewHolder gwViewHolder = (AgentViewHolder) viewHolder;
            final SecondaryListRes.QueryBean bean = list.get(i);

            GlideApp.with(context).load(bean.getAgentPhoto()).error(R.mipmap.ic_default_avatar).circleCrop().into(gwViewHolder.heardIv);
            gwViewHolder.nameTv.setText(bean.getAgentName());
            gwViewHolder.pidNameTv.setText(bean.getAgentPidName());
            gwViewHolder.fwTv.setText(bean.getAgentAreaName());

            //打电话
            gwViewHolder.telIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gwClickListener != null) {
                        gwClickListener.onGwListClick(1,bean);
                    }
                }
            });
            //发消息
            gwViewHolder.imIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gwClickListener != null) {
                        gwClickListener.onGwListClick(2,bean);
                    }
                }
            });
        }
    }

    //暂无房源
    static class NoDataViewHolder extends RecyclerView.ViewHolder {
        NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    //头部标签
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the agent card's avatar, three text fields and the message and phone buttons.
     */
    static class AgentViewHolder extends RecyclerView.ViewHolder {
        private ImageView heardIv;
        private TextView nameTv;
        private TextView pidNameTv;
        private TextView fwTv;

        private ImageView imIv;
        private ImageView telIv;

        AgentViewHolder(View itemView) {
            super(itemView);

            heardIv = itemView.findViewById(R.id.sec_agent_iv);
            nameTv = itemView.findViewById(R.id.sec_agent_name);
            pidNameTv = itemView.findViewById(R.id.sec_agent_pid_tv);
            fwTv = itemView.findViewById(R.id.sec_agent_fw);

            imIv = itemView.findViewById(R.id.sec_agent_im_iv);
            telIv = itemView.findViewById(R.id.sec_agent_tel_iv);
        }
    }

    //正常房源
    static class NormalViewHolder extends RecyclerView.ViewHolder {

        View line;
        ConstraintLayout parent;
        TextView zxTextView;

        ImageView itemCollectionIv;
        ImageView collectionIvTag;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;

        LinearLayout tagParent;

        NormalViewHolder(View view) {
            super(view);
            line = view.findViewById(R.id.item_collection_line);
            parent = view.findViewById(R.id.item_collection_parent);
            zxTextView = (TextView) view.findViewById(R.id.item_collection_zx);


            itemCollectionIv = (ImageView) view.findViewById(R.id.item_collection_iv);
            collectionIvTag = (ImageView) view.findViewById(R.id.item_collection_iv_tag);
            itemCollectionName = (TextView) view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = (TextView) view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = (TextView) view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = (TextView) view.findViewById(R.id.item_collection_unit_price);

            tagParent = view.findViewById(R.id.item_collection_tag_parent);
        }
    }
}
