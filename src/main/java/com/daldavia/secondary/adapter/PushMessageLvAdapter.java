/*
 * Lists message entries with a title, content, time and unread marker, plus a selection icon in
 * editor mode. setEditor switches the mode and redraws every row. Selection state lives in each
 * QueryBean's isSelected; the adapter never changes it. A tap on the icon only reports the
 * position, so the icon changes after the listener updates the bean and the list is redrawn.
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
import com.daldavia.secondary.bean.res.MessageListRes;

import java.util.List;

public class PushMessageLvAdapter extends BaseAdapter {
    private List<MessageListRes.QueryBean> list;
    /**
     * False by default. When true, rows show the selection icon, and read messages collapse their
     * marker instead of keeping its space.
     */
    private boolean isEditor;
    private PushMessageItemSelectListener listener;

    private LayoutInflater inflater;

    public void setEditor(boolean editor) {
        isEditor = editor;
        notifyDataSetChanged();
    }

    public PushMessageLvAdapter(Context context, PushMessageItemSelectListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<MessageListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for a row before setList supplies
        // data.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_push_message, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bean is read on every bind, so a change to isSelected or msgRead shows on the next
        // redraw.
        MessageListRes.QueryBean queryBean = list.get(position);

        if (isEditor) {
            viewHolder.itemSelectedIV.setVisibility(View.VISIBLE);
            viewHolder.itemSelectedIV.setImageResource(queryBean.isSelected() ? R.mipmap.ic_selected_mr : R.mipmap.ic_normal_mr);
            // A msgRead of "1" hides the marker with GONE in editor mode, which frees its space,
            // and with INVISIBLE in normal mode, which keeps its space. Any other value, null
            // included, shows the marker.
            viewHolder.stateView.setVisibility(TextUtils.equals(queryBean.getMsgRead(), "1") ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.itemSelectedIV.setVisibility(View.GONE);
            viewHolder.stateView.setVisibility(TextUtils.equals(queryBean.getMsgRead(), "1") ? View.INVISIBLE : View.VISIBLE);
        }

        // Set on every bind even when the icon is GONE; a GONE view receives no taps.
        viewHolder.itemSelectedIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelectChange(position);
                }
            }
        });

        viewHolder.messageTitle.setText(queryBean.getMsgTitle());
        viewHolder.messageContent.setText(queryBean.getMsgContent());
        viewHolder.messageTime.setText(queryBean.getCreateDate());
        return convertView;
    }

    /**
     * Caches the row's five views, found once per inflated view and kept as its tag.
     */
    static class ViewHolder {
        TextView messageTitle;
        TextView messageContent;
        TextView messageTime;
        View stateView;
        ImageView itemSelectedIV;

        ViewHolder(View view) {
            messageTitle = view.findViewById(R.id.item_push_message_title);
            messageContent = view.findViewById(R.id.item_push_message_content);
            messageTime = view.findViewById(R.id.item_push_message_time);
            stateView = view.findViewById(R.id.item_push_message_state);
            itemSelectedIV = view.findViewById(R.id.item_push_message_selected);
        }
    }

    public interface PushMessageItemSelectListener {
        void onItemSelectChange(int position);
    }


}
