/*
 * Shows coupon records as ListView rows and reuses row views through a holder kept in each view's
 * tag. setList swaps in the records and a type value, then asks for a redraw. getView writes the
 * dates, the logo, either an amount or a discount, a description, and background and button images
 * chosen by discountType. When a CouponReceiveListener is set, tapping the button of a coupon that
 * isHave marks as not yet held calls onReceive with that row's position.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.CouponListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private List<CouponListRes.QueryBean> list;
    private final Context context;
    private int type;
    /**
     * While this is null, no row button is clickable. It is checked at bind time, so setting it
     * after rows are shown only takes effect on the next redraw.
     */
    private CouponReceiveListener listener;

    public void setListener(CouponReceiveListener listener) {
        this.listener = listener;
    }

    public CouponListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, and a null list yields no rows. The type value is stored next
     * to it.
     */
    public void setList(List<CouponListRes.QueryBean> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null ? 0 : list.size();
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
        CouponListViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
            viewHolder = new CouponListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponListViewHolder) convertView.getTag();
        }
        CouponListRes.QueryBean queryBean = list.get(position);
        viewHolder.itemTime.setText(queryBean.getDiscountStartDate());
        viewHolder.itemEndTime.setText(queryBean.getDiscountEndDate());
        // The logo is loaded through ImageUtils.loadingImageForList into the row's image view.
        ImageUtils.loadingImageForList(context, queryBean.getCompanyLogo(), viewHolder.itemIv);
        // A positive discount amount is shown as money. Otherwise discountZhekou is shown as a
        // fold count: it is multiplied by 10 as it is, so "0.85" gives "8.5折" and "0.8" "8折".
        if (queryBean.getDiscountMoney() > 0) {
            viewHolder.itemMoney.setText(String.valueOf(queryBean.getDiscountMoney()));
        } else {
            double v = MyTools.stringToDouble(queryBean.getDiscountZhekou());
            String zk = BigDecimal.valueOf(v).movePointRight(1).stripTrailingZeros().toPlainString();
            viewHolder.itemMoney.setText(zk + "折");
        }
        viewHolder.itemTv1.setText(queryBean.getDiscountDescription());

        // Code "2" picks resource set 1, "3" picks set 2 and "1" picks set 3, each for the
        // background, type icon and button. isHave then chooses between the two button images of
        // that set. Any other code sets nothing, so the row keeps the images its view already had.
        String discountType = queryBean.getDiscountType();
        switch (discountType) {
            case "2":
                viewHolder.itemBg.setBackgroundResource(R.mipmap.bg_type1);
                viewHolder.itemTypeIv.setImageResource(R.mipmap.ic_list_type1);
                viewHolder.itemBtn.setImageResource(queryBean.isHave()?R.mipmap.ic_type1_yl: R.mipmap.ic_type1_l);
                break;
            case "3":
                viewHolder.itemBg.setBackgroundResource(R.mipmap.bg_type2);
                viewHolder.itemTypeIv.setImageResource(R.mipmap.ic_list_type2);
                viewHolder.itemBtn.setImageResource(queryBean.isHave()?R.mipmap.ic_type2_yl: R.mipmap.ic_type2_l);
                break;
            case "1":
                viewHolder.itemBg.setBackgroundResource(R.mipmap.bg_type3);
                viewHolder.itemTypeIv.setImageResource(R.mipmap.ic_list_type3);
                viewHolder.itemBtn.setImageResource(queryBean.isHave()?R.mipmap.ic_type3_yl: R.mipmap.ic_type3_l);
                break;
            default:
                break;
        }
        // The button is wired only for coupons not yet held and only when a listener exists.
        // Position is captured per bind, so each rebind attaches a new lambda for the current row.
        if (listener != null && !queryBean.isHave()) {
            viewHolder.itemBtn.setOnClickListener(v -> listener.onReceive(position));
        } else {
            // 复用的视图可能还留着其他条目的领取监听
            viewHolder.itemBtn.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Looks up every child view once per inflated row, so later binds of the same view skip
     * findViewById.
     */
    public static class CouponListViewHolder {
        View itemBg;
        ImageView itemTypeIv;
        TextView itemTime;
        TextView itemEndTime;
        TextView itemTv1;
        TextView itemTv2;
        TextView itemMoney;
        ImageView itemIv;
        ImageView itemBtn;

        public CouponListViewHolder(View itemView) {
            itemBg = itemView.findViewById(R.id.item_coupon_list_bg);
            itemTypeIv = itemView.findViewById(R.id.item_coupon_list_type_iv);
            itemTime = itemView.findViewById(R.id.item_coupon_list_time);
            itemEndTime = itemView.findViewById(R.id.item_coupon_end_time);
            itemTv1 = itemView.findViewById(R.id.item_coupon_list_tv1);
            itemTv2 = itemView.findViewById(R.id.item_coupon_list_tv2);
            itemMoney = itemView.findViewById(R.id.item_coupon_list_money);
            itemIv = itemView.findViewById(R.id.item_coupon_list_iv);
            itemBtn = itemView.findViewById(R.id.item_coupon_list_btn);
        }
    }

    /**
     * 领取优惠
     */
    public interface CouponReceiveListener {
        /**
         * Called with the list position of the row whose button was tapped.
         */
        void onReceive(int position);
    }


}
