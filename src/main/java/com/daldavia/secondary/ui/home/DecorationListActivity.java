/*
 * Sets up the decoration list screen from its layout. init sets the title and keeps the
 * RecyclerView found in that layout in a field.
 */
package com.daldavia.secondary.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

/**
 * Description: 装修列表
 */
public class DecorationListActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    public int getLayout() {
        return R.layout.activity_decoration_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("装修列表");
        recyclerView = findViewById(R.id.decoration_rv);

    }
}
