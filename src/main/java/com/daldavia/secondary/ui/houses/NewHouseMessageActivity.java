/*
 * Shows a read-only sheet of details for one new-house project, taken from a
 * NewHouseDetailsRes.QueryBean passed as the serializable extra "bean". init finds every view
 * first, then fills each field, mostly through setTextViewValue, which puts a fixed placeholder
 * text in place of empty values. A few fields get their own formatting: the sale-status code
 * becomes one of three labels, dates are cut to ten characters, the unit price is truncated to
 * whole units, and the green ratio is shown as a percentage.
 */
package com.daldavia.secondary.ui.houses;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.NewHouseDetailsRes;

import java.math.BigDecimal;

public class NewHouseMessageActivity extends BaseActivity {
    private TextView houseNameTv;
    private TextView mPriceTv;
    private TextView houseStateTv;
    private TextView endTimeTv;
    private TextView decorateTv;
    private TextView developerTv;
    private TextView startTimeTv;
    private TextView houseAddressTv;
    private TextView plotRatioTv;
    private TextView investmentTv;
    private TextView totalPriceTv;
    private TextView roomLayoutTv;
    private TextView salesAddressTv;
    private TextView buildingTypeTv;
    private TextView propertyYearTv;
    private TextView greenRatioTv;
    private TextView usersTv;
    private TextView storeyStatusTv;
    private TextView landAreaTv;
    private TextView buildAreaTv;
    private TextView speedTv;
    private TextView propertyPriceTv;
    private TextView propertyTv;
    private TextView parkRatioTv;
    private TextView advanceTv;
    private TextView discountTv;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("更多信息");
        // Must run before any field is filled; the direct setText calls below would throw on views
        // that are still null.
        instantiationView();
        // Precondition: the caller must put the bean under "bean"; it is dereferenced without a
        // null check.
        NewHouseDetailsRes.QueryBean bean = (NewHouseDetailsRes.QueryBean) getIntent().getSerializableExtra("bean");
        setTextViewValue(houseNameTv, bean.getRoomTitle());
        // Code "2" and code "3" each get their own label; any other value, null included, falls to
        // the third label, and TextUtils.equals accepts null.
        if (TextUtils.equals("2", bean.getSaleStatus())) {
            houseStateTv.setText("在售");
        } else if (TextUtils.equals("3", bean.getSaleStatus())) {
            houseStateTv.setText("售罄");
        } else {
            houseStateTv.setText("待售");
        }
        // Only the first 10 characters are kept, so a "yyyy-MM-dd HH:mm:ss" timestamp shows as its
        // date part. A non-empty value shorter than that shows whole.
        String startTime = TextUtils.isEmpty(bean.getRoomStartTime()) ? "暂无数据" : bean.getRoomStartTime().substring(0, Math.min(10, bean.getRoomStartTime().length()));
        // Same ten-character cut and placeholder as the start time.
        String endTime = TextUtils.isEmpty(bean.getRoomEndTime()) ? "暂无数据" : bean.getRoomEndTime().substring(0, Math.min(10, bean.getRoomEndTime().length()));
        setTextViewValue(startTimeTv, startTime);
        setTextViewValue(endTimeTv, endTime);
        setTextViewValue(houseAddressTv, bean.getRoomAddres());
        // Zero or negative counts as no price; a positive price is truncated by the int cast, e.g.
        // 12345.9 shows as "12345元/㎡".
        if (bean.getRoomMPrice() <= 0) {
            mPriceTv.setText("暂无数据");
        } else {
            String mPrice = (int) bean.getRoomMPrice() + "元/㎡";
            mPriceTv.setText(mPrice);
        }
        setTextViewValue(totalPriceTv, bean.getRoom_price_description());
        setTextViewValue(roomLayoutTv, bean.getRoomLayout());
        setTextViewValue(salesAddressTv, bean.getRoomSaleAddres());
        setTextViewValue(buildingTypeTv, bean.getRoomBuildType());
        setTextViewValue(propertyYearTv, bean.getRoomPropertyRight());
        setTextViewValue(decorateTv, bean.getRoom_zxzk());
        setTextViewValue(developerTv, bean.getRoomDeveloper());
        setTextViewValue(investmentTv, bean.getRoomInvest());
        setTextViewValue(plotRatioTv, bean.getRoomPlotRatio());
        try {
            // Multiplies the stored ratio by 100 and appends "%"; when the value is the text
            // "0.35" the result is "35.00%", because BigDecimal keeps the scale of its operands.
            String rate = new BigDecimal(bean.getRoomGreenRatio()).multiply(new BigDecimal("100")) + "%";
            greenRatioTv.setText(rate);
        } catch (Exception e) {
            e.printStackTrace();
            greenRatioTv.setText("暂无数据");
        }
        setTextViewValue(usersTv, bean.getRoomUsers());
        setTextViewValue(storeyStatusTv, bean.getRoomStoreyStatus());
        setTextViewValue(landAreaTv, bean.getRoomLandArea());
        setTextViewValue(buildAreaTv, bean.getRoomBuildArea());
        setTextViewValue(speedTv, bean.getRoomSpeed());
        setTextViewValue(propertyPriceTv, bean.getRoomPropertyPrice());
        setTextViewValue(propertyTv, bean.getRoomProperty());
        setTextViewValue(parkRatioTv, bean.getRoomParkRatio());
        setTextViewValue(advanceTv, bean.getRoomAdvance());
        setTextViewValue(discountTv, bean.getRoomDiscount());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_house_message;
    }

    /**
     * Binds every field to its view in the activity layout; a view missing from the layout leaves
     * its field null, which setTextViewValue tolerates.
     */
    private void instantiationView() {
        houseNameTv = findViewById(R.id.house_message_name);
        mPriceTv = findViewById(R.id.house_message_m_price);
        houseStateTv = findViewById(R.id.house_message_state);
        endTimeTv = findViewById(R.id.house_message_end_time);
        decorateTv = findViewById(R.id.house_message_decorate);
        developerTv = findViewById(R.id.house_message_developer);
        startTimeTv = findViewById(R.id.house_message_start_time);
        houseAddressTv = findViewById(R.id.house_message_address);
        plotRatioTv = findViewById(R.id.house_message_plot_ratio);
        investmentTv = findViewById(R.id.house_message_investment);
        totalPriceTv = findViewById(R.id.house_message_total_price);
        roomLayoutTv = findViewById(R.id.house_message_room_layout);
        salesAddressTv = findViewById(R.id.house_message_sales_address);
        buildingTypeTv = findViewById(R.id.house_message_building_type);
        propertyYearTv = findViewById(R.id.house_message_property_year);
        greenRatioTv = findViewById(R.id.house_message_green_ratio);
        usersTv = findViewById(R.id.house_message_users);
        storeyStatusTv = findViewById(R.id.house_message_storey_status);
        landAreaTv = findViewById(R.id.house_message_land_area);
        buildAreaTv = findViewById(R.id.house_message_build_area);
        speedTv = findViewById(R.id.house_message_speed);
        propertyPriceTv = findViewById(R.id.house_message_property_price);
        propertyTv = findViewById(R.id.house_message_property);
        parkRatioTv = findViewById(R.id.house_message_park_ratio);
        advanceTv = findViewById(R.id.house_message_advance);
        discountTv = findViewById(R.id.house_message_total_discount);
    }

    /**
     * Skips a null view; a null or empty value is replaced by the placeholder text, and any other
     * value is shown unchanged.
     */
    private void setTextViewValue(TextView tv, String value) {
        if (tv != null) {
            tv.setText(TextUtils.isEmpty(value) ? "暂无数据" : value);
        }
    }
}
