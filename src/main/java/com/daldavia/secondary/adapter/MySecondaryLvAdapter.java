/*
 * Binds listing records (MySecondaryListRes.QueryBean) into item_my_secondary_lv rows, each with
 * an image, a review status, a room summary, prices and up to three action buttons. The caller
 * fixes flag in the constructor and later supplies data through setList, which redraws the list.
 * getView reuses rows through ViewHolder and stamps each button with its row position. The adapter
 * is itself the click listener for all three buttons: onClick turns the button id and the stamped
 * position into a call on the SecondaryItemClickListener set through setListener.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.MySecondaryListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class MySecondaryLvAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Holds the caller's list reference as given and is null until setList is called; getCount
     * treats null as an empty list.
     */
    private List<MySecondaryListRes.QueryBean> list;
    private SecondaryItemClickListener listener; //底部按钮点击接口
    private int flag; //1:显示下架/改价和编辑按钮,其他:显示重新上架/彻底删除

    /**
     * flag cannot change after construction, so one instance always shows one set of button
     * labels.
     */
    public MySecondaryLvAdapter(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    public void setListener(SecondaryItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<MySecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_secondary_lv, parent, false);
            holder = new ViewHolder(convertView);
            // Listeners are attached only when a row is first inflated. Recycled rows keep them,
            // and only the position tags are refreshed on each bind.
            holder.itemEsfGj.setOnClickListener(this);
            holder.itemEsfXj.setOnClickListener(this);
            holder.bjTv.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MySecondaryListRes.QueryBean item = list.get(position);
        ImageUtils.loadingImageForList(context, item.getRoomImg(), holder.itemEsfIv);
        // Values other than 1, 2 or 3 change neither the label's text nor its color.
        switch (item.getRoomStatus() /*1,待审核 2,已通过 3,已驳回*/ ) {
            case 1:
                holder.itemEsfState.setText("待审核");
                holder.itemEsfState.setTextColor(Color.parseColor("#979797"));
                break;
            case 2:
                holder.itemEsfState.setText("已通过");
                holder.itemEsfState.setTextColor(ContextCompat.getColor(context, R.color.color_dd_blue));
                break;
            case 3:
                holder.itemEsfState.setText("已驳回");
                holder.itemEsfState.setTextColor(Color.parseColor("#979797"));
                break;
        }
        /**
         * roomFlag 为 "1" 时: 左侧不认领 右侧认领, 隐藏编辑
         * 否则: 左侧下架/重新上架 右侧改价/彻底删除, 编辑按钮仅在 flag 为 1 时显示
         */
        if (TextUtils.equals(item.getRoomFlag(), "1")) {
            holder.itemEsfXj.setText("不认领");
            holder.itemEsfGj.setText("认领");
            holder.bjTv.setVisibility(View.GONE);
        } else {
            // Both branches rewrite both button texts and the edit button's visibility, so a
            // recycled row never keeps labels from a row with a different roomFlag.
            holder.itemEsfXj.setText(flag == 1 ? "下架" : "重新上架");
            holder.itemEsfGj.setText(flag == 1 ? "改价" : "彻底删除");
            holder.bjTv.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        }
        // Empty or null room and hall counts fall back to "0". For example, room "3" and hall null
        // give "3室0厅|" followed by the area and "㎡".
        String shi = TextUtils.isEmpty(item.getRoomRoom()) ? "0" : item.getRoomRoom();
        String ting = TextUtils.isEmpty(item.getRoomHall()) ? "0" : item.getRoomHall();
        String mj = "" + item.getRoomAcreage();
        String content = shi + "室" + ting + "厅" + "|" + mj + "㎡";
        holder.itemEsfContent.setText(content);
        // The total price below is the raw price over 10000.0 with no rounding: 1250000 shows
        // "125.0万" and 1234567 shows "123.4567万".
        holder.itemEsfTitle.setText(item.getRoomTitle());
        //总价
        holder.itemEsfZj.setText((item.getRoomPrice() / 10000.0) + "万");
        //单价
        holder.itemEsfDj.setText("" + item.getRoomMPrice());
        // These tags are refreshed on every bind, so a recycled button reports the row it
        // currently shows; onClick reads them back with an int cast.
        holder.itemEsfXj.setTag(position);
        holder.itemEsfGj.setTag(position);
        holder.bjTv.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // Every button routed here was tagged with an Integer in getView, which this cast depends
        // on. If no listener is set, the click does nothing.
        int tag = (int) v.getTag();
        switch (v.getId()) {
            case R.id.item_esf_xj: //左侧按钮,下架,不认领
                if (listener != null) {
                    listener.onBottomLeftClick(tag);
                }
                break;
            case R.id.item_esf_gj: //右侧按钮,改价,认领
                if (listener != null) {
                    listener.onBottomRightClick(tag);
                }
                break;
            case R.id.item_esf_bj: //编辑按钮
                if (listener != null) {
                    listener.onBjLeftClick(tag);
                }
                break;
            default:

                break;
        }

    }

    /**
     * Each callback receives the list index of the tapped row. What the left and right buttons
     * stand for depends on that row's roomFlag and on the adapter's flag, so an implementer must
     * check both.
     */
    public interface SecondaryItemClickListener {
        void onBottomLeftClick(int position);

        void onBottomRightClick(int position);

        void onBjLeftClick(int position);
    }

    /**
     * Caches the nine child views found once per inflated row, so rebinding does not repeat
     * findViewById.
     */
    static class ViewHolder {

        TextView itemEsfState;
        ImageView itemEsfIv;
        TextView itemEsfTitle;
        TextView itemEsfContent;
        TextView itemEsfZj;
        TextView itemEsfDj;
        TextView itemEsfGj;
        TextView itemEsfXj;
        TextView bjTv;

        ViewHolder(View view) {
            itemEsfState = view.findViewById(R.id.item_esf_state);
            itemEsfIv = view.findViewById(R.id.item_esf_iv);
            itemEsfTitle = view.findViewById(R.id.item_esf_title);
            itemEsfContent = view.findViewById(R.id.item_esf_content);
            itemEsfZj = view.findViewById(R.id.item_esf_zj);
            itemEsfDj = view.findViewById(R.id.item_esf_dj);
            itemEsfGj = view.findViewById(R.id.item_esf_gj);
            itemEsfXj = view.findViewById(R.id.item_esf_xj);
            bjTv = view.findViewById(R.id.item_esf_bj);
        }
    }
}
