/*
 * Renders a custom chat message as a house card inside the message bubble, or as an "unsupported"
 * label when the message has no data. It inflates the card from the application context and
 * attaches it to the bubble. Then it fills the image, title, price and tag from the CustomMessage.
 * Tapping the card opens the details screen that matches the message's house type. onDraw builds a
 * new view on every call and keeps no state between calls.
 */
package com.daldavia.secondary.ui.chat.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.utils.ImageUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 自定义消息UI
 */
public class CustomHelloTIMUIController {
    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();

    /**
     * The card is attached to the bubble before its children are looked up and filled, and the
     * click listener is installed in both branches.
     */
    public static void onDraw(ICustomMessageViewGroup parent, CustomMessage data) {
        View customView = LayoutInflater.from(MyApp.instance()).inflate(R.layout.test_custom_message_layout1, null, false);
        //将自定义消息视图添加到消息气泡内
        parent.addMessageContentView(customView);
        ConstraintLayout layoutHouseParent = customView.findViewById(R.id.item_im_house_parent);
        ImageView ivShowPic = customView.findViewById(R.id.item_im_house_iv);
        TextView tvLabel = customView.findViewById(R.id.test_custom_message_tv);
        TextView tvTitle = customView.findViewById(R.id.item_im_house_title);
        TextView tvPrice = customView.findViewById(R.id.item_im_house_price);
        TextView tvTag = customView.findViewById(R.id.item_im_house_hint);
        //根据自定义消息的 data 字段渲染不同的自定义视图
        if (data == null) {
            tvLabel.setText("不支持的自定义消息");
            tvLabel.setVisibility(View.VISIBLE);
            layoutHouseParent.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.GONE);
            layoutHouseParent.setVisibility(View.VISIBLE);
            // The image, title, price and tag are read from the message as given; only the price
            // and the tag are checked before use.
            ImageUtils.loadingImageForList(layoutHouseParent.getContext(), data.getShowPicStr(), ivShowPic);
            tvTitle.setText(data.getTitleLabelStr());
            // Only an empty string or the exact strings "0" and "0.0" count as unpriced. For
            // example, "350" becomes "350元", but "0.00" is shown as "0.00元".
            if (TextUtils.isEmpty(data.getPriceLabelStr()) || TextUtils.equals(data.getPriceLabelStr(), "0") || TextUtils.equals(data.getPriceLabelStr(), "0.0")) {
                tvPrice.setText("暂未定价");
            } else {
                tvPrice.setText(String.format("%s元", data.getPriceLabelStr()));
            }
            if (TextUtils.isEmpty(data.getTagLabelStr())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
            }
            // The text is set in both cases; when the tag is empty the view is already gone, so
            // nothing blank is shown.
            tvTag.setText(data.getTagLabelStr());
        }

        //设置自定义视图的点击事件
        customView.setClickable(true);
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the same data reference as onDraw, so the null case drawn
                // above arrives here as well.
                if (data == null) {
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                    return;
                }
                // This return is needed because a switch on a null String throws
                // NullPointerException.
                if (data.getTypeHouse() == null) {
                    return;
                }
                // "1" opens new-house details, "2" secondary details, "3" rental details; any
                // other type does nothing. Each target takes the house id under its own extra key;
                // started from the application context, so in a new task.
                switch (data.getTypeHouse()) {
                    case "1":
                        MyApp.instance().startActivity(new Intent(MyApp.instance(), NewHouseDetailsActivity.class)
                                .putExtra("houseId", data.getHouseId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "2":
                        MyApp.instance().startActivity(new Intent(MyApp.instance(), SecondaryDetailsActivity.class)
                                .putExtra("roomId", data.getHouseId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "3":
                        MyApp.instance().startActivity(new Intent(MyApp.instance(), RentalDetailsActivity.class)
                                .putExtra("rentalId", data.getHouseId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                }
            }
        });
    }
}
