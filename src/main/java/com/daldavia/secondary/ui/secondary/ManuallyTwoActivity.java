/*
 * Runs the second step of entering a house listing by hand: a form for building, unit, floor, room
 * counts, orientation, renovation, usage, loan and shared amenities, all backed by the request
 * object obtained from PushHandRoomUtil. During init, the form is prefilled from that request and
 * the choice lists are built off the main thread from a data dictionary stored as JSON in
 * SharedPreferences. The title field is regenerated from the village name, room counts,
 * orientation and renovation whenever one of them changes. On submit, goNext validates the form
 * and then checkRepeat asks the server whether the building, unit and door number already exist.
 * Only a success code copies the typed values into the request, after which the page either
 * broadcasts a refresh and closes (edit mode) or opens the picture page.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.TagGvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.BottomSelectedBean;
import com.daldavia.secondary.bean.InfrastructureBean;
import com.daldavia.secondary.bean.req.PushHandRoomReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.utils.PushHandRoomUtil;
import com.daldavia.secondary.widget.dialog.BottomBeanDialog;
import com.daldavia.secondary.widget.dialog.BottomDialog;
import com.daldavia.secondary.widget.view.MyGridView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 手动录入房源信息，下一步进入房源图片页
public class ManuallyTwoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Registered in init only when not editing, so it stays null in edit mode and onDestroy
     * unregisters it only when set.
     */
    private SecTwoRefreshReceiver receiver;
    /**
     * Choice dialogs write their ids and names here immediately, but typed fields are copied in
     * only after the duplicate check returns code 1.
     */
    private PushHandRoomReq roomReq;
    /**
     * When this is null, getSelectedData returns early, so the choice lists stay empty and the
     * dialogs open with nothing to pick.
     */
    private ScreeningRes screeningRes;
    private EditText
            titleEt, // 标题
            ldhEt, // 楼栋号
            dyhEt, // 单元号
            lcEt, // 楼层
            zcsEt, // 总层数
            mphEt, // 门牌号
            woshiEt, // 卧室
            ketingEt, // 客厅
            wsjEt, // 卫生间
            yangtaiET, // 阳台数量
            chufangET // 厨房数量
    ;

    private TextView cxTv, // 朝向
            dkTv, // 有无贷款
            zxTv, // 装修程度
            ytTv; // 用途

    private Button nextBtn; // 下一步按钮

    private MyGridView myGridView; // 公共配套 grid view
    private TagGvAdapter tagGvAdapter;

    /**
     * Holds the subscription that builds the choice lists, so onDestroy can cancel it.
     */
    private Disposable disposable;
    /**
     * The dialogs receive these same list instances, so a dialog opened before the background
     * build finishes shows an empty list.
     */
    private List<BottomSelectedBean> cxList = new ArrayList<>();
    private List<BottomSelectedBean> zxList = new ArrayList<>();
    private List<BottomSelectedBean> ytList = new ArrayList<>();
    /**
     * An item with status "1" counts as a selected amenity; checkRepeat sends the names of those
     * items, and the adapter is handed this list.
     */
    private List<InfrastructureBean> tagList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_manually_two;
    }

    /**
     * Read from the "isModify" extra, defaulting to false, and decides the button text, whether
     * the refresh receiver is registered, whether amenities are preselected, and what happens
     * after a successful save.
     */
    boolean isModify; // 是否是编辑

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("发布房源");
        // 实例化控件
        instantiationView();

        // The dictionary is the JSON string stored under this preference key; an empty default
        // leaves nothing to parse, and the lists stay empty.
        screeningRes = HTTPUtils.getGson().fromJson(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""), ScreeningRes.class); // 获取数据字典

        // Only the bedroom and living-room fields feed the generated title as typed text, so only
        // they are watched; the orientation and renovation choices call setTitleData themselves.
        woshiEt.addTextChangedListener(this);
        ketingEt.addTextChangedListener(this);
        // Must be assigned before initDefaultValue, because the prefill changes the watched
        // fields, and the resulting setTitleData call reads roomReq.
        roomReq = PushHandRoomUtil.getInstance().getReq();

        isModify = getIntent().getBooleanExtra("isModify",false);

        nextBtn.setText(isModify? "保存" : "下一步");

        // 设置初始值
        initDefaultValue();
        // A page opened in edit mode sends this broadcast after saving, so only the non-edit page
        // listens and reloads its fields.
        if (! isModify) {
            // 注册广播，编辑保存后刷新本页数据
            receiver = new SecTwoRefreshReceiver();
            registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_SEC_TWO_REFRESH"));
        }

        // 设置公共配套
        tagGvAdapter = new TagGvAdapter(this);
        // The adapter must exist before getSelectedData, because its subscriber passes the built
        // amenity list to tagGvAdapter.
        myGridView.setAdapter(tagGvAdapter);

        getSelectedData(); // 将要选择的值赋值

        // Replaces whatever title the prefill put in titleEt with the generated one.
        setTitleData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // titleEt itself has no watcher, so setting it here does not trigger another round.
        setTitleData(); // 设置房源标题
    }

    @Override
    public void onClick(View v) {
        // The type codes 1, 2 and 4 passed to selectedValue pick which roomReq fields the chosen
        // item fills; codes 3 and 5 are never sent from here.
        switch (v.getId()) {
            case R.id.manually_two_cx_ll:
                selectedValue(cxList, cxTv, 1);
                break;
            case R.id.manually_two_zx_ll:
                selectedValue(zxList, zxTv, 2);
                break;
            case R.id.manually_two_yt_ll:
                selectedValue(ytList, ytTv, 4);
                break;
            case R.id.manually_two_next: // 下一步
                goNext();
                break;
            case R.id.manually_two_dk_ll:
                // The loan choice is kept as display text ("有" or "无"); checkRepeat later turns it
                // into 1 or 2, or 0 when nothing was chosen.
                List<String> list = new ArrayList<>();
                list.add("有");
                list.add("无");
                BottomDialog dialog = new BottomDialog(this, R.style.BottomDialogNew, list);
                dialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
                    @Override
                    public void onNavItemSelectListener(String text) {
                        dkTv.setText(text);
                        roomReq.setRoomDaikuanName(text);
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (disposable != null) {
            // Disposing keeps the subscriber from updating the adapter or dismissing the loading
            // dialog after the page is closed.
            disposable.dispose();
        }
    }

    /**
     * 下一步 / 保存
     */
    private void goNext() {
        /*判断是否全部填写了*/
        if (TextUtils.isEmpty(ldhEt.getText())) {
            showToast("请输入楼号");
            return;
        }
        if (TextUtils.isEmpty(dyhEt.getText())) {
            showToast("请输入单元号");
            return;
        }
        if (TextUtils.isEmpty(lcEt.getText())) {
            showToast("请输入楼层");
            return;
        }
        if (TextUtils.isEmpty(zcsEt.getText())) {
            showToast("请输入总层数");
            return;
        }

        // A floor above the total is rejected; for example, 12 of 6 shows the toast while 5 of 30
        // passes. If either value isn't an integer, the exception is printed and validation goes
        // on without the comparison.
        try {
            int lc = Integer.parseInt(lcEt.getText().toString());
            int rt = Integer.parseInt(zcsEt.getText().toString());
            if (lc > rt) {
                showToast("所在楼层不能大于总楼层");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mphEt.getText())) {
            showToast("请输入门牌号");
            return;
        }
        if (TextUtils.isEmpty(woshiEt.getText())) {
            showToast("请输入卧室数量");
            return;
        }
        if (TextUtils.isEmpty(ketingEt.getText())) {
            showToast("请输入客厅数量");
            return;
        }
        if (TextUtils.isEmpty(wsjEt.getText())) {
            showToast("请输入卫生间数量");
            return;
        }

        if (TextUtils.isEmpty(chufangET.getText())) {
            showToast("请输入厨房数量");
            return;
        }

        if (TextUtils.isEmpty(yangtaiET.getText())) {
            showToast("请输入阳台数量");
            return;
        }

        // Renovation and orientation are checked through the ids stored on roomReq, so a prefilled
        // request with ids passes even if the user never opened the dialogs. Usage and loan are
        // not required.
        if (TextUtils.isEmpty(roomReq.getRoomDictionaryRenovationId())) {
            showToast("请选择装修程度");
            return;
        }

        if (TextUtils.isEmpty(roomReq.getRoomDictionaryOrientationId())) {
            showToast("请选择房源朝向");
            return;
        }

        // The title is regenerated from other fields, so it is empty only when all of its parts
        // are empty or the user cleared it after the last rebuild.
        if (TextUtils.isEmpty(titleEt.getText())) {
            showToast("请输入房源标题");
            return;
        }



        // 检查栋号、单元号、门牌号是否重复
        checkRepeat(roomReq.getVillageId(), ldhEt.getText().toString(), dyhEt.getText().toString(), mphEt.getText().toString());
    }


    /**
     * 判断栋号、单元号、门牌号是否重复
     */
    private void checkRepeat(String villageId, String roomDong, String roomDanyuan, String roomNum) {
        // The loading dialog is dismissed in both the success and error callbacks.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // The server checks the combination of village, building, unit and door number.
        Map<String, String> map = new HashMap<>();
        map.put("village_id", villageId);
        map.put("room_dong", roomDong);
        map.put("room_danyuan", roomDanyuan);
        map.put("room_num", roomNum);
        HTTPUtils.getInstance().post(this, map, MyUrl.CHECK_REPEAT, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String body) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Code 1 means the check passed; any other code shows the response body as a toast
                // and leaves roomReq's typed fields unchanged.
                if (code == 1) {
                    roomReq.setRoomTitle(titleEt.getText().toString());
                    roomReq.setRoomDong(ldhEt.getText().toString());
                    roomReq.setRoomDanyuan(dyhEt.getText().toString());
                    roomReq.setRoomFloor(lcEt.getText().toString());
                    roomReq.setRoomSumFloor(zcsEt.getText().toString());
                    roomReq.setRoomNum(mphEt.getText().toString());
                    roomReq.setRoomRoom(woshiEt.getText().toString());
                    roomReq.setRoomHall(ketingEt.getText().toString());
                    roomReq.setRoomToilet(wsjEt.getText().toString());
                    roomReq.setRoomKitchen(chufangET.getText().toString());
                    roomReq.setRoomBalcony(yangtaiET.getText().toString());

                    // Loan mapping: empty text gives 0, "有" gives 1, and any other chosen text
                    // gives 2.
                    if (TextUtils.isEmpty(dkTv.getText())) { // 是否带贷款
                        roomReq.setRoomDaikuan(0);
                    } else {
                        roomReq.setRoomDaikuan(TextUtils.equals("有", dkTv.getText()) ? 1 : 2);
                    }

                    // Only amenities whose status is "1" are sent, by name; an empty list is sent
                    // when none are selected.
                    List<String> tagList2 = new ArrayList<>();
                    for (InfrastructureBean infrastructureBean : tagList) {
                        if (TextUtils.equals(infrastructureBean.getStatus(), "1")) {
                            tagList2.add(infrastructureBean.getName());
                        }
                    }
                    roomReq.setRoomTag(tagList2);

                    BaseRes baseRes = HTTPUtils.getGson().fromJson(body, BaseRes.class);
                    // In edit mode the broadcast reaches the earlier non-edit page, which reloads
                    // its fields from roomReq, and this page then closes.
                    if ( isModify) { // 编辑
                        sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_SEC_TWO_REFRESH"));
                        finish(); // 编辑 直接返回上一页
                    } else {
                        // In the new-listing flow this page stays open beneath the picture page.
                        startActivity(new Intent(ManuallyTwoActivity.this, HousePictureActivity.class));
                    }
                } else {
                    showToast(body);
                }
            }

            @Override
            public void onError(int code, String errMessage) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errMessage);
            }
        });
    }


    /**
     * The type chooses which pair of id and name fields on roomReq is filled from the picked item.
     * The chosen name is always shown in showView first.
     */
    private void selectedValue(List<BottomSelectedBean> list, final TextView showView, final int type) {
        BottomBeanDialog dialog = new BottomBeanDialog(this, list);
        dialog.setListViewItemListener(new BottomBeanDialog.NavSelectBeanListener() {
            @Override
            public void onNavItemSelectListener(String name, String id) {
                showView.setText(name);
                // Only orientation and renovation rebuild the title, because their TextView texts
                // are part of it. Case 3 parses the id with Integer.valueOf, which throws on a
                // non-numeric id.
                switch (type) {
                    case 1: // 朝向
                        roomReq.setRoomDictionaryOrientationId(id);
                        roomReq.setRoom_dictionary_orientation_name(name);
                        setTitleData();
                        break;
                    case 2: // 装修程度
                        roomReq.setRoomDictionaryRenovationId(id);
                        roomReq.setRoomDictionaryRenovationName(name);
                        setTitleData();
                        break;
                    case 3: // 房源类型
                        roomReq.setRoomTypeName(name);
                        roomReq.setRoomType(Integer.valueOf(id));
                        break;
                    case 4: // 用途
                        roomReq.setRoomDictionaryFyytId(id);
                        roomReq.setRoomDictionaryFyytName(name);

                        break;
                    case 5: // 产权
                        roomReq.setRoomDictionaryCqsjName(name);
                        roomReq.setRoomDictionaryCqsjId(id);

                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }


    private void getSelectedData() {
        // Without a dictionary, the lists and adapter keep their initial empty contents.
        if (screeningRes == null) {
            return;
        }

        // 在子线程中组装选择数据
        final List<BottomSelectedBean> cx = new ArrayList<>();
        final List<BottomSelectedBean> zx = new ArrayList<>();
        final List<BottomSelectedBean> yt = new ArrayList<>();
        final List<InfrastructureBean> tags = new ArrayList<>();
        disposable = Observable.create(new ObservableOnSubscribe<List<BottomSelectedBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BottomSelectedBean>> emitter) {
                // Orientation choices come from H4, renovation from H7, usage from H3 and
                // amenities from H11; each id is turned into a string.
                for (ScreeningRes.QueryBean.H4Bean h4Bean : screeningRes.getQuery().getH4()) { // 朝向
                    BottomSelectedBean bottomSelectedBean = new BottomSelectedBean();
                    bottomSelectedBean.setName(h4Bean.getDicName());
                    bottomSelectedBean.setId(h4Bean.getId() + "");
                    cx.add(bottomSelectedBean);
                }

                for (ScreeningRes.QueryBean.H7Bean h7Bean : screeningRes.getQuery().getH7()) { // 装修程度
                    BottomSelectedBean bottomSelectedBean = new BottomSelectedBean();
                    bottomSelectedBean.setName(h7Bean.getDicName());
                    bottomSelectedBean.setId(h7Bean.getId() + "");
                    zx.add(bottomSelectedBean);
                }

                for (ScreeningRes.QueryBean.H3Bean h3Bean : screeningRes.getQuery().getH3()) { // 用途类型
                    BottomSelectedBean bottomSelectedBean = new BottomSelectedBean();
                    bottomSelectedBean.setName(h3Bean.getDicName());
                    bottomSelectedBean.setId(h3Bean.getId() + "");
                    yt.add(bottomSelectedBean);
                }

                // 公共配套
                for (ScreeningRes.QueryBean.H11Bean h11Bean : screeningRes.getQuery().getH11()) {
                    InfrastructureBean infrastructureBean = new InfrastructureBean();
                    infrastructureBean.setName(h11Bean.getDicName());
                    infrastructureBean.setId(h11Bean.getId() + "");

                    // Amenities are preselected only when editing, by matching the dictionary name
                    // against the names already stored in roomReq.
                    if (isModify && roomReq.getRoomTag() != null && roomReq.getRoomTag().contains(h11Bean.getDicName())) {
                        infrastructureBean.setStatus("1");
                    } else {
                        infrastructureBean.setStatus("0");
                    }
                    tags.add(infrastructureBean);
                }

                // The emitted list is not read. The subscriber swaps the lists built here into
                // the fields on the main thread.
                emitter.onNext(cxList);
                // Completing right after a single onNext means the subscriber runs once per call.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BottomSelectedBean>>() {
                    @Override
                    public void accept(List<BottomSelectedBean> bottomSelectedBeanList) {
                        // Clearing before adding keeps the field instances the dialogs hold while
                        // replacing their contents.
                        cxList.clear();
                        cxList.addAll(cx);
                        zxList.clear();
                        zxList.addAll(zx);
                        ytList.clear();
                        ytList.addAll(yt);
                        tagList.clear();
                        tagList.addAll(tags);
                        tagGvAdapter.setList(tagList);
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
    }

    /* 设置默认值 */
    private void initDefaultValue() {
        // Also called by the refresh receiver. Setting the bedroom and living-room fields fires
        // the text watcher, which rebuilds the title.
        if (roomReq == null) {
            return;
        }
        MyTools.setEditText(titleEt, roomReq.getRoomTitle());
        MyTools.setEditText(ldhEt, roomReq.getRoomDong());
        MyTools.setEditText(dyhEt, roomReq.getRoomDanyuan());
        MyTools.setEditText(lcEt, roomReq.getRoomFloor());
        MyTools.setEditText(zcsEt, roomReq.getRoomSumFloor());
        MyTools.setEditText(mphEt, roomReq.getRoomNum());
        MyTools.setEditText(woshiEt, roomReq.getRoomRoom());
        MyTools.setEditText(ketingEt, roomReq.getRoomHall());
        MyTools.setEditText(wsjEt, roomReq.getRoomToilet());
        MyTools.setEditText(yangtaiET, roomReq.getRoomBalcony());
        MyTools.setEditText(chufangET, roomReq.getRoomKitchen());

        // Choice rows show the stored names, while their ids stay on roomReq for the checks in
        // goNext.
        MyTools.setTextViewValue(cxTv, roomReq.getRoom_dictionary_orientation_name());
        MyTools.setTextViewValue(dkTv, roomReq.getRoomDaikuanName());
        MyTools.setTextViewValue(zxTv, roomReq.getRoomDictionaryRenovationName());
        MyTools.setTextViewValue(ytTv, roomReq.getRoomDictionaryFyytName());
    }


    private void setTitleData() {
        // Parts are joined without separators. For example, village "A", 3 bedrooms, 2 living
        // rooms, orientation "南" and renovation "精装" give "A3室2厅南精装"; an empty bedroom field drops
        // the "3室" part. roomReq must be non-null here.
        String title = (TextUtils.isEmpty(roomReq.getVillageName()) ? "" : roomReq.getVillageName()) +
                (TextUtils.isEmpty(woshiEt.getText().toString()) ? "" : woshiEt.getText().toString() + "室") +
                (TextUtils.isEmpty(ketingEt.getText().toString()) ? "" : ketingEt.getText().toString() + "厅") +
                cxTv.getText().toString() + zxTv.getText().toString();
        titleEt.setText(title);
    }

    /* 实例化控件 */
    private void instantiationView() {
        // Has to run first in init, because every later step reads these view fields.
        titleEt = (EditText) findViewById(R.id.manually_two_title_et);
        ldhEt = (EditText) findViewById(R.id.manually_two_ldh_et);
        dyhEt = (EditText) findViewById(R.id.manually_two_dyh_et);
        lcEt = (EditText) findViewById(R.id.manually_two_lc_et);
        zcsEt = (EditText) findViewById(R.id.manually_two_zcs_et);
        mphEt = (EditText) findViewById(R.id.manually_two_mph_et);
        woshiEt = (EditText) findViewById(R.id.manually_two_woshi_et);
        ketingEt = (EditText) findViewById(R.id.manually_two_keting_et);
        wsjEt = (EditText) findViewById(R.id.manually_two_wsj_et);
        yangtaiET= (EditText) findViewById(R.id.manually_two_yangtai_et);
        chufangET = (EditText) findViewById(R.id.manually_two_chufang_et);

        cxTv = (TextView) findViewById(R.id.manually_two_cx_tv);
        dkTv = (TextView) findViewById(R.id.manually_two_dk_tv);
        zxTv = (TextView) findViewById(R.id.manually_two_zx_tv);
        ytTv = (TextView) findViewById(R.id.manually_two_yt_tv);

        myGridView = (MyGridView) findViewById(R.id.manually_two_gv);

        nextBtn = (Button) findViewById(R.id.manually_two_next);
        nextBtn.setOnClickListener(this);
        // The clickable targets are the row layouts (_ll), while the matching _tv views only
        // display the chosen text.
        findViewById(R.id.manually_two_cx_ll).setOnClickListener(this);
        findViewById(R.id.manually_two_dk_ll).setOnClickListener(this);
        findViewById(R.id.manually_two_zx_ll).setOnClickListener(this);
        findViewById(R.id.manually_two_yt_ll).setOnClickListener(this);
    }

    // 编辑保存后收到广播，刷新本页数据
    private class SecTwoRefreshReceiver extends BroadcastReceiver {

        /**
         * Reloads the form from roomReq when an edit page sends the refresh broadcast after
         * saving.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新ui
            initDefaultValue();
        }
    }



}
