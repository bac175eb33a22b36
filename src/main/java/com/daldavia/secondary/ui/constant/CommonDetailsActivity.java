/*
 * Shows one block of text, passed in the "value" extra, under a fixed title; goThis is the
 * launcher that puts that extra.
 */
package com.daldavia.secondary.ui.constant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

public class CommonDetailsActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("问题详细");
        // A missing extra yields null, and setText(null) leaves the view empty.
        String value = getIntent().getStringExtra("value");
        TextView textView = (TextView)findViewById(R.id.common_details_tv);
        textView.setText(value);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_common_details;
    }

    public static void goThis(Context context,String value){
        Intent intent = new Intent(context,CommonDetailsActivity.class);
        intent.putExtra("value",value);
        context.startActivity(intent);
    }
}
