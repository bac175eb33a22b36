/*
 * Binds consultant records to ListView rows and recycles row views through a holder kept in each
 * view's tag. setList replaces the record list and asks the ListView to redraw. getView then fills
 * each row with the name, three text fields, up to five stars and a round avatar. Taps on a row's
 * two action icons go to a ConsultantListListener with a type code and the row position, so the
 * host screen decides what each tap does.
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

import com.daldavia.mylibrary.utils.GetResourcesUtils;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.ConsultantListRes;

import java.util.List;

/**
 * 置业顾问列表适配器
 */
public class ConsultantListAdapter extends BaseAdapter {
    private List<ConsultantListRes.QueryBean> list;
    private final Context context;
    /**
     * Optional. It is read when a tap happens, so it can be set before or after rows are shown,
     * and while it is null taps are ignored.
     */
    private ConsultantListListener listListener;
    public void setListListener(ConsultantListListener listListener) {
        this.listListener = listListener;
    }

    public ConsultantListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied. Passing null gives zero rows through getCount.
     */
    public void setList(List<ConsultantListRes.QueryBean> list) {
        this.list = list;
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
        ConsultantViewHolder viewHolder;
        // A view is inflated only when the ListView has none to recycle. Otherwise the holder
        // saved in its tag supplies the child views without another findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consultant_lv, parent, false);
            viewHolder = new ConsultantViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConsultantViewHolder) convertView.getTag();
        }
        ConsultantListRes.QueryBean queryBean = list.get(position);
        viewHolder.nameTv.setText(queryBean.getName());
        viewHolder.jopValueTv.setText(queryBean.getJop());
        viewHolder.areaValueTv.setText(queryBean.getScope());
        viewHolder.serverValueTv.setText(queryBean.getServer());
        // A star shows only when the level reaches its rank, so level 3 shows stars one to three
        // and hides four and five. A level of 0 or below hides every star, and any level above 5
        // shows all five.
        int level = queryBean.getLevel();
        viewHolder.starIv1.setVisibility(level>=1?View.VISIBLE:View.GONE);
        viewHolder.starIv2.setVisibility(level>=2?View.VISIBLE:View.GONE);
        viewHolder.starIv3.setVisibility(level>=3?View.VISIBLE:View.GONE);
        viewHolder.starIv4.setVisibility(level>=4?View.VISIBLE:View.GONE);
        viewHolder.starIv5.setVisibility(level>=5?View.VISIBLE:View.GONE);
        String image = list.get(position).getImage();
        // An empty value uses the default avatar. A value starting with "http" is loaded as a URL,
        // and any other value is turned into a mipmap id through GetResourcesUtils.getMipmapId.
        // Both Glide loads crop to a circle and fall back to the default avatar on error.
        if (TextUtils.isEmpty(image)) {
            viewHolder.heardIv.setImageResource(R.mipmap.ic_default_avatar);
        } else {
            if (image.startsWith("http")) {
                GlideApp.with(context)
                        .load(image)
                        .error(R.mipmap.ic_default_avatar)
                        .circleCrop()
                        .into(viewHolder.heardIv);
            } else {
                int id = GetResourcesUtils.getMipmapId(context, image);
                GlideApp.with(context)
                        .load(id)
                        .error(R.mipmap.ic_default_avatar)
                        .circleCrop()
                        .into(viewHolder.heardIv);
            }
        }
        // Listeners are set again on each bind because a recycled row would otherwise report the
        // position it was first bound to. The call icon reports type 1.
        viewHolder.callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    listListener.onItemButtonClick(1, position);
                }
            }
        });
        // The message icon reports type 2 with the same captured row position.
        viewHolder.imIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    listListener.onItemButtonClick(2, position);
                }
            }
        });
        return convertView;
    }

    static class ConsultantViewHolder {
        ImageView heardIv;
        TextView nameTv;
        TextView jopValueTv;
        TextView areaValueTv;
        TextView serverValueTv;
        ImageView callIv;
        ImageView imIv;
        ImageView starIv1;
        ImageView starIv2;
        ImageView starIv3;
        ImageView starIv4;
        ImageView starIv5;

        ConsultantViewHolder(View itemView) {
            heardIv = itemView.findViewById(R.id.consultant_item_iv);
            starIv1 = itemView.findViewById(R.id.consultant_item_star1);
            starIv2 = itemView.findViewById(R.id.consultant_item_star2);
            starIv3 = itemView.findViewById(R.id.consultant_item_star3);
            starIv4 = itemView.findViewById(R.id.consultant_item_star4);
            starIv5 = itemView.findViewById(R.id.consultant_item_star5);
            imIv = itemView.findViewById(R.id.consultant_item_im_iv);
            callIv = itemView.findViewById(R.id.consultant_item_call_iv);
            nameTv = itemView.findViewById(R.id.consultant_item_name);
            jopValueTv = itemView.findViewById(R.id.consultant_item_jop_value);
            areaValueTv = itemView.findViewById(R.id.consultant_item_area_value);
            serverValueTv = itemView.findViewById(R.id.consultant_item_server_value);
        }
    }

    /**
     * Receives the type code, 1 for the call icon or 2 for the message icon, and the list position
     * of the tapped row.
     */
    public interface ConsultantListListener {
        void onItemButtonClick(int type, int position);
    }
}
