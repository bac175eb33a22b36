/*
 * Collects a user's real name, ID number and photos of both sides of an ID card, then posts them
 * for identity verification. Tapping a card image records which side is being filled in flag and
 * opens a chooser: the camera branch asks for camera permission and returns through
 * onActivityResult, while the gallery branch asks for storage permission and returns through the
 * picker callback. Both branches end in upDataOss, which uploads the image and, on success, stores
 * the returned address in cardZ or cardF and shows it. certificationPost then sends the four
 * values, and a successful reply closes the screen.
 */
package com.daldavia.secondary.ui.personal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.utils.GlideEngine;
import com.daldavia.secondary.utils.ImageUtils;
import com.daldavia.secondary.utils.OssUtil;
import com.daldavia.secondary.widget.dialog.BottomDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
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
import java.util.HashMap;
import java.util.List;

public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView certificationCardZ;
    private ImageView certificationCardF;
    private EditText certificationName;
    private EditText certificationCardNumber;
    /**
     * Addresses returned by the upload for the front and back images; null until an upload
     * succeeds, and reset to null by the re-upload button.
     */
    private String cardZ;
    private String cardF;
    /**
     * Request code used when opening the system permission settings; onActivityResult does not act
     * on it.
     */
    private final int REQ_CODE_PERMISSION = 1311;
    /**
     * Request code for the camera capture, matched in onActivityResult to start uploading
     * imagePath.
     */
    private final int TAKE_PHONE = 10001;
    private final int CHOOSE_PHONE = 10002;
    /**
     * Set just before the camera starts and read when its result returns; the file name is fixed,
     * so each shot replaces the previous file.
     */
    private String imagePath;//相机图片路径
    /**
     * 1 for the front and 2 for the back; it is read only when an upload finishes, so a tap on the
     * other card before then sends the pending image to the side tapped last.
     */
    private int flag;//标记各个图片

    @Override
    public int getLayout() {
        return R.layout.activity_certification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("确认提交");
        certificationCardZ = findViewById(R.id.certification_card_z);
        certificationCardF = findViewById(R.id.certification_card_f);
        certificationName = findViewById(R.id.certification_name);
        certificationCardNumber = findViewById(R.id.certification_card_number);
        certificationCardZ.setOnClickListener(this);
        certificationCardF.setOnClickListener(this);
        findViewById(R.id.certification_again).setOnClickListener(this);
        findViewById(R.id.certification_comment).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certification_card_z://身份证正面
                flag = 1;
                selectedAvatar();
                break;
            case R.id.certification_card_f://身份证反面
                flag = 2;
                selectedAvatar();
                break;
            case R.id.certification_again://重新上传
                // Restores both placeholders and forgets both addresses, so both sides must be
                // uploaded again; the name and number fields are kept.
                certificationCardZ.setImageResource(R.mipmap.ic_add_jubao);
                certificationCardF.setImageResource(R.mipmap.ic_add_jubao);
                cardZ = null;
                cardF = null;
                break;
            case R.id.certification_comment://确认提交
                certificationPost();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHONE:
                    // Cancelled captures are skipped by the RESULT_OK check; the value 2 tells
                    // upDataOss not to clear the picker's cache after the upload.
                    upDataOss(imagePath, 2);
                    break;

            }

        }
    }

    /**
     * Shows a two-item bottom sheet; the chosen label, compared as text, decides whether the
     * camera or the gallery path runs, and any other label does nothing.
     */
    private void selectedAvatar() {
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("相册");

        BottomDialog bottomDialog = new BottomDialog(this, R.style.BottomDialogNew, strings);
        bottomDialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String itemName) {
                if (TextUtils.equals("拍照", itemName)) {
                    checkCameraPermissions();
                } else if (TextUtils.equals("相册", itemName)) {
                    checkWritePermissions();
                }

            }
        });
        bottomDialog.show();
    }

    /**
     * 请求拍照权限---android 6.0
     */
    private void checkCameraPermissions() {
        // Requests the camera permission at runtime; on grant the photo is written to the app's
        // external cache and the result comes back with request code TAKE_PHONE.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        imagePath = getExternalCacheDir() + File.separator + "output_image_new1.jpg";
                        MyTools.takePhone(CertificationActivity.this, TAKE_PHONE, imagePath);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Only a permanent denial offers a dialog leading to the app's system
                        // settings; an ordinary denial ends silently, and tapping the card again
                        // asks anew.
                        if (AndPermission.hasAlwaysDeniedPermission(CertificationActivity.this, permissions)) {
                            //初始化自定义dialog
                            HintDialog mHintDialog = new HintDialog(CertificationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(CertificationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            mHintDialog.show();
                            mHintDialog.setHintText("您已拒绝开启相机权限，是否去开启？");
                        }
                    }
                })
                .start();

    }


    /**
     * 请求外置存储的权限---android 6.0
     */
    private void checkWritePermissions() {
        // Same flow as the camera request, but granting storage access opens the in-app gallery
        // picker instead.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        getPhoto();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(CertificationActivity.this, permissions)) {
                            //初始化自定义dialog
                            HintDialog mHintDialog = new HintDialog(CertificationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(CertificationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            mHintDialog.show();
                            mHintDialog.setHintText("您已拒绝访问本地图片权限，是否去开启？");
                        }
                    }
                })
                .start();

    }

    private void getPhoto() {
        // Configures a single-image, no-crop, compressing picker locked to portrait; with
        // minSelectNum(1) and isReturnEmpty(false) the result list is expected to hold one item,
        // which the callback reads at index 0.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)//是否使用自定义相机
                .isMaxSelectEnabledMask(true)// 选择数到了时候，是否开启遮罩
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)//在不选中任何素材的情况下，是否点击"完成"
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)//单选
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(false)//是否显示拍摄按钮
                .isZoomAnim(true)//图片列表点击 缩放效果
                .imageFormat(".png")//拍照保存图片格式后缀
                .isEnableCrop(false)//是否裁剪
                .isCompress(true)//是否压缩
                .synOrAsy(false)//同步or异步
                .isGif(false)//是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isOpenClickSound(false)//拍照标示音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null) {
                            //压缩过取压缩路径，否则按系统版本取原图路径
                            LocalMedia media = result.get(0);
                            String path = "";
                            // Path choice: a compressed copy comes first; otherwise Android Q and
                            // later use the path from getAndroidQToPath, and older versions use
                            // the original path.
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else {
                                if (SdkVersionUtils.checkedAndroid_Q()) {
                                    path = media.getAndroidQToPath();
                                } else {
                                    path = media.getPath();
                                }
                            }
                            // 1 marks a gallery image, whose picker cache files are deleted after
                            // a successful upload.
                            upDataOss(path, 1);
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Shows a loading dialog, uploads the file at path through OssUtil and, on success, records
     * the returned address for the side in flag. The argument i selects cleanup: 1 deletes the
     * picker's cache files, any other value leaves them.
     */
    private void upDataOss(String path, int i) {
        LoadingDialogUtils.getInstance().startLoadingDialog(CertificationActivity.this);
        OssUtil.getInstance(CertificationActivity.this).ossPost(path, new OssUtil.OssOnSuccessListener() {
            @Override
            public void onSuccess(String imagePath) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // The field and image updates are posted through a view's queue, so they run on
                // the UI thread even if the success callback does not; flag is read when the
                // runnable runs, not when the upload began.
                certificationCardNumber.post(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == 1) {//身份证正面
                            cardZ = imagePath;
                            ImageUtils.loadingImageForList(CertificationActivity.this, imagePath, certificationCardZ, R.mipmap.ic_list_default);
                        }
                        if (flag == 2) {//身份证反面
                            cardF = imagePath;
                            ImageUtils.loadingImageForList(CertificationActivity.this, imagePath, certificationCardF, R.mipmap.ic_list_default);
                        }


                    }
                });

                if (i == 1) {
                    PictureFileUtils.deleteAllCacheDirFile(CertificationActivity.this);
                }


            }

            @Override
            public void onFailure(String error) {
                // On failure the earlier image and address for that side stay as they were.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(error);

            }
        });

    }

    private void certificationPost() {
        // Only the name and ID number are checked for emptiness; cardZ and cardF are sent as they
        // stand, which is null for a side not yet uploaded.
        if (TextUtils.isEmpty(certificationName.getText())) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(certificationCardNumber.getText())) {
            showToast("请输入身份证号");
            return;
        }


        LoadingDialogUtils.getInstance().startLoadingDialog(CertificationActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("member_sf_p", cardZ);
        params.put("member_sf_b", cardF);
        params.put("member_true_name", certificationName.getText().toString());
        params.put("member_sf_num", certificationCardNumber.getText().toString());
        // Code 1 is treated as success: the reply is parsed as BaseRes, its message is shown and
        // the screen closes; any other code shows the raw reply text and keeps the screen open.
        HTTPUtils.getInstance().post(this, params, MyUrl.AUTHENTICATION, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());

                    finish();
                } else {
                    showToast(result);
                }

            }

            @Override
            public void onError(int code, String error) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(error);
            }
        });


    }
}
