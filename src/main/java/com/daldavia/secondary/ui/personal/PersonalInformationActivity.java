/*
 * Shows the user's profile and lets them change their avatar, open other profile screens, or reach
 * customer service to close the account. The avatar, nickname, phone and certification flag are
 * read from SharedPreferences. Tapping the avatar opens a camera-or-album dialog, and each choice
 * first asks for a runtime permission. The camera path writes to a cache file, then crops it to
 * 400x400. The album path lets PictureSelector crop and compress. Both paths upload the file
 * through OssUtil, and postUserAvatar then sends the returned URL to the server. imageUri and
 * crop_output_image are carried between steps and saved across activity recreation.
 */
package com.daldavia.secondary.ui.personal;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.login.ForgotPasswordActivity;
import com.daldavia.secondary.utils.GlideEngine;
import com.daldavia.secondary.utils.OssUtil;
import com.daldavia.secondary.widget.dialog.BottomDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.dialog.HintHaveTitleDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView meAvatarIv;
    private TextView meNicknameTv;
    private TextView mePhoneTv;
    /**
     * Read once in init. It decides whether tapping the identity row opens CertificationActivity.
     */
    private boolean isCertification;
    /**
     * Request codes for startActivityForResult. They must stay distinct so onActivityResult can
     * route each result. This one is the camera capture.
     */
    private final int TAKE_PHONE = 10001;
    /**
     * 选择图片
     */
    private  final int CHOOSE_PHONE=10002;
    /**
     * Result code of the crop screen that MyTools.cropImageUri starts after a camera capture.
     */
    private  final int CROP_REQUEST_CODE=10003;
    /**
     * Passed when opening the permission settings screen. onActivityResult has no case for it, so
     * that result reaches the default branch.
     */
    private final int REQ_CODE_PERMISSION = 1331;
    /**
     * Where the camera app writes the photo; it is the crop input in onActivityResult. It is saved
     * in onSaveInstanceState so it survives recreation of this activity while another screen is in
     * front.
     */
    private Uri imageUri;
    /**
     * Crop output file URI; onActivityResult reads its path for the upload after cropping.
     */
    private Uri crop_output_image;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("个人信息");
        meAvatarIv = findViewById(R.id.me_avatar_iv);
        meNicknameTv = findViewById(R.id.me_nickname_tv);
        mePhoneTv = findViewById(R.id.me_phone_tv);
        TextView meIdStateTv = findViewById(R.id.me_id_state_tv);
        meAvatarIv.setOnClickListener(this);
        findViewById(R.id.me_reset_psd).setOnClickListener(this);
        findViewById(R.id.me_id_ll).setOnClickListener(this);
        findViewById(R.id.me_nickname_ll).setOnClickListener(this);
        findViewById(R.id.me_cancellation_ll).setOnClickListener(this);

        // Loads the stored avatar URL with a circular crop. If loading fails, the default avatar
        // drawable is shown instead.
        GlideApp.with(this).load(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_PHOTO", "")).circleCrop().error(R.mipmap.ic_default_avatar).into(meAvatarIv);
        // Read only here; onResume re-reads just the nickname and phone.
        isCertification = SharedPreferencesUtil.getPrefBoolean("com.daldavia.burningrate.USER_IS_CERTIFICATION", false);
        meIdStateTv.setText(isCertification ? "已认证" : "未实名认证");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so values stored while another screen was open appear when the
        // user comes back.
        meNicknameTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_NAME", ""));
        mePhoneTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps both URIs so onRestoreInstanceState can put them back before onActivityResult uses
        // them.
        outState.putParcelable("imageUri", imageUri);
        outState.putParcelable("crop_output_image", crop_output_image);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
        crop_output_image = savedInstanceState.getParcelable("crop_output_image");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or failed results for any request code are ignored.
        if (resultCode == -1){
            switch (requestCode) {
                case TAKE_PHONE:
                    // The crop output is a fixed cache file that is overwritten each time. Its
                    // result returns under CROP_REQUEST_CODE at 400x400.
                    crop_output_image = Uri.fromFile(new File(getExternalCacheDir(), "crop_output_image3.jpg"));
                    MyTools.cropImageUri(this,imageUri,crop_output_image,400,400,CROP_REQUEST_CODE);

                    break;
                case CHOOSE_PHONE:
                    // Album result from PictureSelector started in getPhoto.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null) {

                        // Only the first entry is used; getPhoto limits the selection to one
                        // image.
                        LocalMedia media = result.get(0);
                        String path;
                        // Path priority: compressed file first, then cropped file, then the
                        // Android Q copy path, then the original path.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            if (SdkVersionUtils.checkedAndroid_Q()) {
                                path = media.getAndroidQToPath();
                            } else {
                                path = media.getPath();
                            }
                        }

                        // On success the uploaded file's URL goes to postUserAvatar, which
                        // dismisses the loading dialog in both of its callbacks.
                        OssUtil.getInstance(PersonalInformationActivity.this).ossPost(path, new OssUtil.OssOnSuccessListener() {
                            @Override
                            public void onSuccess(String url) {
                                postUserAvatar(url);
                            }

                            @Override
                            public void onFailure(String msg) {
                                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                                showToast(msg);
                            }
                        });

                    }
                    break;
                case CROP_REQUEST_CODE:
                    // Started before the upload. It is dismissed on upload failure or in
                    // postUserAvatar's callbacks.
                    LoadingDialogUtils.getInstance().startLoadingDialog(this);
                    // crop_output_image is a file URI (Uri.fromFile), so getPath() yields the
                    // local file path the upload needs.
                    OssUtil.getInstance(PersonalInformationActivity.this).ossPost(crop_output_image.getPath(), new OssUtil.OssOnSuccessListener() {
                        @Override
                        public void onSuccess(String url) {
                            postUserAvatar(url);
                        }

                        @Override
                        public void onFailure(String msg) {
                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            showToast(msg);
                        }
                    });

                    break;
                default:
                    break;
            }
        }


    }
    /**
     * The listener compares the chosen item text with the same two labels, so the labels and the
     * comparisons must change together.
     */
    private void selectedAvatar(){
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialogNew, list);
        dialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String item) {
                if (TextUtils.equals(item, "拍照")) {
                    checkCameraPermissions();
                }else if (TextUtils.equals(item, "相册")) {
                    checkWritePermissions();
                }
            }
        });
        dialog.show();
    }
    /**
     * If camera permission is granted, takePhone runs. If it is permanently denied, a dialog
     * offers the app settings screen. A plain one-time denial does nothing.
     */
    private void checkCameraPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        takePhone();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial ("don't ask again") gets the settings prompt;
                        // otherwise the denial is silent.
                        if (AndPermission.hasAlwaysDeniedPermission(PersonalInformationActivity.this, permissions)) {
                            HintDialog dialog = new HintDialog(PersonalInformationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    // 提示用户去设置界面授权
                                    AndPermission.with(PersonalInformationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            dialog.show();
                            dialog.setHintText("您已拒绝开启相机权限，是否去开启？");
                        }
                    }
                }).start();

    }
    /**
     * Same flow as checkCameraPermissions, but for storage write permission; when granted it opens
     * the album through getPhoto.
     */
    private void checkWritePermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getPhoto();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(PersonalInformationActivity.this, permissions)) {
                            HintDialog dialog = new HintDialog(PersonalInformationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    // 提示用户去设置界面授权
                                    AndPermission.with(PersonalInformationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            dialog.show();
                            dialog.setHintText("您已拒绝访问本地图片权限，是否去开启？");
                        }
                    }
                }).start();
    }
    /**
     * Opens a single-image album picker with cropping and compression enabled. The result comes
     * back in onActivityResult under CHOOSE_PHONE.
     */
    private void getPhoto(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())                   // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(true)                // 是否使用微信图片选择风格
                .isUseCustomCamera(false)            // 是否使用自定义相机
                .isMaxSelectEnabledMask(true)      // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)                    // 最小选择数量
                .imageSpanCount(4)                  // 每行显示个数
                .isReturnEmpty(false)                // 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)        // 如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())            // 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)                       // 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
                .selectionMode(PictureConfig.SINGLE)         // 多选 or 单选
                .isSingleDirectReturn(false)         // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)                // 是否可预览图片
                .isPreviewVideo(true)                // 是否可预览视频
                .isEnablePreviewAudio(true)          // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")                 // 拍照保存图片格式后缀
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .isOpenClickSound(false)
                .cutOutQuality(90)                      // 裁剪输出质量
                .minimumCompressSize(100)               // 小于多少kb的图片不压缩
                .forResult(CHOOSE_PHONE);               //结果返回码 onActivityResult code
    }
    /**
     * Captures a photo into a fixed cache file, replacing any earlier capture.
     */
    private void takePhone() {
        File outputImage = new File(getExternalCacheDir(), "output_image_avatar.jpg");
        // 指定头像文件的保存路径
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.daldavia.secondary.provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Because EXTRA_OUTPUT is set, the image is read back from imageUri in onActivityResult,
        // not from the returned Intent.
        startActivityForResult(takePhoto, TAKE_PHONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_avatar_iv:
                selectedAvatar();
                break;
            case R.id.me_reset_psd:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.me_nickname_ll:
                // Passes the nickname currently shown so the edit screen can start from it.
                startActivity(new Intent(this, ModifyNicknameActivity.class).putExtra("nickname", meNicknameTv.getText().toString()));
                break;
            case R.id.me_id_ll:
                // For certified users the tap does nothing.
                if (!isCertification)
                    startActivity(new Intent(this, CertificationActivity.class));
                break;
            case R.id.me_cancellation_ll:
                // Confirming this first dialog opens a second, work-hours-aware dialog in
                // callCustomerService.
                HintHaveTitleDialog dialog = new HintHaveTitleDialog(this, () -> callCustomerService());
                dialog.show();
                dialog.setConfirmText("拨打");
                dialog.setTitleText("注销账户需要拨打客服电话");
                dialog.setHintText(MyConstant.SERVER_TEL);
                dialog.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_black));

                break;
        }
    }
    /**
     * Sends the uploaded URL to the server. errCode 1 counts as success: it shows the server
     * message and loads the new URL straight into the avatar view. Any other code or error shows a
     * toast. The loading dialog is dismissed in every branch.
     */
    private void postUserAvatar(String url){
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        HTTPUtils.getInstance().post(this, map, MyUrl.PERSONAL_AVATAR, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int errCode, String body) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (errCode == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(body, BaseRes.class);
                    showToast(baseRes.getMsg());
                    GlideApp.with(PersonalInformationActivity.this).load(url).error(R.mipmap.ic_default_avatar).circleCrop().into(meAvatarIv);
                } else {
                    showToast(body);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }
    /**
     * The customer-service dialog currently open, or null. It prevents stacking duplicates.
     */
    private HintDialog callPhone;

    private void callCustomerService() {
        if (callPhone != null && callPhone.isShowing())
            return;
        // WORK_TIME is split on '-', and only the first two parts are used as start and end. A
        // value with no '-' makes the method return without showing anything.
        String[] split = MyConstant.WORK_TIME.split("-");
        if (split.length < 2)
            return;
        // Evaluated once when the dialog is built; the confirm click uses this stored value, not
        // the time of the click.
        boolean inTime = DateTools.isTimeRange(split[0], split[1]);
        String phone = MyConstant.SERVER_TEL;
        callPhone = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick() {
                // Outside working hours the confirm button does not dial.
                if (inTime)
                    MyTools.callPhone(PersonalInformationActivity.this, phone);
            }
        });
        callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the reference so the next call can build a new dialog.
                if (callPhone != null)
                    callPhone = null;
            }
        });
        callPhone.show();
        // Within hours it shows the number with a call button. Otherwise it hides cancel and shows
        // the working hours with an OK button.
        if (inTime) {
            callPhone.setHintText(phone);
            callPhone.setConfirmText("拨打");
        } else {
            callPhone.hiddenCancelTv();
            callPhone.setHintText("请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话");
            callPhone.setConfirmText("确定");
        }
    }
}
