/*
 * Shows a summary of a rental listing so the user can review it, edit the contact name, phone and
 * brief text, and then publish it or save changes. init reads the "roomId" extra. A positive id
 * fetches the listing from the server and caches it in the PushRentalRoomUtil singleton, and the
 * screen posts to the edit URL. Otherwise the screen takes the draft request from that singleton
 * and posts to the publish URL. onResume redraws from roomReq whenever no fetch is running. A text
 * watcher on the phone field shows an SMS-code row whenever the number differs from the stored
 * contact phone, and releasePost then demands a code. After a successful post the shared cache is
 * cleared, and the screen either finishes with a result (edit) or swaps in a success view (new).
 */
package com.daldavia.secondary.ui.rental;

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
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.secondary.HouseEvaluationActivity;
import com.daldavia.secondary.utils.PushRentalRoomUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every tappable row and button, and dispatches on the view
 * id in onClick.
 */
public class RentalInformationActivity  extends BaseActivity implements View.OnClickListener{

    /**
     * Request that is both displayed and submitted; in edit mode it stays null until the detail
     * response arrives, so several handlers return early on null.
     */
    private PushRentalRoomReq roomReq;
    private ImageView rentalInfoIv;
    private TextView rentalInfoTitle;
    private TextView rentalInfoContent;
    private TextView rentalInfoZj;
    private TextView rentalInfoDj;
    private EditText userNameEt;
    private EditText phoneEt;
    private EditText zpET;
    private LinearLayout rentalInfoParent;
    private LinearLayout codeParenLL;
    private View codeLine;
    private CountDownTextView countDownTextView;
    private EditText codeET;
    /**
     * Holds -1 when the extra is absent; only a value above zero selects edit mode here, in
     * onDestroy and in releasePost.
     */
    private int roomId;
    /**
     * True while the detail request is in flight, so onResume does not draw before roomReq is
     * loaded.
     */
    private boolean isLoading;

    @Override
    public int getLayout() {
        return R.layout.activity_rental_information;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源信息");
        instantiationView();
        // Any value of zero or below is treated as a new listing.
        roomId = getIntent().getIntExtra("roomId",-1);
        if (roomId >0){
            getRoomData(roomId);
            // releasePost posts to this URL, so edit mode sends to the edit endpoint.
            url = MyUrl.PERSONAL_LEASE_EDIT;
        }else {
            // A new listing reuses the draft built up in earlier steps and held by the singleton.
            roomReq = PushRentalRoomUtil.getInstance().getReq();
            url = MyUrl.HAND_LEASE;
            //设置默认手机号
            roomReq.setRoomContactsTel(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",""));
        }
    }

    /**
     * Used both as the request code and as the result code that onActivityResult expects.
     */
    private final int ASK_CODE =10020;
    private String url;
    @Override
    protected void onResume() {
        super.onResume();
        // On first start onResume runs after init; in edit mode isLoading is already true, so
        // drawing waits for the response, which calls setData itself.
        if (!isLoading){
            setData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 10020; any other result, such as a cancelled screen, leaves
        // room_ask unchanged.
        if (requestCode ==ASK_CODE &&resultCode==ASK_CODE){
            // A null intent yields an empty string, which clears the requirement.
            String askCode = data !=null?data.getStringExtra("evaluation_commit"):"";
            roomReq.setRoom_ask(askCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rental_info_send_code:
                sendMsg();
                break;
            case R.id.rental_info_gj://跳转租房一
                startActivity(new Intent(this,RentalOneActivity.class).putExtra("isModify",true));
                break;
            case R.id.rental_info_xinxi_ll:
                startActivity(new Intent(this,RentalReleaseActivity.class)
                        .putExtra("isModify",true));
                break;
            case R.id.rental_info_renzheng_ll:
                startActivity(new Intent(this,RentalCertificationActivity.class)
                        .putExtra("isModify",true));
                break;
            case R.id.rental_info_yq_ll:
                // The evaluation screen is seeded with the current requirement text, so a loaded
                // request is needed.
                if (roomReq == null){
                    break;
                }
                Intent intent = new Intent(this, HouseEvaluationActivity.class);
                intent.putExtra("evaluation", TextUtils.isEmpty(roomReq.getRoom_ask())?(""):roomReq.getRoom_ask());
                intent.putExtra("title","租客要求");
                intent.putExtra("hint","您对租客有啥要求？");
                // The answer comes back through onActivityResult with ASK_CODE.
                startActivityForResult(intent,ASK_CODE);
                break;
            case R.id.rental_info_zhaopian_ll:
                startActivity(new Intent(this, RentalPictureActivity.class)
                        .putExtra("isModify",true));
                break;
            case R.id.rental_info_next://提交
                releasePost();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only edit mode clears the shared cache on exit, so a new-listing draft stays in the
        // singleton.
        if (roomId >0){
            PushRentalRoomUtil.getInstance().clear();
        }
    }

    private void sendMsg() {
        // MyTools.isPhoneNumber gates the request; an empty or malformed number only shows the
        // prompt and sends nothing.
        if (MyTools.isPhoneNumber(phoneEt.getText().toString())){
            SendShortMsgReq msgReq = new SendShortMsgReq();
            msgReq.setMobile(phoneEt.getText().toString());
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
            HTTPUtils.getInstance().post(this, msgReq, MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String result) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    // Code 1 means success; any other code shows the raw result text.
                    if (code== 1){
                        BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                        showToast(baseRes.getMsg());
                        // Starts a 60-second countdown on the send-code view after the server
                        // accepts the request.
                        countDownTextView.startCountDown(60L);
                    }else {
                        showToast(result);
                    }
                }

                @Override
                public void onError(int code, String result) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    showToast(result);
                }
            });
        }else{
            showToast("请输入手机号");
        }
    }

    private void getRoomData(int roomId){
        isLoading = true;
        HashMap<String,String> params = new HashMap<>();
        // The id is sent as a string; for example, 42 becomes "42".
        params.put("id",roomId+"");
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_LEASE_DETAILS, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                if (code ==1){
                    try {
                        JSONObject object = new JSONObject(result);
                        // A response without a "query" key leaves roomReq as it was, possibly
                        // null, and draws nothing.
                        if (object.has("query")){
                            roomReq = HTTPUtils.getGson().fromJson(object.getString("query"),PushRentalRoomReq.class);
                            // Sets the id from the intent so that the later edit post carries it.
                            roomReq.setId(roomId);
                            //保存缓存
                            PushRentalRoomUtil.getInstance().setReq(roomReq);
                            // Drawn here because onResume skipped drawing while isLoading was
                            // true.
                            setData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                showToast(result);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Cleared in onFinished so that later onResume calls redraw.
                isLoading =false;
            }
        });
    }
    private void releasePost() {
        // Nothing can be submitted before the request exists.
        if (roomReq == null){
            return;
        }
        //检查
        if (TextUtils.isEmpty(userNameEt.getText().toString())){
            showToast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString())){
            showToast("请输入联系电话");
            return;
        }
        //判断是否修改过手机号
        if (!TextUtils.equals(phoneEt.getText().toString(),roomReq.getRoomContactsTel())
                &&TextUtils.isEmpty(codeET.getText())){
            // Reached only when the typed phone differs from the stored contact phone and the code
            // box is empty; for example, stored A, typed B and no code blocks submission.
            showToast("请输入验证码");
            return;
        }
        // Fields are copied into the request only after every check passes, so a failed check
        // leaves roomReq untouched.
        roomReq.setRoom_brief(zpET.getText().toString());
        roomReq.setRoom_contacts(userNameEt.getText().toString());
        // The code is sent even when empty, which happens when the phone was left unchanged.
        roomReq.setCode(codeET.getText().toString());
        roomReq.setRoomContactsTel(phoneEt.getText().toString());
        // member_tel always holds the logged-in user's stored phone, separate from the editable
        // contact phone.
        roomReq.setMember_tel(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",""));
        HTTPUtils.getInstance().post(this, roomReq, url, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                if (code ==1){
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // Clears the shared draft after a successful post.
                    PushRentalRoomUtil.getInstance().clear();
                    if (roomId >0 ){
                        // Edit mode returns result code 10020 to the caller and closes.
                        setResult(10020);
                        finish();
                    }else {
                        //跳提交成功界面
                        releaseSuccessful();
                    }
                }else{
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                showToast(result);
            }

            @Override
            public void onStart() {
                // The loading dialog is shown from the callback's onStart, unlike sendMsg, which
                // shows it before posting.
                LoadingDialogUtils.getInstance().startLoadingDialog(RentalInformationActivity.this);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    private void releaseSuccessful() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_commit_, null);
        // Replaces everything inside the parent with the success layout, so the form is gone.
        rentalInfoParent.removeAllViews();
        rentalInfoParent.addView(view);
        view.findViewById(R.id.evaluation_go_home).setOnClickListener(v -> {
            // Opens MainActivity; this activity is not finished here.
            startActivity(new Intent(RentalInformationActivity.this,MainActivity.class));
        });
    }

    private void setData() {
        if (roomReq !=null){
            rentalInfoTitle.setText(roomReq.getRoom_title());
            // For example, room 2, hall 1 and acreage 80 give "2室1厅|80㎡|" followed by the
            // orientation name, "|" and the village name.
            String sb =
                    roomReq.getRoom_room()+
                            "室"+
                            roomReq.getRoom_hall()+
                            "厅|"+
                            roomReq.getRoom_acreage()+
                            "㎡|"+
                            roomReq.getRoom_dictionary_orientation_name()+
                            "|"+
                            roomReq.getVillageName();
            rentalInfoContent.setText(sb);
            // For example, price 3000 becomes "3000元/月".
            rentalInfoZj.setText(String.format("%s元/月",roomReq.getRoom_price()));
            rentalInfoDj.setText(roomReq.getRoom_pay_type_name());
            // Sets the placeholder first, so a listing without images still shows the default and
            // a previous image is replaced.
            rentalInfoIv.setImageResource(R.mipmap.ic_list_default);
            //显示图片
            if (roomReq.getRoomImg() !=null&&!TextUtils.isEmpty(roomReq.getRoomImg())){
                //封面图 不为空
                GlideApp.with(this).load(roomReq.getRoomImg()).error(R.mipmap.ic_list_default).into(rentalInfoIv);
            }else if (roomReq.getRoom_room_img() !=null&&roomReq.getRoom_room_img().size()>0){
                // Fallback order is the cover image, then the first room image, then the hall
                // image, then the toilet image.
                GlideApp.with(this).load(roomReq.getRoom_room_img().get(0)).error(R.mipmap.ic_list_default).into(rentalInfoIv);
            }else if (roomReq.getRoom_hall_img() !=null&&roomReq.getRoom_hall_img().size()>0){
                GlideApp.with(this).load(roomReq.getRoom_hall_img().get(0)).error(R.mipmap.ic_list_default).into(rentalInfoIv);
            }
            else if (roomReq.getRoom_toilet_img() !=null&&roomReq.getRoom_toilet_img().size()>0){
                GlideApp.with(this).load(roomReq.getRoom_toilet_img().get(0)).error(R.mipmap.ic_list_default).into(rentalInfoIv);
            }

            //联系人信息
            MyTools.setEditText(userNameEt,roomReq.getRoom_contacts());
            // Setting the phone fires the phone watcher; because the text then equals the contact
            // phone, the code row is hidden.
            MyTools.setEditText(phoneEt,roomReq.getRoomContactsTel());
            MyTools.setEditText(zpET,roomReq.getRoom_brief());
        }
    }

    /**
     * Binds views and listeners; it must run before setData or the watcher can touch any field.
     */
    private void instantiationView() {
        rentalInfoIv = findViewById(R.id.rental_info_iv);
        rentalInfoTitle = findViewById(R.id.rental_info_title);
        rentalInfoContent = findViewById(R.id.rental_info_content);
        rentalInfoZj = findViewById(R.id.rental_info_zj);
        rentalInfoDj = findViewById(R.id.rental_info_dj);
        userNameEt = findViewById(R.id.rental_info_user_name_et);
        phoneEt = findViewById(R.id.rental_info_phone_et);
        zpET = findViewById(R.id.rental_info_zp_et);
        rentalInfoParent = findViewById(R.id.rental_info_parent);
        codeParenLL = findViewById(R.id.rental_info_code_et_ll);
        codeLine = findViewById(R.id.rental_info_code_et_line);
        countDownTextView = findViewById(R.id.rental_info_send_code);
        codeET = findViewById(R.id.rental_info_code_et);

        findViewById(R.id.rental_info_gj).setOnClickListener(this);
        findViewById(R.id.rental_info_yq_ll).setOnClickListener(this);
        findViewById(R.id.rental_info_next).setOnClickListener(this);
        findViewById(R.id.rental_info_zhaopian_ll).setOnClickListener(this);
        findViewById(R.id.rental_info_xinxi_ll).setOnClickListener(this);
        findViewById(R.id.rental_info_renzheng_ll).setOnClickListener(this);
        // The countdown view is also the send-code button, and onClick routes it to sendMsg.
        countDownTextView.setOnClickListener(this);

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher can fire before roomReq exists, for example while the edit-mode
                // fetch is pending.
                if (roomReq == null){
                    return;
                }
                // The code input row, the send button and the divider are shown together only when
                // the phone differs from the stored contact phone.
                codeParenLL.setVisibility(TextUtils.equals(s,roomReq.getRoomContactsTel())?View.GONE:View.VISIBLE);
                countDownTextView.setVisibility(TextUtils.equals(s,roomReq.getRoomContactsTel()) ? View.GONE : View.VISIBLE);
                codeLine.setVisibility(TextUtils.equals(s,roomReq.getRoomContactsTel())?View.GONE : View.VISIBLE);
            }
        });
    }
}
