/*
 * Lists the agents attached to a listing, each row with a photo, a name, an optional description,
 * and call and message buttons. The photo is loaded with Glide, cropped to a circle with a 200 ms
 * cross-fade, and falls back to a default avatar on error. Taps are not handled here. They go to
 * the SecGwClickListener given in the constructor as an action code plus the row position, and the
 * caller looks up the agent itself.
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

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.my_interface.SecGwClickListener;

import java.util.List;

public class SecGwAdapter extends BaseAdapter {
    private Context context;
    private List<SecDetailsRes.QueryBean.RoomAgentsBean> list;

    /**
     * May be null; both click handlers check it before calling.
     */
    private SecGwClickListener listener;

    public SecGwAdapter(Context context,SecGwClickListener listener) {
        this.context = context;
        this.listener=listener;
    }

    public void setList(List<SecDetailsRes.QueryBean.RoomAgentsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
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
        GwViewHolder viewHolder;
        // New rows get a holder stored as their tag, and reused rows take it back, so every view
        // below is set again on each bind.
        if (convertView == null) {
            //加载布局
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_sec_gw_lv, parent, false);

            viewHolder = new GwViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GwViewHolder) convertView.getTag();
        }

        //获取数据
        SecDetailsRes.QueryBean.RoomAgentsBean bean = list.get(position);

        //加载图片
        GlideApp
                .with(context)
                .load(bean.getPhoto())
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .circleCrop()
                .error(R.mipmap.ic_default_avatar)
                .into(viewHolder.gwIv);

        //经纪人名字
        viewHolder.gwNameTv.setText(bean.getName());
        //经纪人描述
        viewHolder.gwDescTv.setText(bean.getDesc());
        // GONE when the description is empty and VISIBLE otherwise; both are set because a reused
        // holder may have hidden it earlier.
        viewHolder.gwDescTv.setVisibility(TextUtils.isEmpty(bean.getDesc()) ? View.GONE : View.VISIBLE);


        // Listeners are replaced on every bind, so the captured position matches the row currently
        // shown; code 1 means the call button.
        viewHolder.callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onGwListClick(1, position);
                }
            }
        });
        // Code 2 means the message button and is sent with the same position.
        viewHolder.imIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onGwListClick(2, position);
                }
            }
        });

        return convertView;
    }


    /**
     * Holds the row's views, found once for each inflated row.
     */
    static class GwViewHolder {
        //经纪人头像
        private ImageView gwIv;
        //打电话
        private ImageView callIv;
        //发消息
        private ImageView imIv;
        //经纪人名字
        private TextView gwNameTv;
        //经纪人描述
        private TextView gwDescTv;

        GwViewHolder(View convertView) {
            gwIv = convertView.findViewById(R.id.item_sec_gw_iv);
            callIv = convertView.findViewById(R.id.item_sec_gw_call);
            imIv = convertView.findViewById(R.id.item_sec_gw_im);
            gwNameTv = convertView.findViewById(R.id.item_sec_gw_name_tv);
            gwDescTv = convertView.findViewById(R.id.item_sec_gw_desc);
        }

    }
}
