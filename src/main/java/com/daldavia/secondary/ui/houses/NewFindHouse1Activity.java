/*
 * Lets the user set a search budget on an arc seek bar, either as a total price (type 2) or as a
 * down payment (type 1). changeBudgetType resets the bar's range, default value and labels for the
 * chosen mode. onProgressChanged keeps the displayed values current. In down-payment mode, an
 * estimated total is derived by multiplying by a first-home or second-home factor and truncating
 * to an int. The next button passes the mode, the shown amount and the first/second flag to
 * NewFindHouse2Activity.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.widget.view.ArcSeekBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class NewFindHouse1Activity extends BaseActivity implements View.OnClickListener, ArcSeekBar.OnProgressChangeListener {

    private TextView paymentBtn;
    private TextView totalPriceBtn;
    private TextView firstHouseBtn;
    private TextView secHouseBtn;
    private ArcSeekBar seekBar;
    private TextView totalPriceTv;
    private TextView seekEndValueTv;
    private TextView totalPriceHintTv;
    private LinearLayout paymentValueParent;
    private TextView seekStartValueTv;
    /**
     * totalPriceTv1 shows the total-price budget and totalPriceTv2 shows the total derived from a
     * down payment. The next button reads its amount from one of these two labels.
     */
    private TextView totalPriceTv1, totalPriceTv2;

    //预算类型
    int type = 2;
    //首套/二套类型
    int paymentType = 1;
    //首套房首付换算总价的倍数
    float firstProportion = 3.33f;
    //二套房首付换算总价的倍数
    float secProportion = 2.5f;

    //总价预算最大值
    int totalMax = 1000;
    //总价预算最小值
    int totalMin = 40;
    //首付预算最大值
    int paymentMax = 500;
    //首付预算最小值
    int paymentMin = 20;
    //当前值
    int currentBudget;
    //总价预算默认值
    int totalDefaultValue = 100;
    /**
     * The starting down payment when switching to type 1. It gives an initial derived total of
     * (int)(50 * 3.33) = 166 for a first home.
     */
    int paymentDefaultValue = 50;

    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#D5EBEB")
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).init();
        paymentBtn = findViewById(R.id.new_find_house_sf_tv);
        seekBar = findViewById(R.id.new_find_house_seek_bar);
        totalPriceTv = findViewById(R.id.new_find_house_price);
        totalPriceBtn = findViewById(R.id.new_find_house_zj_tv);
        firstHouseBtn = findViewById(R.id.new_find_house_first);
        secHouseBtn = findViewById(R.id.new_find_house_sec);
        seekEndValueTv = findViewById(R.id.new_find_house_seek_bar_e);
        totalPriceHintTv = findViewById(R.id.new_find_house_price_hint);
        seekStartValueTv = findViewById(R.id.new_find_house_seek_bar_s);
        paymentValueParent = findViewById(R.id.new_find_house_white_bg3);
        totalPriceTv1 = findViewById(R.id.new_find_house_total_price_zj);
        totalPriceTv2 = findViewById(R.id.new_find_house_total_price_sf);
        paymentBtn.setOnClickListener(this);
        secHouseBtn.setOnClickListener(this);
        totalPriceBtn.setOnClickListener(this);
        firstHouseBtn.setOnClickListener(this);
        seekBar.setOnProgressChangeListener(this);
        findViewById(R.id.new_find_house_next1).setOnClickListener(this);
        findViewById(R.id.new_find_house_title_left).setOnClickListener(this);
        // Called last, after the views are found and the progress listener is set, because
        // changeBudgetType writes to those views. Total-price mode is the starting state.
        changeBudgetType(2);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_find_house1;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.new_find_house_title_left:
                finish();
                break;
            case R.id.new_find_house_first:
                paymentType = 1;
                firstHouseBtn.setBackgroundResource(R.drawable.bg_btn_blue_5dp);
                secHouseBtn.setBackgroundResource(R.drawable.bg_btn_find_gray_5dp);
                secHouseBtn.setTextColor(Color.parseColor("#ff8d8d8d"));
                firstHouseBtn.setTextColor(Color.parseColor("#ffffffff"));
                // Recomputes the derived total from the current progress with the first-home
                // factor. For example, 60 gives (int)199.8 = 199.
                totalPriceTv2.setText(String.valueOf((int)(currentBudget * firstProportion)));
                break;
            case R.id.new_find_house_sec:
                paymentType = 2;
                secHouseBtn.setBackgroundResource(R.drawable.bg_btn_blue_5dp);
                firstHouseBtn.setBackgroundResource(R.drawable.bg_btn_find_gray_5dp);
                secHouseBtn.setTextColor(Color.parseColor("#ffffffff"));
                firstHouseBtn.setTextColor(Color.parseColor("#ff8d8d8d"));
                // With the second-home factor, 60 gives exactly 150. Both buttons change only the
                // flag and the label, not the seek bar.
                totalPriceTv2.setText(String.valueOf((int)(currentBudget * secProportion)));
                break;
            case R.id.new_find_house_zj_tv:
                totalPriceBtn.setBackgroundResource(R.drawable.bg_blue_45dp);
                paymentBtn.setBackgroundColor(0);
                totalPriceBtn.setTextColor(Color.parseColor("#ffffffff"));
                paymentBtn.setTextColor(Color.parseColor("#ff8d8d8d"));
                // The derived-total panel is hidden in total-price mode and shown again in the
                // down-payment branch below.
                paymentValueParent.setVisibility(View.GONE);
                changeBudgetType(2);
                break;
            case R.id.new_find_house_sf_tv:
                totalPriceBtn.setBackgroundColor(0);
                paymentBtn.setBackgroundResource(R.drawable.bg_blue_45dp);
                totalPriceBtn.setTextColor(Color.parseColor("#ff8d8d8d"));
                paymentBtn.setTextColor(Color.parseColor("#ffffffff"));
                paymentValueParent.setVisibility(View.VISIBLE);
                changeBudgetType(1);
                break;
            case R.id.new_find_house_next1:
                Intent intent = new Intent(this, NewFindHouse2Activity.class);
                intent.putExtra("budget_type", type);
                // The amount is the label's text, not currentBudget, so it sends whatever the
                // active label last showed.
                String budget_money = type == 2 ? totalPriceTv1.getText().toString() : totalPriceTv2.getText().toString();
                intent.putExtra("budget_money", budget_money);
                // first_two is 0 in total-price mode. In down-payment mode it is 1 for a first
                // home and 2 for a second.
                intent.putExtra("first_two", type == 1 ? paymentType : 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onProgressChanged(ArcSeekBar arcSeekBar, int progress, boolean isTouch) {
        // The main label always shows the raw progress with the unit 万. For example, progress 80
        // in down-payment mode with a second home sets the derived label to (int)(80 * 2.5) = 200.
        currentBudget = progress;
        totalPriceTv.setText(String.format(Locale.CHINA, "%d万", progress));
        if (type == 2) {
            totalPriceTv1.setText(String.valueOf(progress));
        }
        if (type == 1) {
            float x = paymentType == 1 ? firstProportion : secProportion;
            totalPriceTv2.setText(String.valueOf((int) (progress * x)));
        }
    }

    @Override
    public void onStartTrackingTouch(ArcSeekBar arcSeekBar) {

    }

    @Override
    public void onStopTrackingTouch(ArcSeekBar arcSeekBar) {

    }

    /**
     * The parameter shadows the field and is copied into it first. In down-payment mode the
     * first/second choice is also reset to first home, so the derived label and paymentType stay
     * consistent with the buttons.
     */
    private void changeBudgetType(int type) {
        this.type = type;
        totalPriceHintTv.setText(type == 2 ? "总价" : "首付");
        seekBar.setMaxValue(type == 2 ? totalMax : paymentMax);
        seekBar.setMinValue(type == 2 ? totalMin : paymentMin);
        seekBar.setProgress(type == 2 ? totalDefaultValue : paymentDefaultValue);
        if (type == 2) {
            totalPriceTv.setText(String.format(Locale.CHINA, "%d万", totalDefaultValue));
        } else {
            paymentType = 1;
            firstHouseBtn.setBackgroundResource(R.drawable.bg_btn_blue_5dp);
            secHouseBtn.setBackgroundResource(R.drawable.bg_btn_find_gray_5dp);
            secHouseBtn.setTextColor(Color.parseColor("#ff8d8d8d"));
            firstHouseBtn.setTextColor(Color.parseColor("#ffffffff"));
            totalPriceTv2.setText(String.valueOf((int) (paymentDefaultValue * firstProportion)));
        }
        // The end label adds "+" to show the range is open above the maximum. For example,
        // total-price mode shows 40万 to 1000万+.
        seekStartValueTv.setText(String.format(Locale.CHINA, "%d万", type == 2 ? totalMin : paymentMin));
        seekEndValueTv.setText(String.format(Locale.CHINA, "%d万+", type == 2 ? totalMax : paymentMax));
    }
}
