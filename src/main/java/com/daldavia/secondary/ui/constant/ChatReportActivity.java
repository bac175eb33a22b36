/*
 * Collects a report about a chat: a text description plus optional pictures that are taken with
 * the camera or picked from the gallery, each uploaded before it appears in the grid. init builds
 * a grid whose header holds the form and whose footer holds the submit button. The adapter calls
 * back onSelected and onItemDelete, while each upload result is appended to pictureList, which
 * feeds the adapter. Pressing the button runs reportPost, which shows the loading dialog and
 * schedules a handler message; three seconds later the handler shows a success toast and closes
 * the screen. Camera and gallery access each pass a runtime permission check first.
 */
package com.daldavia.secondary.ui.constant;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.ReportGvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.ReportReq;
import com.daldavia.secondary.utils.GlideEngine;
import com.daldavia.secondary.utils.OssUtil;
import com.daldavia.secondary.widget.dialog.BottomDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.view.GridViewWithHeaderAndFooter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatReportActivity extends BaseActivity implements View.OnClickListener, ReportGvAdapter.ReportClickListener, CompoundButton.OnCheckedChangeListener {

    private EditText editText;
    private CheckBox bczCB, ysCB, jgCB, tpCB, zjCB;
    private GridViewWithHeaderAndFooter gridView;
    private ReportGvAdapter adapter;
    /**
     * Holds the result strings returned by the uploads, in the order they finished. This is the
     * list the adapter displays and the list onItemDelete removes from.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * File path the camera writes to. It is set when camera permission is granted and read back in
     * onActivityResult for TAKE_PHONE.
     */
    private String imagePath;
    /**
     * TAKE_PHONE tags the camera result in onActivityResult. REQ_CODE_PERMISSION is the request
     * code used to open the settings screen, and no branch in onActivityResult handles it on
     * return.
     */
    private final int TAKE_PHONE = 10001,CHOOSE_PHONE = 10002,REQ_CODE_PERMISSION = 1311;
    private ReportReq reportReq;
    private String reportId,flag;

    /**
     * Receives the delayed message sent by reportPost, dismisses the loading dialog, shows the
     * success toast and finishes the activity.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            LoadingDialogUtils.getInstance().dismissLoadingDialog();
            showToast("举报成功");
            ChatReportActivity.this.finish();
            return false;
        }
    });

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("举报");
        // reportId and flag come from start(); in this class flag only changes one header label.
        reportId = getIntent().getStringExtra("reportId");
        flag = getIntent().getStringExtra("flag");
        gridView = (GridViewWithHeaderAndFooter)findViewById(R.id.report_gv);
        View headView = LayoutInflater.from(this).inflate(R.layout.view_report_head, null);
        bczCB = (CheckBox)headView.findViewById(R.id.report_heard_bcz_iv);
        ysCB = (CheckBox)headView.findViewById(R.id.report_heard_ys_iv);
        jgCB = (CheckBox)headView.findViewById(R.id.report_heard_jg_iv);
        tpCB = (CheckBox)headView.findViewById(R.id.report_heard_tp_iv);
        zjCB = (CheckBox)headView.findViewById(R.id.report_heard_zj_iv);

        editText = (EditText)headView.findViewById(R.id.report_heard_tp_et);
        TextView ysTv = (TextView)headView.findViewById(R.id.report_heard_ys_tv);

        bczCB.setOnCheckedChangeListener(this);
        ysCB.setOnCheckedChangeListener(this);
        jgCB.setOnCheckedChangeListener(this);
        tpCB.setOnCheckedChangeListener(this);
        zjCB.setOnCheckedChangeListener(this);

        // All five reason rows, the hint and the divider line are hidden, so the check boxes do
        // not appear on this screen.
        headView.findViewById(R.id.report_heard_bcz_ll).setVisibility(View.GONE);
        headView.findViewById(R.id.report_heard_ys_ll).setVisibility(View.GONE);
        headView.findViewById(R.id.report_heard_jg_ll).setVisibility(View.GONE);
        headView.findViewById(R.id.report_heard_tp_ll).setVisibility(View.GONE);
        headView.findViewById(R.id.report_heard_zj_ll).setVisibility(View.GONE);

        headView.findViewById(R.id.report_heard_hint).setVisibility(View.GONE);
        headView.findViewById(R.id.report_heard_line).setVisibility(View.GONE);

        // For flag "2" the label beside ysCB reads "房源已租" instead of its layout text.
        if (TextUtils.equals("2",flag)){
            ysTv.setText("房源已租");
        }

        View footVie = LayoutInflater.from(this).inflate(R.layout.view_foot_btn, null);
        Button footBtn = (Button)footVie.findViewById(R.id.view_foot_btn);
        footBtn.setOnClickListener(this);
        footBtn.setText("立即举报");

        // Passes this activity to the adapter, which calls back onSelected when the add slot is
        // tapped and onItemDelete when a picture is removed.
        adapter = new ReportGvAdapter(this,this);
        gridView.addHeaderView(headView);
        gridView.addFooterView(footVie);
        gridView.setAdapter(adapter);

    }


    @Override
    public int getLayout() {
        return R.layout.activity_report_chat;
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops the delayed success message from showing a toast and
        // finishing an activity that is already being destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The footer button is the only view registered with this click listener, so any click
        // here is a submit.
        reportPost();
    }

    /**
     * Keeps the five boxes mutually exclusive: checking one unchecks the other four. Each
     * setChecked(false) can re-enter this method with isChecked false, which changes nothing, so
     * the calls never cascade. For example, checking jgCB unchecks bczCB, ysCB, tpCB and zjCB.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == bczCB) {
            if (isChecked) {
                ysCB.setChecked(false);
                jgCB.setChecked(false);
                tpCB.setChecked(false);
                zjCB.setChecked(false);
            }
        }
        if (buttonView == ysCB) {
            if (isChecked) {
                bczCB.setChecked(false);
                jgCB.setChecked(false);
                tpCB.setChecked(false);
                zjCB.setChecked(false);
            }
        }
        if (buttonView == jgCB) {
            if (isChecked) {
                bczCB.setChecked(false);
                ysCB.setChecked(false);
                tpCB.setChecked(false);
                zjCB.setChecked(false);
            }
        }
        if (buttonView == tpCB) {
            if (isChecked) {
                bczCB.setChecked(false);
                jgCB.setChecked(false);
                ysCB.setChecked(false);
                zjCB.setChecked(false);
            }
        }
        if (buttonView == zjCB) {
            if (isChecked) {
                bczCB.setChecked(false);
                jgCB.setChecked(false);
                ysCB.setChecked(false);
                tpCB.setChecked(false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera capture is handled here, by uploading the photo at imagePath. A
        // cancelled capture uploads nothing, and gallery picks return through the PictureSelector
        // callback instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHONE://头像照相结果
                    upDataOss(imagePath);
                    break;
            }
        }
    }

    @Override
    public void onSelected(int position) {
        selectedAvatar();
    }

    @Override
    public void onItemDelete(int position) {
        // Ignores a position at or past the end of the list; otherwise removes that picture and
        // refreshes the grid with the same list.
        if (pictureList.size() > position) {
            pictureList.remove(position);
            adapter.setList(pictureList);
        }
    }

    /**
     * @Description: 选择头像
     */
    private void selectedAvatar(){
        // The option labels double as the keys matched in the listener below, so a renamed label
        // must change in both places.
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("相册");
        BottomDialog navigationSelectDialog = new BottomDialog(ChatReportActivity.this, R.style.BottomDialogNew, strings);
        navigationSelectDialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String name) {
                if (TextUtils.equals(name, "拍照")) {//拍照
                    checkCameraPermissions();

                } else if (TextUtils.equals(name, "相册")) {//相册
                    checkWritePermissions();
                }
            }
        });
        navigationSelectDialog.show();
    }

    /**
     * @Description: 检查相机权限
     */
    private void checkCameraPermissions(){
        // When permission is granted, the photo path is fixed to one file in the external cache
        // directory, so each capture overwrites the previous one. When it is denied, the settings
        // prompt appears only if the denial is permanent; a plain denial does nothing.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        imagePath = getExternalCacheDir()+ File.separator+"output_image_new1.jpg";
                        MyTools.takePhone(ChatReportActivity.this, TAKE_PHONE, imagePath);

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(ChatReportActivity.this, permissions)) {
                            // Confirming this dialog opens the app's permission settings; the user
                            // must pick the camera option again afterward.
                            HintDialog hintDialog = new HintDialog(ChatReportActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(ChatReportActivity.this)
                                            .runtime()
                                            .setting().start(REQ_CODE_PERMISSION);
                                }
                            });
                            hintDialog.show();
                            hintDialog.setHintText("您已拒绝开启相机权限，是否去开启？");
                        }
                    }
                })
                .start();
    }

    /**
     * @Description: 检查读写sdk卡权限
     */
    private void checkWritePermissions(){
        // Gallery access asks for WRITE_EXTERNAL_STORAGE. A grant opens the picker, and a denial
        // follows the same rule as the camera check.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //SD卡有访问权限
                        getPhoto();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(ChatReportActivity.this, permissions)) {
                            HintDialog hintDialog = new HintDialog(ChatReportActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(ChatReportActivity.this)
                                            .runtime()
                                            .setting().start(REQ_CODE_PERMISSION);
                                }
                            });
                            hintDialog.show();
                            hintDialog.setHintText("您已拒绝访问本地图片权限，是否去开启？");
                        }
                    }
                })
                .start();
    }
    private void upDataOss(String path) {
        // Uploads one file. On success the result is appended to pictureList and the grid is
        // refreshed through gridView.post, so setList runs on the main thread, and then the
        // picture selector's cache files are cleared. On failure the error text is toasted and the
        // list is left unchanged.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        OssUtil.getInstance(this).ossPost(path, new OssUtil.OssOnSuccessListener() {
            @Override
            public void onSuccess(final String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                pictureList.add(result);
                gridView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(pictureList);
                    }
                });
                PictureFileUtils.deleteAllCacheDirFile(ChatReportActivity.this);
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(error);
            }
        });

    }


    /**
     * 获取手机内存与SD内存中图片
     */
    private void getPhoto() {
        // Opens the picker for exactly one image in single-selection mode, with compression on and
        // cropping off, and returns the pick through the callback below.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isMaxSelectEnabledMask(true)// 超过选择数量时选项遮罩
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//指定横竖屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        if (result != null) {
                            // Takes the first item only. The path used is the compressed file if
                            // the library compressed the image; otherwise it is the
                            // getAndroidQToPath copy on Android Q and later, or the original path
                            // on older versions.
                            LocalMedia media = result.get(0);
                            String path;
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else {
                                if (SdkVersionUtils.checkedAndroid_Q()) {
                                    path = media.getAndroidQToPath();
                                } else {
                                    path = media.getPath();
                                }
                            }
                            upDataOss(path);

                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }


    /**
     * @Description: 投诉
     */
    private void reportPost(){
        // While message 1 is still pending, further taps are ignored, so repeated presses submit
        // only once.
        if (handler.hasMessages(1)) {
            return;
        }
        // An empty description stops submission with a toast; pictures are not required.
        if (TextUtils.isEmpty(editText.getText())) {
            showToast("请填写举报内容");
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // After 3000 ms message 1 reaches the handler, which closes the dialog, shows "举报成功" and
        // finishes the activity.
        handler.sendEmptyMessageDelayed(1,3000);

    }

    /**
     * 跳转聊天举报页
     *
     * @param context
     * @param reportId
     * @param flag
     */
    public static void start(Context context, String reportId,String flag) {

        // Puts reportId and flag as extras, which init reads back.
        Intent intent = new Intent(context, ChatReportActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
}
