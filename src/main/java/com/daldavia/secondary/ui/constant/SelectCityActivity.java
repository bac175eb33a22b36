/*
 * Shows a city picker made of a sticky-header list on the left and a letter index on the right,
 * both filled from a city list fetched over HTTP. getCityList requests the list, and onInitData
 * flattens it on an IO thread into cityList rows: the located or default city first, then an
 * optional history section, hot cities and letter groups. While building the rows it records where
 * each section starts in mTagMap, and the main thread then hands both lists to the adapters. Each
 * click callback from the left adapter stores the chosen city in shared preferences, adds it to
 * the recent history through setHistory, returns it as the activity result and finishes. Tapping
 * the located entry with type 2 locates the device and replaces row 0 with the server's match for
 * the city code.
 */
package com.daldavia.secondary.ui.constant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.layout_manager.StickyHeadersLinearLayoutManager;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SelectCityRightAdapter;
import com.daldavia.secondary.adapter.SelectCityRvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.CityBean;
import com.daldavia.secondary.bean.res.CityListRes;
import com.daldavia.secondary.bean.res.GetCityRes;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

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

/**
 * 选择城市
 */

public class SelectCityActivity extends BaseActivity implements SelectCityRvAdapter.CityListListener {

    private SelectCityRvAdapter mLeftAdapter;
    private SelectCityRightAdapter mRightAdapter;
    private StickyHeadersLinearLayoutManager<SelectCityRvAdapter> mLeftManager;

    /**
     * Maps each index label ("#", "历", "热" or a letter) to the cityList row where that section
     * starts, so a touch on the right index can scroll the left list.
     */
    private HashMap<String, Integer> mTagMap = new HashMap<>();
    private CityListRes res;
    /**
     * Flat rows given to the left adapter; once onInitData has run, row 0 is the located or
     * default city, which onDwItemClick and getCity both read and write.
     */
    private List<CityBean> cityList = new ArrayList<>();
    /**
     * Recently chosen cities, loaded from the CITY_HISTORY preference in onInitData and appended
     * by setHistory; setHistory keeps it at six entries or fewer.
     */
    private List<CityBean> jlList;
    /**
     * Subscription of the background list build, disposed in onDestroy.
     */
    private Disposable mSubscribe;

    @Override
    public int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    public void titleLeftBack() {
        finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("城市选择");
        initView();
        getCityList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing on destroy cancels a list build still running when the screen is closed.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // Stops a location request still in progress and drops the client, matching the stop done
        // in the location callback.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * 热门城市点击结果
     *
     * @param cityBean 点击item返回的结果
     */
    @Override
    public void onRmItemClick(CityBean.RMCityBean cityBean) {
        String id = cityBean.getId();
        // The chosen city's id, name and coordinates go to the same four preference keys that the
        // other click handlers write.
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_ID", id);
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_NAME", cityBean.getRm_name());
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_LA", cityBean.getLa());
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_L0", cityBean.getLo());
        Log.d("SelectCityActivity", "cityBean.getLa" + cityBean.getLa());
        Log.d("SelectCityActivity", "cityBean.getLo" + cityBean.getLo());
        // Hot and history grid cells carry RMCityBean, so the choice is copied into a CityBean,
        // the type setHistory stores and serializes.
        CityBean curCity = new CityBean();
        curCity.setName(cityBean.getRm_name());
        curCity.setId(id);
        curCity.setLa(cityBean.getLa());
        curCity.setLo(cityBean.getLo());
        setHistory(curCity);
        // The result carries only the name and id; callers that need coordinates read them from
        // the preferences written above.
        Intent intent = new Intent();
        intent.putExtra("SELECT_CITY_RESULT_KEY_NAME", cityBean.getRm_name());
        intent.putExtra("SELECT_CITY_RESULT_KEY_ID", id);
        setResult(MyConstant.SELECT_CITY_RESULT_CODE, intent);
        finish();
    }

    /**
     * 定位城市点击结果
     *
     * @param type 定位类型
     */
    @Override
    public void onDwItemClick(int type) {
        //定位时点击的是哪种
        if (type == 2) {
            // With the location permissions already granted the fix starts directly; otherwise
            // getPermissions requests them and starts it on grant.
            if (AndPermission.hasPermissions(this, permissions)) {
                getLocation();
            } else {
                getPermissions();
            }
        } else {
            //默认城市
            CityBean curCity = cityList.get(0);
            // Row 0 is the type-4 entry built in onInitData, holding either the stored default
            // values or the city filled in by getCity.
            setHistory(curCity);
            SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_ID", curCity.getId());
            SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_NAME", curCity.getName());
            SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_LA", curCity.getLa());
            SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_L0", curCity.getLo());
            Intent intent = new Intent();
            intent.putExtra("SELECT_CITY_RESULT_KEY_NAME", curCity.getName());
            intent.putExtra("SELECT_CITY_RESULT_KEY_ID", curCity.getId());
            setResult(MyConstant.SELECT_CITY_RESULT_CODE, intent);
            finish();
        }
    }

    /**
     * 普通item的点击结果
     *
     * @param position 点击item的索引
     */
    @Override
    public void onNormalItemClick(int position) {
        // The adapter was given cityList itself in onInitData, so position indexes the same rows.
        CityBean cityBean = cityList.get(position);
        setHistory(cityBean);
        Log.d("SelectCityActivity", "cityBean.getLa" + cityBean.getLa());
        Log.d("SelectCityActivity", "cityBean.getLo" + cityBean.getLo());
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_ID", cityBean.getId());
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_NAME", cityBean.getName());
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_LA", cityBean.getLa());
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_L0", cityBean.getLo());
        Intent intent = new Intent();
        intent.putExtra("SELECT_CITY_RESULT_KEY_NAME", cityBean.getName());
        intent.putExtra("SELECT_CITY_RESULT_KEY_ID", cityBean.getId());
        setResult(MyConstant.SELECT_CITY_RESULT_CODE, intent);
        finish();
    }

    protected void initView() {
        setTitle("选择城市");
        RecyclerView leftRv = findViewById(R.id.city_list_rv);
        mLeftManager = new StickyHeadersLinearLayoutManager<>(this);
        leftRv.setLayoutManager(mLeftManager);
        mLeftAdapter = new SelectCityRvAdapter(this);
        leftRv.setAdapter(mLeftAdapter);

        RecyclerView rightRv = findViewById(R.id.city_right_rv);
        // With HORIZONTAL orientation the span count is the number of rows per column, so up to 28
        // labels stack vertically before a second column starts.
        GridLayoutManager r = new GridLayoutManager(this, 28);
        r.setOrientation(GridLayoutManager.HORIZONTAL);
        rightRv.setLayoutManager(r);
        mRightAdapter = new SelectCityRightAdapter(this);
        rightRv.setAdapter(mRightAdapter);
        //滑动右侧索引时，左侧列表跳到对应的分组
        rightRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Remembers the last section jumped to, so a drag that stays on one label does not
            // re-scroll on every move event.
            int oldPosition = -1;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Runs for each touch event while nothing intercepts; because it returns false,
                // the index list keeps its normal touch handling, and the label under the finger
                // is mapped through mTagMap to a section row.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = rv.getChildAdapterPosition(child);
                    // A label with no entry in mTagMap yields null and is ignored.
                    Integer index = mTagMap.get(mRightAdapter.getItem(position));
                    if (index != null && oldPosition != index) {
                        oldPosition = index;
                        // Offset 0 puts the section header at the top of the left list.
                        mLeftManager.scrollToPositionWithOffset(index, 0);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        mLeftAdapter.setListListener(this);
    }

    private void getCityList() {
        // The loading dialog is dismissed in both callbacks, so it closes on success, on a non-1
        // code and on error.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> map = new HashMap<>();
        HTTPUtils.getInstance().get(this, MyUrl.CITY_LOCATION, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Only code 1 is parsed as a city list; any other code shows msg as a toast.
                if (code == 1) {
                    res = HTTPUtils.getGson().fromJson(msg, CityListRes.class);
                    onInitData(res);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });

    }

    protected void onInitData(CityListRes res) {
        // Returns without building anything when the response or its city section is absent,
        // leaving both lists empty.
        if (res == null || res.getQuery().getCity() == null) {
            return;
        }

        // Filled on the background thread in the same order the sections are appended, so the
        // index labels line up with the rows stored in mTagMap.
        final List<String> rightList = new ArrayList<>();

        mSubscribe = Observable.create(new ObservableOnSubscribe<List<CityBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityBean>> emitter) {
                // Clearing first lets a rebuild start from an empty list instead of appending to
                // old rows.
                cityList.clear();
                //默认城市
                CityBean defaultBean = new CityBean();
                // Row types used in this build: 4 is the located or default city, 1 a section
                // header, 2 a grid row holding several RMCityBean cities, and 3 a single city.
                defaultBean.setType(4);
                defaultBean.setName(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_CITY_NAME", "大连市"));
                defaultBean.setId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_CITY_ID", "10"));
                defaultBean.setLa(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_CITY_LA", "38.919754"));
                defaultBean.setLo(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_CITY_L0", "121.621268"));
                cityList.add(defaultBean);

                // "#" points at row 0, the default city.
                mTagMap.put("#", 0);
                rightList.add("#");
                String s = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_HISTORY", "");
                if (!TextUtils.isEmpty(s)){
                    jlList = new Gson().fromJson(s, new TypeToken<List<CityBean>>() {
                    }.getType());
                    //历史
                    CityBean jlBean = new CityBean();
                    jlBean.setType(1);
                    jlBean.setName("历史");
                    jlBean.setId("");
                    cityList.add(jlBean);
                    // The history header always lands at row 1, because only the default row comes
                    // before it.
                    mTagMap.put("历", 1);
                    rightList.add("历");

                    CityBean jlSec = new CityBean();
                    jlSec.setType(2);
                    jlSec.setName("历");
                    jlSec.setId("");
                    List<CityBean.RMCityBean> jlNew = new ArrayList<>();
                    // Each stored history CityBean is converted to RMCityBean, so history is shown
                    // in the same grid form as hot cities.
                    for (int i = 0; i < jlList.size(); i++) {
                        CityBean.RMCityBean rmCityBean = new CityBean.RMCityBean();
                        rmCityBean.setId(jlList.get(i).getId());
                        rmCityBean.setRm_name(jlList.get(i).getName());
                        rmCityBean.setLo(jlList.get(i).getLo());
                        rmCityBean.setLa(jlList.get(i).getLa());
                        jlNew.add(rmCityBean);
                    }
                    jlSec.setCitys(jlNew);
                    cityList.add(jlSec);
                }

                //热门城市
                if (res.getQuery().getHot() != null && !res.getQuery().getHot().isEmpty()) {
                    CityBean rmBean = new CityBean();
                    rmBean.setType(1);
                    rmBean.setName("热");
                    rmBean.setId("");
                    cityList.add(rmBean);
                    // The hot header's row depends on whether history was added: row 3 with
                    // history (default, header, grid), row 1 without it.
                    mTagMap.put("热", cityList.size() - 1);
                    rightList.add("热");

                    CityBean rmSec = new CityBean();
                    rmSec.setType(2);
                    rmSec.setName("热");
                    rmSec.setId("");

                    List<CityBean.RMCityBean> rmCityBeans = new ArrayList<>();
                    for (CityListRes.QueryBean.HotBean item : res.getQuery().getHot()) {
                        CityBean.RMCityBean rmCityBean = new CityBean.RMCityBean();
                        rmCityBean.setId(item.getId());
                        rmCityBean.setRm_name(item.getAreaName());
                        rmCityBean.setLa(item.getAreaLatitude());
                        rmCityBean.setLo(item.getAreaLongitude());
                        rmCityBeans.add(rmCityBean);
                    }
                    rmSec.setCitys(rmCityBeans);
                    cityList.add(rmSec);
                }

                //AZ索引城市
                String curTitle = "";
                // A header is added only when the letter differs from the previous group's letter.
                // Groups with letters A, A, B therefore get two headers, and the second A group's
                // cities follow the first A group's cities under one header.
                for (CityListRes.QueryBean.CityBean cityBean : res.getQuery().getCity()) {
                    if (!TextUtils.equals(curTitle, cityBean.getLetter())) {
                        curTitle = cityBean.getLetter();

                        CityBean rmBean = new CityBean();
                        rmBean.setType(1);
                        rmBean.setName(cityBean.getLetter());
                        rmBean.setId("");
                        cityList.add(rmBean);
                        rightList.add(cityBean.getLetter());
                        // size() - 1 is the header row just added.
                        mTagMap.put(cityBean.getLetter(), cityList.size() - 1);
                    }
                    for (CityListRes.QueryBean.CityBean.ListBean list : cityBean.getList()) {
                        CityBean rmBean = new CityBean();
                        rmBean.setType(3);
                        rmBean.setName(list.getAreaName());
                        // Ids in this list are numeric and are converted to strings to match the
                        // other rows.
                        rmBean.setId(String.valueOf(list.getId()));
                        rmBean.setLa(list.getAreaLatitude());
                        rmBean.setLo(list.getAreaLongitude());
                        cityList.add(rmBean);
                    }
                }
                // Emits the same cityList instance, so the adapter and this activity share one
                // list, which getCity later edits in place.
                emitter.onNext(cityList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CityBean>>() {
            @Override
            public void accept(List<CityBean> cityBeans) {
                mLeftAdapter.setList(cityBeans);
                mRightAdapter.setList(rightList);
            }
        });
    }

    private LocationClient locationClient;
    /**
     * 获取当前位置
     */
    private void getLocation() {
        LoadingDialogUtils.getInstance().startLoadingDialog(this, "定位中...");
        // Stopping the previous client first keeps at most one location request running.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The returned client is kept so that both the callback and onDestroy can stop it.
        locationClient = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                super.onReceiveLocation(bdLocation);
                // The client is stopped on the first result, so only one fix is handled per tap.
                if (locationClient != null) {
                    locationClient.stop();
                    locationClient = null;
                }
                //定位到城市了
                String code = bdLocation.getCityCode();
                // Only the city code from the fix is used. An empty code ends here with a toast
                // and the dialog dismissed; a non-empty code leaves the dialog open until
                // getCity's callback closes it.
                if (!TextUtils.isEmpty(code)) {
                    getCity(code);
                } else {
                    showToast("定位失败");
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Both coarse and fine location are requested and checked together.
     */
    private String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * 获取权限
     */
    private void getPermissions() {
        // On grant, locating starts. On denial, a dialog leading to the app's settings screen
        // appears only when the permissions are denied permanently; an ordinary denial does
        // nothing further.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //权限申请失败时在这里做处理
                        if (AndPermission.hasAlwaysDeniedPermission(SelectCityActivity.this, permissions)) {
                            //定位相关权限已经被拒绝（拒绝并选中不再提示）
                            HintDialog hintDialog = new HintDialog(SelectCityActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    // Opens the system settings page for this app with
                                    // REQ_CODE_PERMISSION as the request code.
                                    AndPermission.with(SelectCityActivity.this).runtime()
                                            .setting().start(REQ_CODE_PERMISSION);
                                }
                            });
                            hintDialog.show();
                            hintDialog.setHintText("您已拒绝开启定位权限，是否去开启？");
                        }
                    }
                })
                .start();
    }

    /**
     * Request code passed to the permission settings screen.
     */
    private int REQ_CODE_PERMISSION = 1301;

    private void getCity(String code) {
        HashMap<String, String> params = new HashMap<>();
        // The city code from the fix is sent as the "code" parameter so the server can return its
        // matching city record.
        params.put("code", code);
        HTTPUtils.getInstance().get(this, MyUrl.CITY_MATCHING, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    showToast("定位成功");
                    GetCityRes getCityRes = HTTPUtils.getGson().fromJson(msg, GetCityRes.class);
                    // Only row 0 is overwritten in place, and the adapter gets the same list again
                    // to show the matched city. Preferences are not written here; the user must
                    // tap the row to select it.
                    if (cityList != null && cityList.size() > 0) {
                        cityList.get(0).setName(getCityRes.getQuery().getAreaName());
                        cityList.get(0).setId(getCityRes.getQuery().getId());
                        cityList.get(0).setLa(getCityRes.getQuery().getAreaLatitude());
                        cityList.get(0).setLo(getCityRes.getQuery().getAreaLongitude());
                        mLeftAdapter.setList(cityList);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    private void setHistory(CityBean cityBean){
        // jlList is still null when no history was stored, for example on the first run.
        if (jlList==null){
            jlList=new ArrayList<>();
        }
        boolean isExist=false;
        // Cities are matched by id. A city already present is neither re-added nor moved, so the
        // list keeps the order in which cities were first chosen.
        for (CityBean b:jlList){
            if (TextUtils.equals(b.getId(),cityBean.getId())){
                isExist=true;
            }
        }
        if (!isExist){
            jlList.add(cityBean);
        }
        // Adding a seventh distinct city drops the oldest entry at index 0; with A–F stored,
        // choosing G leaves B–G.
        if (jlList.size()>6){
            jlList.remove(0);
        }
        // The whole list is re-serialized on each selection, and onInitData reads it back the next
        // time the screen opens.
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_HISTORY",HTTPUtils.getGson().toJson(jlList));
    }
}
