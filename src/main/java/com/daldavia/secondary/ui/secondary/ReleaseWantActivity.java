/*
 * Lets a user publish a purchase wish, or edit or delete the one already stored on the server.
 * Loading is chained: getTags fetches the selectable tags, and only on success inflates the form
 * with initView, builds the tag chips and then calls getWant. If getWant finds an existing wish,
 * it fills the form, shows the delete icon and switches the submit URL from add to edit. A submit
 * needs a title, a description, at least one tag, a contact name, a valid phone and a six-digit
 * SMS code requested through sendMsg. The shared counter selectedNumber caps tag selection at
 * four, and a success dialog closes the screen with a result code.
 */
package com.daldavia.secondary.ui.secondary;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.CountDownTextView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.NewHouseTagRes;
import com.daldavia.secondary.bean.res.WantRes;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.dialog.ResultDialog;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 发布求购或修改求购
 */
public class ReleaseWantActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Stays uninflated until the tag request succeeds. Until then the form fields, chips container
     * and release button are all null.
     */
    private ViewStub viewStub;
    private EditText titleET,contentET,nameET,phoneET,codeET;//标题,需求-内容,联系人,联系电话，验证码
    private CountDownTextView countDownTV;//获取验证码
    private FlexboxLayout flexboxLayout;//标签组件
    private TextView tagTv;//标签提示文字
    /**
     * Holds the tags shown as chips. Selection state lives on the beans themselves, so editWant
     * reads the chosen tags straight from this list.
     */
    private List<NewHouseTagRes.QueryBean> tagValue;//标签列表
    /**
     * Counts the selected chips. The chip click handler and getWant both compare it with the cap
     * of four.
     */
    private int selectedNumber;//选中标签数量
    private TextView titleNameTv;//标题名称
    private ImageView deleteIv;//删除按钮
    private Button releaseBtn;//发布或修改
    /**
     * Set to the add address in init. getWant switches it to the edit address when a wish already
     * exists, and editWant posts to whichever address it holds.
     */
    private String url;//请求地址

    @Override
    public int getLayout() {
        return R.layout.activity_release_want;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        viewStub = findViewById(R.id.want_content_vs);
        titleNameTv = findViewById(R.id.release_want_title_name);
        deleteIv = findViewById(R.id.release_want_title_delete);
        deleteIv.setOnClickListener(this);
        findViewById(R.id.release_want_title_left).setOnClickListener(this);

        titleNameTv.setText("发布求购");
        url = MyUrl.ADD_WANT;//默认发布

        //查询标签
        getTags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.release_want_title_left://返回
                finish();
                break;

            case R.id.release_want_title_delete://删除
                // The delete request runs only from the dialog's confirm button. The hint text is
                // set after show is called.
                HintDialog hintDialog = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        deleteWant();
                    }
                });
                hintDialog.show();
                hintDialog.setHintText("您确认要删除求购信息么？");
                break;

            // This button exists only after initView inflates the stub and registers this listener
            // on it.
            case R.id.want_release_btn://发布或修改
                editWant();
                break;
        }
    }

    @Override
    public void onNoNetworkViewClick() {
        // Both retry views restart the whole chain from the tag request.
        getTags();
    }

    @Override
    public void onNoDataViewClick() {
        getTags();
    }

    /**
     * 请求标签
     */
    private void getTags(){
        // The network check comes before the loading dialog, so no dialog is left open when the
        // device is offline.
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.WANT_TAGS, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String info) {
                // On code 1 the loading dialog stays up, because getWant dismisses it when its own
                // request finishes. Every failure path dismisses it here instead.
                if(code == 1){
                    initView();//成功才initView
                    NewHouseTagRes tagRes = HTTPUtils.getGson().fromJson(info,NewHouseTagRes.class);
                    // A null or empty tag list hides the tag section instead of building chips.
                    // editWant will then reject every submit, since no tag can be selected.
                    if(tagRes != null && tagRes.getQuery() != null && !tagRes.getQuery().isEmpty()){
                        initTag(tagRes.getQuery());//初始化标签
                    }else{//没有标签就隐藏标签控件
                        goneTag();
                    }
                    getWant();//请求需求数据
                }else {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    showNoDataView();//显示无数据界面
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showNoDataView();//显示无数据界面
            }
        });
    }

    /**
     * 请求求购数据
     * 有数据就显示编辑界面，没有就是发布求购
     */
    private void getWant(){
        HTTPUtils.getInstance().get(this, MyUrl.QUERY_WANT, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String info) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if(code == 1){
                    WantRes wantRes = HTTPUtils.getGson().fromJson(info,WantRes.class);
                    // With no stored wish the form stays in publish mode and keeps the add
                    // address.
                    if(wantRes == null || wantRes.getQuery() == null || wantRes.getQuery().isEmpty()){//没数据不需要处理
                        return;
                    }
                    List<WantRes.QueryBean> queryBeans = wantRes.getQuery();
                    // Only the first stored wish is used to fill the form.
                    WantRes.QueryBean queryBean = queryBeans.get(0);
                    titleET.setText(queryBean.getWantTitle());//填充标题
                    contentET.setText(queryBean.getWantDesc());//填充内容
                    nameET.setText(queryBean.getWantName());//填充联系人
                    phoneET.setText(queryBean.getWantTel());//填充电话

                    deleteIv.setVisibility(View.VISIBLE);//显示删除按钮
                    titleNameTv.setText("修改求购");
                    releaseBtn.setText("立即修改");
                    url = MyUrl.EDIT_WANT;

                    //勾选标签
                    if(!TextUtils.isEmpty(queryBean.getWantTag()) && tagValue != null && tagValue.size() > 0){
                        String[] strings = queryBean.getWantTag().split(",");
                        for(String tag:strings){
                            for(NewHouseTagRes.QueryBean bean:tagValue){
                                if(TextUtils.equals(tag,bean.getTag())){
                                    if(selectedNumber < 4){
                                        selectedNumber++;
                                    }
                                    bean.setSelected(true);
                                }
                            }
                        }
                        initTag(tagValue);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendMsg(){
        SendShortMsgReq req = new SendShortMsgReq();
        if(TextUtils.isEmpty(phoneET.getText())){
            showToast("请输入手机号");
            return;
        }
        // An invalid number returns before any request, so no loading dialog is opened.
        if(MyTools.isPhoneNumber(phoneET.getText().toString())){
            req.setMobile(phoneET.getText().toString());
        }else {
            showToast("请输入正确手机号");
            return;
        }
        req.setMobile(phoneET.getText().toString());
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, req, MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String info) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if(code == 1){
                    BaseRes res = HTTPUtils.getGson().fromJson(info,BaseRes.class);
                    showToast(res.getMsg());
                    // The 60-second countdown on the send button starts only after the server
                    // answers with code 1.
                    countDownTV.startCountDown(60l);
                }else {
                    showToast(info);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 发布或修改求购
     */
    private void editWant(){
        if(TextUtils.isEmpty(titleET.getText())){
            showToast("请填写标题");
            return;
        }
        if(TextUtils.isEmpty(contentET.getText())){
            showToast("请填写详细需求");
            return;
        }

        //拼接选中标签
        StringBuilder stringBuilder = new StringBuilder();
        if(tagValue != null){
            for(NewHouseTagRes.QueryBean bean:tagValue){
                if(bean.isSelected()){
                    stringBuilder.append(bean.getTag()).append(",");
                }
            }
        }
        String text = stringBuilder.toString();
        if(TextUtils.isEmpty(text)){
            showToast("请选择标签");
            return;
        }

        if(TextUtils.isEmpty(nameET.getText())){
            showToast("请填写联系人");
            return;
        }
        if(TextUtils.isEmpty(phoneET.getText())){
            showToast("请填写联系电话");
            return;
        }
        if(!MyTools.isPhoneNumber(phoneET.getText().toString())){
            showToast("请输入正确手机号");
            return;
        }
        if(TextUtils.isEmpty(codeET.getText())){
            showToast("请填验证码");
            return;
        }
        // The code must be exactly six characters long.
        if (!(codeET.getText().length() == 6)) {
            showToast("请填6位验证码");
            return;
        }

        HashMap<String,String> map = new HashMap<>();
        map.put("_want_name",nameET.getText().toString());
        map.put("_want_tel",phoneET.getText().toString());
        map.put("_want_desc",contentET.getText().toString());
        // Drops the trailing comma, so "A,C," becomes "A,C".
        if(text.length() > 0){//去掉最后一位的","
            map.put("_want_tag",text.substring(0,text.length() - 1));
        }else{
            map.put("_want_tag","");
        }
        map.put("_code",codeET.getText().toString());
        map.put("_want_title",titleET.getText().toString());

        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // The same map is posted to the add or the edit address, chosen earlier by getWant.
        HTTPUtils.getInstance().post(this, map,url, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String info) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Result 1 shows the success dialog and result 2 the failure dialog. Only success
                // closes the screen, so after a failure the form stays filled for another try.
                if(code == 1){
                    showDialog(1,"发布成功");
                }else{
                    showDialog(2,"发布失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showDialog(2,"发布失败");
            }
        });
    }

    /**
     * 删除需求
     */
    private void deleteWant(){
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // The delete request sends no parameters.
        HTTPUtils.getInstance().get(this, MyUrl.DELETE_WANT, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String info) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if(code == 1){
                    showDialog(1,"删除成功");
                }else{
                    showDialog(2,"删除失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showDialog(2,"删除失败");
            }
        });
    }

    /**
     * 没有标签隐藏flexboxLayout和tagTv
     */
    private void goneTag() {
        tagTv.setVisibility(View.GONE);
        flexboxLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化标签
     */
    private void initTag(final List<NewHouseTagRes.QueryBean> tagValue){
        // Rebuilds every chip from the given list. It runs once when the tags load and again after
        // getWant marks the stored tags.
        flexboxLayout.removeAllViews();
        this.tagValue = tagValue;
        // The dp dimensions are read as pixel offsets. That is why the text size is later set in
        // pixel units.
        int strHorizontalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_8);//字体水平方向左右padding
        int strVerticalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_5);//字体竖直方向上下padding
        float tvSize = getResources().getDimensionPixelOffset(R.dimen.dp_10);//字体大小
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Each chip's outer margins use the same horizontal and vertical values as its inner
        // padding.
        lp.setMargins(strHorizontalPadding,strVerticalPadding,strHorizontalPadding,strVerticalPadding);

        for(int i = 0; i < tagValue.size() ; i++){
            TextView textView = new TextView(this);
            textView.setPadding(strHorizontalPadding, strVerticalPadding, strHorizontalPadding, strVerticalPadding);
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(tagValue.get(i).isSelected() ? R.drawable.bg_tag_selected : R.drawable.bg_tag_normal);
            textView.setTextColor(tagValue.get(i).isSelected() ? 0xFFFFFFFF : 0xFF000000);
            textView.setText(tagValue.get(i).getTag());
            // The chip's index is stored as its view tag, so the shared click logic can find the
            // matching bean.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    TextView textView = (TextView) v;
                    // Deselecting is always allowed and lowers the counter. Selecting happens only
                    // while fewer than four chips are chosen; otherwise a toast shows the limit.
                    if(tagValue.get(position).isSelected()){
                        tagValue.get(position).setSelected(false);
                        textView.setBackgroundResource(R.drawable.bg_tag_normal);
                        textView.setTextColor(0xFF000000);
                        selectedNumber--;
                    }else {
                        if(selectedNumber < 4){
                            selectedNumber++;
                            tagValue.get(position).setSelected(true);
                            textView.setBackgroundResource(R.drawable.bg_tag_selected);
                            textView.setTextColor(0xFFFFFFFF);
                        }else{
                            showToast("最多可以选择4个标签");
                        }
                    }
                }
            });
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize);
            flexboxLayout.addView(textView);
        }
    }

    /**
     * 弹出弹窗
     */
    private void showDialog(int result, String text){
        ResultDialog tipDialog = new ResultDialog(this, new ResultDialog.ResultDialogBtnClickListener() {
            @Override
            public void confirmClick(int result) {
                // Only result 1 sets result code 1102 and closes the activity. Any other result
                // does nothing in this listener, so the activity stays open.
                if(result == 1){//成功就关闭界面并刷新界面
                    setResult(1102);
                    ReleaseWantActivity.this.finish();
                }
            }
        },result,text);
        tipDialog.show();
    }

    /**
     * 显示有数据界面
     */
    private void initView(){
        // Inflates the form held by the stub. The lookups below work only after this call has
        // added the form's views to the layout.
        viewStub.inflate();
        titleET = findViewById(R.id.want_title_et);
        contentET = findViewById(R.id.want_content_et);
        nameET = findViewById(R.id.want_name_et);
        phoneET = findViewById(R.id.want_phone_et);
        codeET = findViewById(R.id.want_code_et);
        flexboxLayout = findViewById(R.id.want_tag_flexbox);
        tagTv = findViewById(R.id.want_tag_tv);
        releaseBtn = findViewById(R.id.want_release_btn);
        releaseBtn.setOnClickListener(this);
        countDownTV = findViewById(R.id.want_send_code);
        // The countdown view doubles as the send-code button.
        countDownTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });
    }
}
