/*
 * Binds a list of second-hand listing beans into ListView rows inflated from
 * item_collection_sec_list. setList swaps the backing list and asks the ListView to redraw, and
 * getCount reports its size. For each position, getView fills in the title, the total price in
 * units of ten thousand, the price per square metre, a layout summary, the renovation text, one
 * badge and a thumbnail. A view holder stored in each row's tag means the child views are looked
 * up only once per inflated row. getView indexes the list directly, so rows exist only after a
 * non-null list has been set.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AllSecLvAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    //房源列表
    private List<SecondaryListRes.QueryBean> list;

    /**
     * Formats the total price with exactly one decimal digit, for example a quotient of 98.76
     * becomes "98.8".
     */
    private DecimalFormat df = new DecimalFormat("0.0");

    public AllSecLvAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Stores the caller's list reference as-is and triggers a full refresh; passing null makes
     * getCount return 0, so the list shows no rows.
     */
    public void setList(List<SecondaryListRes.QueryBean> list){
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Every position yields null here, so click handlers must read beans from the list they
        // passed to setList rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids are only stable while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectionViewHolder collectionViewHolder;
        // A null view means the ListView has nothing to recycle: inflate a row and attach a new
        // holder; otherwise reuse the holder already stored in the recycled row's tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_collection_sec_list, viewGroup, false);
            collectionViewHolder = new CollectionViewHolder(view);
            view.setTag(collectionViewHolder);
        } else {
            collectionViewHolder = (CollectionViewHolder) view.getTag();
        }
        SecondaryListRes.QueryBean queryBean = list.get(i);

        collectionViewHolder.itemCollectionName.setText(queryBean.getRoomTitle());

        // Divides the price by 10000 to show it in units of 万, for example a price of 1250000 is
        // shown as "125.0万".
        String s = df.format(queryBean.getRoomPrice() / 10000) + "万";
        collectionViewHolder.itemCollectionTotalPrice.setText(s);

        try {
            // Zero acreage shows an empty string instead of dividing; otherwise the quotient is
            // truncated by the int cast, for example 1500000 over 89 (16853.93) shows "16853元/㎡";
            // any exception during this step also leaves the field empty.
            s = queryBean.getRoomAcreage() == 0 ? "" : (int)(queryBean.getRoomPrice() / queryBean.getRoomAcreage()) + "元/㎡";
            collectionViewHolder.itemCollectionUnitPrice.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
            collectionViewHolder.itemCollectionUnitPrice.setText("");
        }

        // Empty room and hall counts fall back to "0", so the summary always begins with
        // "<n>室<n>厅".
        String room = TextUtils.isEmpty(queryBean.getRoomRoom()) ? "0" : queryBean.getRoomRoom();
        String hall = TextUtils.isEmpty(queryBean.getRoomHall()) ? "0" : queryBean.getRoomHall();
        String acreage = queryBean.getRoomAcreage() + "";
        String orientation = queryBean.getRoomDictionaryOrientationName();
        String villageName = queryBean.getVillageName();

        // Pipe-separated summary, for example room "3" and hall "2" give
        // "3室2厅|<acreage>㎡|<orientation>|<village>".
        s = room + "室" + hall + "厅|" + acreage + "㎡|" + orientation+"|"+villageName;
        collectionViewHolder.itemCollectionIntroduction.setText(s);

        collectionViewHolder.zxTextView.setText(queryBean.getRoomDictionaryRenovationName());

        // Urgent status "2" wins over recommend status "2"; if neither matches the badge is
        // hidden, which also clears a badge left on a recycled row.
        if (TextUtils.equals("2", queryBean.getUrgentStatus())) {
            collectionViewHolder.collectionIvTag.setVisibility(View.VISIBLE);
            collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_js);
        } else if (TextUtils.equals("2", queryBean.getRecommendStatus())) {
            collectionViewHolder.collectionIvTag.setVisibility(View.VISIBLE);
            collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_dd);
        } else {
            collectionViewHolder.collectionIvTag.setVisibility(View.GONE);
        }

        // Hands the image URL and target view to ImageUtils, so list-image loading behaves the
        // same here as in the other listing adapters.
        ImageUtils.loadingImageForList(context,queryBean.getRoomImg(),collectionViewHolder.itemCollectionIv);

        return view;
    }
    /**
     * Caches the row's child views; it is created once per inflated row and reused through the
     * view tag.
     */
    static class CollectionViewHolder {

        View line;
        TextView zxTextView;

        ImageView itemCollectionIv;
        ImageView collectionIvTag;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;

        CollectionViewHolder(View view) {
            line = view.findViewById(R.id.item_collection_line);
            zxTextView = (TextView) view.findViewById(R.id.item_collection_zx);


            itemCollectionIv = (ImageView) view.findViewById(R.id.item_collection_iv);
            collectionIvTag = (ImageView) view.findViewById(R.id.item_collection_iv_tag);
            itemCollectionName = (TextView) view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = (TextView) view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = (TextView) view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = (TextView) view.findViewById(R.id.item_collection_unit_price);
        }
    }
}
