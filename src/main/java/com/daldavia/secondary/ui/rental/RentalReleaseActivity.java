/*
 * Second step of a rental listing form. It collects floor and room counts, the rental mode, the
 * lease term and the elevator choice, and offers bottom-dialog pickers for orientation, decoration
 * and viewing time, a facilities grid and a tag grid. Picker options come from a JSON dictionary
 * cached in shared preferences; they are built on an IO thread and handed to the grids on the main
 * thread. Every value is written into the request object shared through PushRentalRoomUtil. In
 * modify mode the form is prefilled from that request, and saving broadcasts a refresh and closes;
 * otherwise saving opens RentalPictureActivity.
 */
package com.daldavia.secondary.ui.rental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.TagGvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.BottomSelectedBean;
import com.daldavia.secondary.bean.InfrastructureBean;
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.utils.PushRentalRoomUtil;
import com.daldavia.secondary.widget.dialog.BottomBeanDialog;
import com.daldavia.secondary.widget.view.MyGridView;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for every option row and its own TextWatcher for the
 * bedroom and living-room fields, so typing in either recomposes the title.
 */
public class RentalReleaseActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private ImageView zzIv, hzIv, ydtIv, wdtIv, yzIv, nzIv;
    private EditText titleEt, wsjEt, woshiEt, ktET, lcET, zlcEt, chufangEt, yangtaiEt;
    private TextView cxTv, zxTv, kfsjTv;
    MyGridView rentalReleaseGv;
    Button rentalReleaseNext;
    /**
     * These three lists are filled on the main thread by getSelectedData and passed by reference
     * to BottomBeanDialog, so they stay empty until the background load finishes.
     */
    private List<BottomSelectedBean> cxList = new ArrayList<>();
    private List<BottomSelectedBean> zxList = new ArrayList<>();
    private List<BottomSelectedBean> kfList = new ArrayList<>();
    private List<InfrastructureBean> tagList = new ArrayList<>();
    /**
     * Null until initDefaultValue parses it in modify mode or getSelectedData installs the ten
     * defaults; the facilities grid edits these same beans, and goNext serialises the list.
     */
    private List<InfrastructureBean> jzssList;
    private ScreeningRes screeningRes;
    /**
     * Shared request from PushRentalRoomUtil: pickers and goNext write into it, and in modify mode
     * initDefaultValue reads from it.
     */
    private PushRentalRoomReq roomReq;

    /**
     * Grid adapter for facility chips; each chip's status string is "1" for selected and anything
     * else for unselected.
     */
    public static class GvAdapter extends BaseAdapter {
        private Context context;
        private List<InfrastructureBean> list;

        GvAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list reference without copying it, so taps change the caller's beans
         * directly.
         */
        public void setList(List<InfrastructureBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse: the holder is created once per inflated view and
            // recovered from its tag when the view is recycled.
            GvAdapter.GvViewHolder gvViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_price, parent, false);
                gvViewHolder = new GvAdapter.GvViewHolder(convertView);
                convertView.setTag(gvViewHolder);
            } else {
                gvViewHolder = (GvAdapter.GvViewHolder) convertView.getTag();
            }
            InfrastructureBean bean = list.get(position);
            // A fresh listener is attached on every bind, so a recycled view always toggles the
            // bean at its current position and not the one it first showed.
            gvViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an exact "0" becomes "1"; any other value becomes "0". For example, "1"
                    // becomes "0", and a null status also becomes "0", so that chip still looks
                    // unselected after the first tap.
                    bean.setStatus(TextUtils.equals("0", bean.getStatus()) ? "1" : "0");
                    notifyDataSetChanged();
                }
            });
            gvViewHolder.textView.setText(bean.getName());
            // Styling depends only on the status string, so notifyDataSetChanged after a toggle is
            // enough to repaint the chip.
            if (TextUtils.equals("1", bean.getStatus())) {
                gvViewHolder.textView.setBackgroundResource(R.drawable.bg_btn_blue);
                gvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                gvViewHolder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                gvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            }
            return convertView;
        }

        static class GvViewHolder {
            TextView textView;

            GvViewHolder(View view) {
                textView = view.findViewById(R.id.select_cz_qj1);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_rental_release;
    }

    private TagGvAdapter tagGvAdapter;

    /**
     * Order matters: views are bound first, the watchers are attached before initDefaultValue so
     * prefilled counts recompose the title, and initDefaultValue runs before getSelectedData so a
     * parsed facilities list is not replaced by defaults.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源发布");
        instantiationView();
        // The dictionary is read from the cached JSON string; if parsing yields null,
        // getSelectedData returns early and the pickers and grids stay empty.
        String db = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        screeningRes = HTTPUtils.getGson().fromJson(db, ScreeningRes.class);
        roomReq = PushRentalRoomUtil.getInstance().getReq();
        adapter = new GvAdapter(this);
        rentalReleaseGv.setAdapter(adapter);
        tagGvAdapter = new TagGvAdapter(this);
        bqGV.setAdapter(tagGvAdapter);
        // isModify decides three things: the button label, whether the refresh receiver is
        // registered, and whether goNext broadcasts and finishes or moves on to the picture step.
        isModify = getIntent().getBooleanExtra("isModify", false);
        rentalReleaseNext.setText(isModify ? "保存" : "下一步");
        // The receiver is registered only in create mode, which is why onDestroy unregisters it
        // only when it is non-null.
        if (!isModify) {
            receiver = new RentalTwoRefreshReceiver();
            registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_RENTAL_TWO_REFRESH"));
        }
        ktET.addTextChangedListener(this);
        woshiEt.addTextChangedListener(this);
        initDefaultValue();
        getSelectedData();
        // This runs last, so in modify mode the stored title is replaced by one composed from the
        // prefilled fields.
        setTitleData();
    }

    /**
     * 出租方式
     */
    private String fangshi;
    /**
     * 租期
     */
    private String zuqi;
    /**
     * 电梯
     */
    private String dianti;
    /**
     * 是否为编辑
     */
    private boolean isModify;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rental_release_zz_ll:
                zhengZuSet(true);
                break;
            case R.id.rental_release_hz_ll:
                zhengZuSet(false);
                break;
            case R.id.rental_release_ydt_ll:
                elevator(true);
                break;
            case R.id.rental_release_wdt_ll:
                elevator(false);
                break;
            case R.id.rental_release_yz_ll:
                timeSet(true);
                break;
            case R.id.rental_release_nz_ll:
                timeSet(false);
                break;
            case R.id.rental_release_cx_ll:
                selectedValue(cxList, cxTv, OrientationSelect);
                break;
            case R.id.rental_release_zx_ll:
                selectedValue(zxList, zxTv, DecorationLevelSelect);
                break;
            case R.id.rental_release_kfsj_ll:
                selectedValue(kfList, kfsjTv, ReceptionTimeSelect);
                break;
            case R.id.rental_release_next:
                goNext();
                break;
        }
    }

    /**
     * true stores "1" and false stores "2", and the two radio icons are set opposite each other so
     * exactly one looks selected. Until the first call fangshi is null and goNext rejects the
     * form. timeSet and elevator below follow the same pattern for zuqi and dianti.
     */
    private void zhengZuSet(boolean isZ) {
        fangshi = isZ ? "1" : "2";
        zzIv.setImageResource(isZ ? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_normal);
        hzIv.setImageResource(isZ ? R.mipmap.ic_circle_normal : R.mipmap.ic_circle_selected);
    }

    private void timeSet(boolean isY) {
        zuqi = isY ? "1" : "2";
        yzIv.setImageResource(isY ? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_normal);
        nzIv.setImageResource(isY ? R.mipmap.ic_circle_normal : R.mipmap.ic_circle_selected);
    }

    private void elevator(boolean isY) {
        dianti = isY ? "1" : "2";
        ydtIv.setImageResource(isY ? R.mipmap.ic_circle_selected : R.mipmap.ic_circle_normal);
        wdtIv.setImageResource(isY ? R.mipmap.ic_circle_normal : R.mipmap.ic_circle_selected);
    }

    /**
     * Builds the title as village name + bedrooms + "室" + living rooms + "厅" + orientation text +
     * decoration text, leaving out empty counts. For example, village "A", "2", "1", "南" and "精装"
     * give "A2室1厅南精装". It overwrites whatever the user typed in the title field.
     */
    private void setTitleData() {
        String va = (TextUtils.isEmpty(roomReq.getVillageName()) ? "" : roomReq.getVillageName()) +
                (TextUtils.isEmpty(woshiEt.getText().toString()) ? "" : woshiEt.getText().toString() + "室") +
                (TextUtils.isEmpty(ktET.getText().toString()) ? "" : ktET.getText().toString() + "厅") +
                cxTv.getText().toString() + zxTv.getText().toString();
        titleEt.setText(va);
    }

    private void goNext() {
        // Validation stops at the first failing check: it shows a toast and returns without
        // writing anything to roomReq.
        if (TextUtils.isEmpty(lcET.getText())) {
            showToast("请输入楼层");
            return;
        }
        if (TextUtils.isEmpty(zlcEt.getText())) {
            showToast("请输入总楼层");
            return;
        }
        // The floor and total floor are compared numerically: 12 against 10 is rejected.
        // Non-numeric or overflowing input throws inside the try; the exception is only printed,
        // and validation carries on with the comparison skipped.
        try {
            if (Integer.valueOf(lcET.getText().toString()) > Integer.valueOf(zlcEt.getText().toString())) {
                showToast("所在楼层不能大于总楼层");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(woshiEt.getText())) {
            showToast("请输入卧室数量");
            return;
        }
        if (TextUtils.isEmpty(ktET.getText())) {
            showToast("请输入客厅数量");
            return;
        }
        if (TextUtils.isEmpty(wsjEt.getText())) {
            showToast("请输入卫生间数量");
            return;
        }
        if (TextUtils.isEmpty(chufangEt.getText())) {
            showToast("请输入厨房数量");
            return;
        }
        if (TextUtils.isEmpty(yangtaiEt.getText())) {
            showToast("请输入阳台数量");
            return;
        }
        if (TextUtils.isEmpty(zuqi)) {
            showToast("请选择租期");
            return;
        }
        if (TextUtils.isEmpty(fangshi)) {
            showToast("请选择出租方式");
            return;
        }
        if (TextUtils.isEmpty(dianti)) {
            showToast("请选择有无电梯");
            return;
        }
        if (TextUtils.isEmpty(roomReq.getRoom_dictionary_orientation_id())) {
            showToast("请选择房源朝向");
            return;
        }
        if (TextUtils.isEmpty(roomReq.getRoom_dictionary_renovation_id())) {
            showToast("请选择装修程度");
            return;
        }
        if (TextUtils.isEmpty(roomReq.getLease_see_type())) {
            showToast("请选择看房时间");
            return;
        }
        if (TextUtils.isEmpty(titleEt.getText())) {
            showToast("请输入房源标题");
            return;
        }
        // The raw text is stored as typed; the counts are not converted to numbers.
        roomReq.setRoom_floor(lcET.getText().toString());
        roomReq.setRoom_sum_floor(zlcEt.getText().toString());
        roomReq.setRoom_title(titleEt.getText().toString());
        roomReq.setRoom_room(woshiEt.getText().toString());
        roomReq.setRoom_hall(ktET.getText().toString());
        roomReq.setRoom_toilet(wsjEt.getText().toString());
        roomReq.setRoom_balcony(yangtaiEt.getText().toString());
        roomReq.setRoom_kitchen(chufangEt.getText().toString());
        roomReq.setRoom_lease_type(fangshi);
        roomReq.setLease_time_type(zuqi);
        roomReq.setRoom_elevator(dianti);
        // jzssList is serialised to a JSON string; the beans carry any toggles made in the
        // facilities grid because that grid edits the same objects.
        roomReq.setRoom_facilities(HTTPUtils.getGson().toJson(jzssList));
        //标签
        List<String> roomTag = new ArrayList<>();
        // Only the names of tags whose status is exactly "1" are sent.
        for (InfrastructureBean bean : tagList) {
            if (TextUtils.equals(bean.getStatus(), "1")) {
                roomTag.add(bean.getName());
            }
        }
        roomReq.setRoom_tag(roomTag);
        // In modify mode the refresh broadcast is sent and the activity closes. In create mode the
        // picture step is opened and this activity stays on the back stack.
        if (isModify) {
            sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_RENTAL_TWO_REFRESH"));
            finish();
        } else {
            startActivity(new Intent(this, RentalPictureActivity.class));
        }
    }

    /**
     * Subscription for the dictionary load; onDestroy disposes it.
     */
    private Disposable d;

    /**
     * Results go into local lists on the IO thread and are copied into the fields only on the main
     * thread, so the adapters and dialogs never see the lists change off the main thread.
     */
    private void getSelectedData() {
        if (screeningRes == null) {
            return;
        }
        final List<BottomSelectedBean> cx = new ArrayList<>();
        final List<BottomSelectedBean> zx = new ArrayList<>();
        final List<BottomSelectedBean> kf = new ArrayList<>();
        final List<InfrastructureBean> tags = new ArrayList<>();
        final List<InfrastructureBean> jzssDefaults = new ArrayList<>();
        // The emitted value is ignored by the consumer, which reads the captured local lists
        // instead.
        d = Observable.create(new ObservableOnSubscribe<List<BottomSelectedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BottomSelectedBean>> emitter) {
                // Three loops map dictionary groups to picker entries, turning each numeric id
                // into a string: H4 for orientation, H7 for decoration and L3 for viewing time.
                for (ScreeningRes.QueryBean.H4Bean h1Bean : screeningRes.getQuery().getH4()) {
                    BottomSelectedBean bsb = new BottomSelectedBean();
                    bsb.setName(h1Bean.getDicName());
                    bsb.setId(h1Bean.getId() + "");
                    cx.add(bsb);
                }
                for (ScreeningRes.QueryBean.H7Bean h1Bean : screeningRes.getQuery().getH7()) {
                    BottomSelectedBean bsb = new BottomSelectedBean();
                    bsb.setName(h1Bean.getDicName());
                    bsb.setId(h1Bean.getId() + "");
                    zx.add(bsb);
                }
                for (ScreeningRes.QueryBean.L3Bean h1Bean : screeningRes.getQuery().getL3()) {
                    BottomSelectedBean bsb = new BottomSelectedBean();
                    bsb.setName(h1Bean.getDicName());
                    bsb.setId(h1Bean.getId() + "");
                    kf.add(bsb);
                }
                // Defaults are built only when no facilities list was loaded from the request; all
                // ten start unselected ("0").
                if (jzssList == null) {
                    jzssDefaults.add(new InfrastructureBean("电视", "0"));
                    jzssDefaults.add(new InfrastructureBean("冰箱", "0"));
                    jzssDefaults.add(new InfrastructureBean("洗衣机", "0"));
                    jzssDefaults.add(new InfrastructureBean("空调", "0"));
                    jzssDefaults.add(new InfrastructureBean("热水器", "0"));
                    jzssDefaults.add(new InfrastructureBean("床", "0"));
                    jzssDefaults.add(new InfrastructureBean("暖气", "0"));
                    jzssDefaults.add(new InfrastructureBean("宽带", "0"));
                    jzssDefaults.add(new InfrastructureBean("衣柜", "0"));
                    jzssDefaults.add(new InfrastructureBean("天然气", "0"));
                }
                //房源标签
                for (ScreeningRes.QueryBean.L5Bean h1Bean : screeningRes.getQuery().getL5()) {
                    InfrastructureBean bsb = new InfrastructureBean();
                    bsb.setName(h1Bean.getDicName());
                    bsb.setId(h1Bean.getId() + "");
                    // A tag starts selected only in modify mode, and only when the request's
                    // stored tag names contain this dictionary name exactly.
                    if (isModify && roomReq.getRoom_tag() != null && roomReq.getRoom_tag().contains(h1Bean.getDicName())) {
                        bsb.setStatus("1");
                    } else {
                        bsb.setStatus("0");
                    }
                    tags.add(bsb);
                }
                emitter.onNext(cxList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<BottomSelectedBean>>() {
            @Override
            public void accept(List<BottomSelectedBean> bottomSelectedBeans) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Clearing and refilling keeps the same list instances, which any BottomBeanDialog
                // already created still holds.
                cxList.clear();
                cxList.addAll(cx);
                zxList.clear();
                zxList.addAll(zx);
                kfList.clear();
                kfList.addAll(kf);
                tagList.clear();
                tagList.addAll(tags);
                // The null check is repeated here because this is where the field is actually
                // assigned on the main thread.
                if (jzssList == null) {
                    jzssList = jzssDefaults;
                }
                adapter.setList(jzssList);
                tagGvAdapter.setList(tagList);
            }
        });
    }

    /**
     * 朝向
     */
    private final int OrientationSelect = 1;
    /**
     * 装修
     */
    private final int DecorationLevelSelect = 2;
    /**
     * 看房时间
     */
    private final int ReceptionTimeSelect = 3;
    /**
     * 居住类型
     */
    private final int Live_TypeSelect = 4;

    /**
     * Opens a bottom dialog over the given options. On selection it shows the name in tv and
     * stores both the id and the name in roomReq under the field chosen by type.
     */
    private void selectedValue(List<BottomSelectedBean> list, final TextView tv, final int type) {
        BottomBeanDialog mBottomDialog = new BottomBeanDialog(this, list);
        mBottomDialog.setListViewItemListener(new BottomBeanDialog.NavSelectBeanListener() {
            @Override
            public void onNavItemSelectListener(String message, String id) {
                tv.setText(message);
                // Orientation and decoration take part in the composed title, so those two cases
                // recompose it; the viewing-time and live-type cases only store values.
                switch (type) {
                    case OrientationSelect:
                        roomReq.setRoom_dictionary_orientation_id(id);
                        roomReq.setRoom_dictionary_orientation_name(message);
                        setTitleData();
                        break;
                    case DecorationLevelSelect:
                        roomReq.setRoom_dictionary_renovation_id(id);
                        roomReq.setRoom_dictionary_renovation_name(message);
                        setTitleData();
                        break;
                    case ReceptionTimeSelect:
                        roomReq.setLease_see_type(id);
                        roomReq.setLease_see_name(message);
                        break;
                    case Live_TypeSelect:
                        roomReq.setRoom_live_type(id);
                        roomReq.setRoom_live_name(message);
                        break;
                }
            }
        });
        mBottomDialog.show();
    }

    private RentalTwoRefreshReceiver receiver;

    /**
     * Re-runs initDefaultValue when the refresh broadcast arrives.
     */
    private class RentalTwoRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initDefaultValue();
        }
    }

    /**
     * Copies the stored request back into the form only in modify mode; in create mode the method
     * leaves the form as it is.
     */
    private void initDefaultValue() {
        if (isModify) {
            // The facilities JSON produced by goNext is parsed back into beans, keeping their
            // selected states.
            jzssList = HTTPUtils.getGson().fromJson(roomReq.getRoom_facilities(), new TypeToken<List<InfrastructureBean>>() {
            }.getType());
            setEditText(titleEt, roomReq.getRoom_title());
            setEditText(woshiEt, roomReq.getRoom_room());
            setEditText(ktET, roomReq.getRoom_hall());
            setEditText(wsjEt, roomReq.getRoom_toilet());
            setEditText(yangtaiEt, roomReq.getRoom_balcony());
            setEditText(chufangEt, roomReq.getRoom_kitchen());
            setEditText(lcET, roomReq.getRoom_floor());
            setEditText(zlcEt, roomReq.getRoom_sum_floor());
            // Each radio pair is set by comparing the stored value with "1"; any other value,
            // including null, selects the second option.
            zhengZuSet(TextUtils.equals("1", roomReq.getRoom_lease_type()));
            timeSet(TextUtils.equals("1", roomReq.getLease_time_type()));
            elevator(TextUtils.equals("1", roomReq.getRoom_elevator()));
            cxTv.setText(roomReq.getRoom_dictionary_orientation_name());
            zxTv.setText(roomReq.getRoom_dictionary_renovation_name());
            kfsjTv.setText(roomReq.getLease_see_name());
        }
    }

    /**
     * Places the cursor at the end of the new text; the value must be non-null because its length
     * is read.
     */
    private void setEditText(EditText editText, String context) {
        if (editText != null) {
            editText.setText(context);
            editText.setSelection(context.length());
        }
    }

    /**
     * Binds every view and routes each option row's clicks to onClick; it must run before any
     * adapter or listener setup in init.
     */
    private void instantiationView() {
        zzIv = findViewById(R.id.rental_release_zz_iv);
        hzIv = findViewById(R.id.rental_release_hz_iv);
        nzIv = findViewById(R.id.rental_release_nz_iv);
        yzIv = findViewById(R.id.rental_release_yz_iv);
        ydtIv = findViewById(R.id.rental_release_ydt_iv);
        wdtIv = findViewById(R.id.rental_release_wdt_iv);
        titleEt = findViewById(R.id.rental_release_title_et);
        wsjEt = findViewById(R.id.rental_release_wsj_et);
        woshiEt = findViewById(R.id.rental_release_woshi_et);
        ktET = findViewById(R.id.rental_release_keting_et);
        chufangEt = findViewById(R.id.rental_release_chufang_et);
        yangtaiEt = findViewById(R.id.rental_release_yangtai_et);
        lcET = findViewById(R.id.rental_release_lc_et);
        zlcEt = findViewById(R.id.rental_release_zcs_et);
        cxTv = findViewById(R.id.rental_release_cx_tv);
        zxTv = findViewById(R.id.rental_release_zx_tv);
        kfsjTv = findViewById(R.id.rental_release_kfsj_tv);
        rentalReleaseGv = findViewById(R.id.rental_release_gv);
        bqGV = findViewById(R.id.manually_bq_gv);
        rentalReleaseNext = findViewById(R.id.rental_release_next);
        findViewById(R.id.rental_release_zz_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_hz_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_cx_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_zx_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_next).setOnClickListener(this);
        findViewById(R.id.rental_release_yz_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_nz_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_ydt_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_wdt_ll).setOnClickListener(this);
        findViewById(R.id.rental_release_kfsj_ll).setOnClickListener(this);
    }

    private GvAdapter adapter;
    MyGridView bqGV;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Disposing here keeps the background load from delivering to views after the activity
        // is closed.
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the bedroom and living-room fields register this watcher, so only their edits recompose
     * the title.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setTitleData();
    }
}
