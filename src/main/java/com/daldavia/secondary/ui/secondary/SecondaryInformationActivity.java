/*
 * Shows a summary of a second-hand house listing with contact fields, then submits it either as a
 * new listing or as edits to an existing one. init picks the mode from the roomId extra. A
 * positive id fetches the listing through getRoomData and targets the edit endpoint. Otherwise the
 * request object already held by PushHandRoomUtil is reused and the publish endpoint is targeted.
 * roomReq is the shared state: setData draws it into the views, the phone watcher and releasePost
 * compare input against its contact phone, and releasePost fills it from the inputs before
 * posting; a contact phone other than the stored one needs an SMS code from sendMsg first.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.CountDownTextView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.PushHandRoomReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.utils.PushHandRoomUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondaryInformationActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout viewParent;
    private ImageView secInfoIv;
    private TextView secInfoTitle;
    private TextView secInfoContent;
    private TextView secInfoZj;
    private TextView secInfoDj;
    private EditText nameEt;
    private EditText evaluationEt;
    private EditText phoneEt;
    private EditText codeET;
    private CountDownTextView countDownTextView;
    private LinearLayout codeParenLL;
    private View codeLine;
    /**
     * Request being shown and submitted. In edit mode it stays null until the detail request
     * succeeds, and the watcher, releasePost and setData all skip their work while it is null.
     */
    private PushHandRoomReq roomReq;
    /**
     * Listing id from the intent, -1 when absent. Any value above 0 selects edit mode here, after
     * a successful submit and in onDestroy.
     */
    private int roomId;

    /**
     * Endpoint that releasePost posts to, fixed once in init by the mode.
     */
    private String url;
    /**
     * True from the start of getRoomData until its onFinished, so onResume does not redraw while
     * the detail request is pending.
     */
    private boolean isLoading;
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源信息");
        instantiationView();
        roomId = getIntent().getIntExtra("roomId",-1);
        boolean jjr = getIntent().getBooleanExtra("jjr",false);// true 经纪人修改, 联系人姓名和电话不可修改
        nameEt.setEnabled(!jjr);
        phoneEt.setEnabled(!jjr);
        if(roomId>0){
            getRoomData(roomId);
            url = MyUrl.PERSONAL_ROOM_EDIT;
        }else {
            roomReq = PushHandRoomUtil.getInstance().getReq();
            url = MyUrl.PUSH_HAND_ROOM;
            // A new listing starts with the logged-in user's stored phone as its contact phone, so
            // the code field stays hidden unless a different number is typed.
            roomReq.setRoomContactsTel(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",""));
        }

        countDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMsg();
            }
        });

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(roomReq!=null){

                    // The code input, send button and divider are hidden only when the typed text
                    // equals the request's current contact phone; for example, stored A and typed
                    // B shows all three. Before roomReq exists nothing changes.
                    codeParenLL.setVisibility(TextUtils.equals(editable,roomReq.getRoomContactsTel())?View.GONE:View.VISIBLE);
                    countDownTextView.setVisibility(TextUtils.equals(editable,roomReq.getRoomContactsTel())?View.GONE:View.VISIBLE);
                    codeLine.setVisibility(TextUtils.equals(editable,roomReq.getRoomContactsTel())?View.GONE:View.VISIBLE);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from roomReq each time the screen returns, such as after a screen opened from
        // onClick closes. This is skipped while the detail fetch runs, since getRoomData calls
        // setData itself on success.
        if(!isLoading){
            setData();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_secondary_information;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sec_info_gj:
                // Each sub-screen is opened with isModify set to true, and onResume redraws from
                // roomReq when this screen comes back.
                startActivity(new Intent(this, ManuallyOneActivity.class).putExtra("isModify",true));
                break;
            case R.id.sec_info_next:
                releasePost();
                break;
            case R.id.sec_info_xinxi_ll:  //信息修改
                startActivity(new Intent(this, ManuallyTwoActivity.class).putExtra("isModify",true));
                break;
            case R.id.sec_info_renzheng_ll: //验证修改
                startActivity(new Intent(this, HouseCertificationActivity.class).putExtra("isModify",true));

                break;
            case R.id.sec_info_zhaopian_ll: //照片修改
                startActivity(new Intent(this, HousePictureActivity.class).putExtra("isModify",true));

                break;
            default:
                break;

        }
    }

    private void instantiationView() {
        secInfoIv = findViewById(R.id.sec_info_iv);
        secInfoTitle = findViewById(R.id.sec_info_title);
        secInfoContent = findViewById(R.id.sec_info_content);
        secInfoZj = findViewById(R.id.sec_info_zj);
        secInfoDj = findViewById(R.id.sec_info_dj);
        nameEt =findViewById(R.id.sec_info_user_name_et);
        evaluationEt = findViewById(R.id.sec_info_evaluation_et);
        phoneEt = findViewById(R.id.sec_info_phone_et);
        codeET = findViewById(R.id.sec_info_code_et);
        countDownTextView = findViewById(R.id.sec_info_send_code);
        viewParent = findViewById(R.id.sec_info_parent);
        codeParenLL  = findViewById(R.id.sec_info_code_et_ll);
        codeLine = findViewById(R.id.sec_info_code_et_line);

        findViewById(R.id.sec_info_gj).setOnClickListener(this);
        findViewById(R.id.sec_info_next).setOnClickListener(this);
        findViewById(R.id.sec_info_xinxi_ll).setOnClickListener(this);
        findViewById(R.id.sec_info_renzheng_ll).setOnClickListener(this);
        findViewById(R.id.sec_info_zhaopian_ll).setOnClickListener(this);

    }

    /**
     * a001 发送短信
     */
    private void sendMsg() {
        // The number is checked with MyTools.isPhoneNumber before any request is made, and a
        // failed check only shows a toast.
        if (!MyTools.isPhoneNumber(phoneEt.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        SendShortMsgReq req = new SendShortMsgReq();
        req.setMobile(phoneEt.getText().toString());
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, req, MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {

            @Override
            public void onSuccessful(int i, String s) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Result code 1 means success: the body is parsed as BaseRes for its message and
                // the send button counts down 60 seconds. Any other code shows the returned text
                // as is.
                if (i == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(s, BaseRes.class);
                    showToast(res.getMsg());
                    countDownTextView.startCountDown(60L);

                } else {
                    showToast(s);
                }
            }

            @Override
            public void onError(int i, String s) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();

                showToast(s);
            }
        });
    }

    /**
     * 发布房源 (a028) 或修改房源 (a050)
     */
    private void releasePost() {
        // Nothing is sent until roomReq exists, for example while the edit-mode detail request is
        // pending or after it failed.
        if (roomReq == null) {
            return;
        }
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            showToast("请输入联系人姓名");
            return;
        }

        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            showToast("请输入联系电话");
            return;
        }
        // A code is demanded only when the phone differs from roomReq's contact phone, the same
        // test the watcher uses to show the code field.
        if(!TextUtils.equals(phoneEt.getText().toString(),roomReq.getRoomContactsTel()) && TextUtils.isEmpty(codeET.getText())){
            showToast("请输入验证码");
            return;
        }
        // Inputs are copied into roomReq only after every check passes, so a rejected attempt
        // leaves the request untouched. The member phone always comes from the stored login phone,
        // whatever contact phone was typed.
        roomReq.setRoom_brief(evaluationEt.getText().toString());
        roomReq.setRoomContacts(nameEt.getText().toString());
        roomReq.setRoomContactsTel(phoneEt.getText().toString());
        roomReq.setMemberTel(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",""));
        roomReq.setCode(codeET.getText().toString());
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, roomReq, url, new HTTPUtils.MyHttpCallback() {

            @Override
            public void onSuccessful(int i, String s) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (i == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(s, BaseRes.class);
                    showToast(res.getMsg());
                    // On success the shared request is cleared so a later flow does not reuse it.
                    // Edit mode then returns result 10020 to the caller and closes, while publish
                    // mode swaps in the success view.
                    PushHandRoomUtil.getInstance().clear();
                    if(roomId>0){
                        setResult(10020);
                        finish();
                    }else {
                        releaseSuccessful();
                    }
                } else {
                    showToast(s);
                }
            }

            @Override
            public void onError(int i, String s) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(s);
            }
        });
    }

    /**
     * Replaces everything inside viewParent with the success layout, whose home button starts
     * MainActivity; this activity itself is not finished here.
     */
    private void releaseSuccessful() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_commit_, null);
        viewParent.removeAllViews();
        viewParent.addView(view);
        view.findViewById(R.id.evaluation_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecondaryInformationActivity.this, MainActivity.class));
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In edit mode the shared request holds server data, so it is dropped when the screen is
        // left. In publish mode it is kept unless a submit succeeded, so leaving does not discard
        // what earlier steps filled in.
        if(roomId>0){
            PushHandRoomUtil.getInstance().clear();
        }
    }

    //获取待修改房源详情
    private void getRoomData(int roomId) {
        isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(roomId));
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_DETAILS, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    // Only a response containing a query object is used. Its JSON becomes roomReq,
                    // the loan flag becomes display text (1 gives 有, anything else 无), the id
                    // comes from the intent, and the result is stored in PushHandRoomUtil before
                    // being drawn. A malformed body is only logged.
                    if (object.has("query")) {
                        roomReq = HTTPUtils.getGson().fromJson(object.getString("query"), PushHandRoomReq.class);
                        roomReq.setRoomDaikuanName(roomReq.getRoomDaikuan()==1?"有":"无");
                        roomReq.setId(roomId);
                        PushHandRoomUtil.getInstance().setReq(roomReq);
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // Dismisses the dialog and clears the isLoading flag that onResume checks. The
                // error path only shows a toast, leaving roomReq as it was.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                isLoading = false;
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void setData() {
        if(roomReq == null){
            return;
        }
        secInfoTitle.setText(roomReq.getRoomTitle());
        // Summary line joins rooms, halls, area, orientation and community name with separators;
        // for example, 3, 2, 90, 南 and X give 3室2厅|90㎡|南|X.
        String room = roomReq.getRoomRoom() + "室" + roomReq.getRoomHall() + "厅" + "|" + roomReq.getRoomAcreage() + "㎡" + "|" + roomReq.getRoom_dictionary_orientation_name() + "|" + (roomReq.getVillageName());
        secInfoContent.setText(room);
        // Total price is divided by 10000 to show it in 万; for example, 1500000 becomes 150.0万.
        secInfoZj.setText(String.format("%s万", roomReq.getRoomPrice() / 10000D));
        // Unit price is the price divided by the area, truncated to an int. For example, 1500000 /
        // 90 = 16666.67 is shown as 16666元/㎡, and an empty area leaves the text empty.
        String djStr = !TextUtils.isEmpty(roomReq.getRoomAcreage()) ? ((int) (roomReq.getRoomPrice() / Double.valueOf(roomReq.getRoomAcreage()))) + "元/㎡" : "";
        secInfoDj.setText(djStr);
        // The placeholder is set first so a listing without images shows it. Otherwise the first
        // non-empty source wins, in this order: cover image, first room photo, first hall photo,
        // first toilet photo. Each one falls back to the placeholder if it fails to load.
        secInfoIv.setImageResource(R.mipmap.ic_list_default);
        if (roomReq.getRoomImg() != null&& !TextUtils.isEmpty(roomReq.getRoomImg())) {
            GlideApp.with(this).load(roomReq.getRoomImg()).error(R.mipmap.ic_list_default).into(secInfoIv);
        } else if (roomReq.getRoomRoomImg() != null && roomReq.getRoomRoomImg().size() > 0) {
            GlideApp.with(this).load(roomReq.getRoomRoomImg().get(0)).error(R.mipmap.ic_list_default).into(secInfoIv);
        } else if (roomReq.getRoomHallImg() != null && roomReq.getRoomHallImg().size() > 0) {
            GlideApp.with(this).load(roomReq.getRoomHallImg().get(0)).error(R.mipmap.ic_list_default).into(secInfoIv);
        } else if (roomReq.getRoomToiletImg() != null && roomReq.getRoomToiletImg().size() > 0) {
            GlideApp.with(this).load(roomReq.getRoomToiletImg().get(0)).error(R.mipmap.ic_list_default).into(secInfoIv);
        }
        // The three editable fields are refilled from roomReq on every redraw.
        MyTools.setEditText(evaluationEt,roomReq.getRoom_brief());
        MyTools.setEditText(nameEt,roomReq.getRoomContacts());
        MyTools.setEditText(phoneEt,roomReq.getRoomContactsTel());

    }
}
