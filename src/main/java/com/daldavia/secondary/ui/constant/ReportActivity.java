/*
 * Lets the user report a listing by choosing one of five reasons, optionally adding a description
 * and photos, then posting the report to the server. init builds a grid whose header holds the
 * reason checkboxes and the text box and whose footer holds the submit button; the adapter's
 * selection callback opens a camera-or-gallery dialog. Each photo source is gated by a runtime
 * permission check. The chosen image is uploaded through OssUtil, and the returned URL is appended
 * to pictureList, which serves as both the adapter's data and the request's image list. reportPost
 * reads the checked reason, fills the request and sends it.
 */
package com.daldavia.secondary.ui.constant;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.ReportGvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.ReportReq;
import com.daldavia.secondary.bean.res.BaseRes;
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

/**
 * @describe:举报页面
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportGvAdapter.ReportClickListener, CompoundButton.OnCheckedChangeListener {
    private ReportGvAdapter adapter;
    private GridViewWithHeaderAndFooter gridView;
    private CheckBox bczCB, ysCB, jgCB, tpCB, zjCB;
    private EditText editText;
    /**
     * Passed through as the request's relation flag; the value "2" also relabels the sold option
     * as rented.
     */
    private String flag;
    /**
     * Sent as hand_room_id in the report request.
     */
    private String reportId;
    /**
     * Created on first submit and reused on later taps.
     */
    private ReportReq reportReq;

    /**
     * URLs of uploaded images in upload order; the adapter and the request are both handed this
     * same list object.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Path the camera writes to; set just before the camera launches and read again in
     * onActivityResult.
     */
    private String imagePath;
    private final int TAKE_PHONE = 10001;
    private final int CHOOSE_PHONE = 10002;
    /**
     * Request code given to the system settings screen opened after a permission is permanently
     * denied.
     */
    private final int REQ_CODE_PERMISSION = 1311;

    /**
     * Both extras are passed through unchecked and may be null.
     */
    public static void start(Context context, String reportId, String flag) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("举报");
        reportId = getIntent().getStringExtra("reportId");
        flag = getIntent().getStringExtra("flag");

        gridView = findViewById(R.id.report_gv);
        View headView = LayoutInflater.from(this).inflate(R.layout.view_report_head, null);
        bczCB = headView.findViewById(R.id.report_heard_bcz_iv);           //不存在
        ysCB = headView.findViewById(R.id.report_heard_ys_iv);             //已售
        jgCB = headView.findViewById(R.id.report_heard_jg_iv);             //价格虚高
        tpCB = headView.findViewById(R.id.report_heard_tp_iv);             //图片不符
        zjCB = headView.findViewById(R.id.report_heard_zj_iv);             //证件不符
        editText = headView.findViewById(R.id.report_heard_tp_et);
        TextView ysTV = headView.findViewById(R.id.report_heard_ys_tv);

        bczCB.setOnCheckedChangeListener(this);
        ysCB.setOnCheckedChangeListener(this);
        jgCB.setOnCheckedChangeListener(this);
        tpCB.setOnCheckedChangeListener(this);
        zjCB.setOnCheckedChangeListener(this);
        // Only the label beside the sold checkbox changes; the checkbox itself still maps to type
        // code "2".
        if (TextUtils.equals("2", flag)) {
            ysTV.setText("房源已租");
        }

        View footView = LayoutInflater.from(this).inflate(R.layout.view_foot_btn, null);
        Button footBtn = footView.findViewById(R.id.view_foot_btn);
        // Only this footer button registers this class as a click listener, so every onClick is a
        // submit.
        footBtn.setOnClickListener(this);
        footBtn.setText("立即举报");

        // The adapter gets this activity both as its context and as its click listener.
        adapter = new ReportGvAdapter(this, this);
        gridView.addHeaderView(headView);
        gridView.addFooterView(footView);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        reportPost();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == bczCB && isChecked) {
            ysCB.setChecked(false);
            jgCB.setChecked(false);
            tpCB.setChecked(false);
            zjCB.setChecked(false);
        }
        if (buttonView == ysCB && isChecked) {
            bczCB.setChecked(false);
            jgCB.setChecked(false);
            tpCB.setChecked(false);
            zjCB.setChecked(false);
        }
        if (buttonView == jgCB && isChecked) {
            bczCB.setChecked(false);
            ysCB.setChecked(false);
            tpCB.setChecked(false);
            zjCB.setChecked(false);
        }
        if (buttonView == tpCB && isChecked) {
            bczCB.setChecked(false);
            jgCB.setChecked(false);
            ysCB.setChecked(false);
            zjCB.setChecked(false);
        }
        if (buttonView == zjCB && isChecked) {
            bczCB.setChecked(false);
            jgCB.setChecked(false);
            ysCB.setChecked(false);
            tpCB.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result arrives here; gallery picks come back through PictureSelector's
        // callback instead. A cancelled capture uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHONE:  // 拍照返回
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
        // The bounds check makes a stale position a no-op; for example, position 3 with three
        // pictures does nothing.
        if (pictureList.size() > position) {
            pictureList.remove(position);
            adapter.setList(pictureList);
        }
    }

    private void selectedAvatar() {
        List<String> mData = new ArrayList<>();
        mData.add("拍照");
        mData.add("相册");
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialogNew, mData);
        dialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String title) {
                // Dispatches by comparing the tapped label with the strings added to mData, so the
                // two must stay identical.
                if (TextUtils.equals(title, "拍照")) {
                    checkCameraPermissions();
                } else if (TextUtils.equals(title, "相册")) {
                    checkWritePermissions();
                }
            }
        });
        dialog.show();

    }

    private void checkCameraPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //应用获得权限
                        imagePath = getExternalCacheDir() + File.separator + "output_image_new1.jpg";
                        MyTools.takePhone(ReportActivity.this, TAKE_PHONE, imagePath);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //应用被拒绝
                        if (AndPermission.hasAlwaysDeniedPermission(ReportActivity.this, data)) {
                            HintDialog hintDialog = new HintDialog(ReportActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {//去开启
                                    AndPermission.with(ReportActivity.this).runtime().setting().start(REQ_CODE_PERMISSION);
                                }
                            });
                            hintDialog.show();
                            hintDialog.setHintText("您已拒绝开启相机权限，是否去开启？");
                        }
                    }
                })
                .start();
    }

    private void checkWritePermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //应用获得权限
                        getPhoto();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //应用被拒绝
                        if (AndPermission.hasAlwaysDeniedPermission(ReportActivity.this, data)) {
                            HintDialog hintDialog = new HintDialog(ReportActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {//去开启
                                    AndPermission.with(ReportActivity.this).runtime().setting().start(REQ_CODE_PERMISSION);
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
        // The loading dialog stays up until either upload callback dismisses it.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        OssUtil.getInstance(this).ossPost(path, new OssUtil.OssOnSuccessListener() {
            @Override
            public void onSuccess(String imgUrl) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // The URL is appended to the shared list, so it is also included in the next
                // report request.
                pictureList.add(imgUrl);
                // post runs the adapter refresh on the UI thread through the grid's message queue.
                gridView.post(new Runnable() {
                    public void run() {
                        adapter.setList(pictureList);
                    }
                });
                // Clears the picture selector's cache files once the upload has succeeded.
                PictureFileUtils.deleteAllCacheDirFile(ReportActivity.this);
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // On failure pictureList is left unchanged, and only the error text is shown.
                showToast(error);
            }
        });
    }

    private void getPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)//是否使用自定义相机
                .isMaxSelectEnabledMask(true)//选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//指定相册界面方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true)// 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isEnableCrop(false)// 是否开启裁剪功能
                .isCompress(true)// 是否开启压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)  // 是否开启自由裁剪框
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null) {
                            LocalMedia media = result.get(0);
                            String imgPath;
                            // Prefers the compressed file. Otherwise, on Android Q and later it
                            // uses getAndroidQToPath, and on earlier versions the original path.
                            if (media.isCompressed()) {
                                imgPath = media.getCompressPath();
                            } else {
                                imgPath = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                            }
                            upDataOss(imgPath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 举报请求
     */
    private void reportPost() {
        // The request is reused across taps; the type and name are cleared before each attempt.
        if (reportReq == null) {
            reportReq = new ReportReq();
        }
        reportReq.setReport_type(null);
        reportReq.setReport_name(null);
        // The checks run in order, so if several boxes were checked the last one would win.
        // onCheckedChanged keeps at most one checked, giving codes 1 not-exist, 2 sold or rented,
        // 3 price, 4 photos, 5 documents. The name sent is the checkbox's own text, not the
        // relabeled TextView.
        if (bczCB.isChecked()) {
            reportReq.setReport_type("1");
            reportReq.setReport_name(bczCB.getText().toString());
        }
        if (ysCB.isChecked()) {
            reportReq.setReport_type("2");
            reportReq.setReport_name(ysCB.getText().toString());
        }
        if (jgCB.isChecked()) {
            reportReq.setReport_type("3");
            reportReq.setReport_name(jgCB.getText().toString());
        }
        if (tpCB.isChecked()) {
            reportReq.setReport_type("4");
            reportReq.setReport_name(tpCB.getText().toString());
        }
        if (zjCB.isChecked()) {
            reportReq.setReport_type("5");
            reportReq.setReport_name(zjCB.getText().toString());
        }
        // A reason is the only required input; the description and photos may be empty.
        if (TextUtils.isEmpty(reportReq.getReport_type())) {
            showToast("请选择举报类型");
            return;
        }
        reportReq.setReport_des(editText.getText().toString());
        reportReq.setHand_room_id(reportId);
        // The live list is set on the request, not a copy of it.
        reportReq.setImgs(pictureList);
        reportReq.setRelation_flag(flag);
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, reportReq, MyUrl.ROOM_REPORT, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Code 1 is treated as success: the body is parsed as BaseRes, its message is
                // shown and the screen closes. Any other code shows the raw response and keeps the
                // form open for another try.
                if (code == 1) {
                    BaseRes bean = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                    showToast(bean.getMsg());
                    finish();
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int code, String ex) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(ex);
            }
        });
    }
}
