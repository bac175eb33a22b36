/*
 * Lets the user attach two photos to a house-listing request, one per slot, taken with the camera
 * or picked from the gallery. A tap on a slot stores its number in selectedPosition and opens a
 * bottom dialog. That choice leads to a camera or a storage permission check. Camera shots return
 * through onActivityResult and are compressed with Luban, while gallery picks come back already
 * compressed from PictureSelector; both paths end in upDataOss, which uploads the file and writes
 * the returned URL into the request from PushHandRoomUtil and into the slot's view. In modify mode
 * the button broadcasts a refresh and finishes; otherwise the screen listens for that broadcast
 * and the button opens SecondaryInformationActivity.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.PushHandRoomReq;
import com.daldavia.secondary.constant.MyBroadcast;
import com.daldavia.secondary.utils.GlideEngine;
import com.daldavia.secondary.utils.OssUtil;
import com.daldavia.secondary.utils.PushHandRoomUtil;
import com.daldavia.secondary.widget.dialog.BottomDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.CompressionPredicate;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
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

public class HouseCertificationActivity extends BaseActivity implements View.OnClickListener {

    private Button nextBtn;
    private ImageView certificationCardZIv;
    private ImageView certificationFczIv1;

    private ImageView fczIv1Delete;
    private ImageView cardZIvDelete;

    /**
     * Slot of the last tap: 1 for the first image, 3 for the second. The async upload callback
     * reads it to choose which view and field to update, so it is saved across recreation.
     */
    private int selectedPosition;

    /**
     * Request code for the camera capture; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private final int TAKE_PHONE = 10001;
    private final int CHOOSE_PHONE = 10002;

    /**
     * File the camera writes into. It is set before capture starts and restored from saved state,
     * because the activity may be recreated while the camera app is in front.
     */
    private String imagePath;
    private boolean isModify;

    private SecCertificationRefreshReceiver receiver;

    /**
     * Request that holds both photo URLs; uploads and deletes write into it, and initDefaultValue
     * reads from it.
     */
    private com.daldavia.secondary.bean.req.PushHandRoomReq roomReq;

    @Override
    public int getLayout() {
        return R.layout.activity_house_certification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源拍照");
        instantiationView();

        // Defaults to false when the extra is absent, which gives the next-step flow.
        isModify = getIntent().getBooleanExtra("isModify", false);

        nextBtn.setText(isModify ? "保存" : "下一步");

        roomReq = PushHandRoomUtil.getInstance().getReq();

        // Only a non-modify instance registers. A modify instance that saves sends
        // SEC_CERTIFICATION_REFRESH so that a listening instance redraws from roomReq; receiver
        // stays null otherwise, which onDestroy checks.
        if (!isModify) {
            receiver = new SecCertificationRefreshReceiver();
            registerLocalReceiver(receiver, new IntentFilter(MyBroadcast.SEC_CERTIFICATION_REFRESH));
        }

        // Restored before initDefaultValue so that a pending camera result can still find its file
        // and slot.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
            selectedPosition = savedInstanceState.getInt("selectedPosition");
        }

        initDefaultValue();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks never arrive here because PictureSelector returns them through its own
        // callback. The photo is read from imagePath, not from data.
        if (resultCode == RESULT_OK && requestCode == TAKE_PHONE) {
            compressionImage(imagePath);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certification_card_z_ll:
                // The slot is recorded before the dialog opens because the upload result arrives
                // later and reads only this field.
                selectedPosition = 1;
                selectedAvatar();
                break;

            case R.id.certification_card_z_iv_delete:
                // An empty field counts as no image in initDefaultValue, which then hides this
                // delete icon.
                roomReq.setRoom_sf_p("");
                certificationCardZIv.setImageResource(R.mipmap.ic_add_photo);
                cardZIvDelete.setVisibility(View.GONE);
                break;

            case R.id.certification_fcz_ll1://房产证
                selectedPosition = 3;
                selectedAvatar();
                break;

            case R.id.certification_fcz_iv1_delete://房产证1
                roomReq.setRoom_fc_s("");
                fczIv1Delete.setVisibility(View.GONE);
                certificationFczIv1.setImageResource(R.mipmap.ic_add_photo);
                break;

            case R.id.house_certification_next://下一步

                // Saving in modify mode only notifies the listening instance; the photo fields
                // have already been written into roomReq by each upload.
                if (isModify) {
                    sendLocalBroadcast(new Intent(MyBroadcast.SEC_CERTIFICATION_REFRESH));
                    finish();
                } else
                    startActivity(new Intent(this, SecondaryInformationActivity.class));

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null in modify mode, where nothing was registered.
        if (receiver != null)
            unregisterLocalReceiver(receiver);
    }

    private void initDefaultValue() {
        // Each delete icon is shown only while its field holds a non-empty URL, so the icons match
        // whatever roomReq holds when the screen opens or refreshes.
        initImage(certificationCardZIv, roomReq.getRoom_sf_p());
        cardZIvDelete.setVisibility(TextUtils.isEmpty(roomReq.getRoom_sf_p()) ? View.GONE : View.VISIBLE);

        initImage(certificationFczIv1, roomReq.getRoom_fc_s());
        fczIv1Delete.setVisibility(!TextUtils.isEmpty(roomReq.getRoom_fc_s()) ? View.VISIBLE : View.GONE);
    }

    private void selectedAvatar() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");

        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialogNew, list);
        dialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String item) {
                // Compares the label the dialog returns; these literals must match the two items
                // added to the list above.
                if (TextUtils.equals(item, "拍照")) {
                    checkCameraPermissions();
                } else if (TextUtils.equals(item, "相册")) {
                    checkWritePermissions();
                }
            }
        });
        dialog.show();
    }

    private final int REQ_CODE_PERMISSION = 1311;

    private void checkCameraPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Fixed file name in the external cache dir, so each capture overwrites
                        // the last one. The path is stored in the field before launching so that
                        // onActivityResult can compress that file.
                        imagePath = getExternalCacheDir() + File.separator + "output_image_new1.jpg";
                        MyTools.takePhone(HouseCertificationActivity.this, TAKE_PHONE, imagePath);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // The hint dialog appears only for a permanent denial; a plain denial does
                        // nothing. Confirming opens the permission settings with
                        // REQ_CODE_PERMISSION, a code onActivityResult does not handle.
                        boolean hasAlwaysDeniedPermission = AndPermission.hasAlwaysDeniedPermission(HouseCertificationActivity.this, data);
                        if (hasAlwaysDeniedPermission) {
                            HintDialog hintDialog = new HintDialog(HouseCertificationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(HouseCertificationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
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
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getPhoto();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Same flow as the camera check: only a permanent denial offers the
                        // settings screen.
                        boolean hasAlwaysDeniedPermission = AndPermission.hasAlwaysDeniedPermission(HouseCertificationActivity.this, data);
                        if (hasAlwaysDeniedPermission) {
                            HintDialog hintDialog = new HintDialog(HouseCertificationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(HouseCertificationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            hintDialog.show();
                            hintDialog.setHintText("您已拒绝访问本地图片权限，是否去开启？");
                        }
                    }
                })
                .start();
    }

    private void getPhoto() {
        // Single-image pick with library compression on and cropping off, so the callback gets at
        // most one item whose compressed path is set when compression ran.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .imageFormat(".png")
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .isOpenClickSound(false)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Path priority: the compressed file first, then the Android Q copy, then
                        // the original path. Type 1 marks a gallery result so that the selector's
                        // cache is cleared after a successful upload.
                        if (result != null) {
                            LocalMedia localMedia = result.get(0);
                            String selectPath = "";
                            if (localMedia.isCompressed()) {//压缩后
                                selectPath = localMedia.getCompressPath();
                            } else if (SdkVersionUtils.checkedAndroid_Q()) {//Android Q版本特有返回的字段
                                selectPath = localMedia.getAndroidQToPath();
                            } else {//原图地址
                                selectPath = localMedia.getPath();
                            }

                            upDataOss(selectPath, selectedPosition, 1);
                        }
                    }

                    @Override
                    public void onCancel() {//取消
                    }
                });
    }

    /**
     * Used only for camera captures. The filter skips empty paths and GIFs. The loading dialog
     * opened in onStart is closed by the upload callbacks or by onError.
     */
    private void compressionImage(String imagePath) {
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(100)//多少kb以下不压
                .setTargetDir(MyTools.getDiskCacheDir(HouseCertificationActivity.this))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LoadingDialogUtils.getInstance().startLoadingDialog(HouseCertificationActivity.this);
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        if (list != null && list.size() > 0) {
                            // Type 2 marks a camera result, so the PictureSelector cache is left
                            // alone.
                            upDataOss(list.get(0).getCompressPath(), selectedPosition, 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        showToast(e.getMessage());
                    }
                }).launch();
    }

    /**
     * pos picks the slot and type the source, 1 for the gallery and 2 for the camera. The URL from
     * the callback becomes the image shown and the field value in roomReq.
     */
    private void upDataOss(String path, int pos, int type) {
        OssUtil.getInstance(HouseCertificationActivity.this).ossPost(path, new OssUtil.OssOnSuccessListener() {
            @Override
            public void onSuccess(String ossUrl) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // View and field updates are posted through nextBtn so they run on the main
                // thread, whichever thread OssUtil calls back on.
                nextBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 1 and 3 are handled; any other slot value uploads but changes
                        // nothing. Example: a tap on the second slot sets 3, so the URL goes to
                        // setRoom_fc_s and certificationFczIv1 and its delete icon is shown.
                        switch (pos) {
                            case 1:
                                initImage(certificationCardZIv, ossUrl);
                                roomReq.setRoom_sf_p(ossUrl);
                                cardZIvDelete.setVisibility(View.VISIBLE);
                                break;

                            case 3://房产证
                                initImage(certificationFczIv1, ossUrl);
                                roomReq.setRoom_fc_s(ossUrl);
                                fczIv1Delete.setVisibility(View.VISIBLE);
                                break;

                            default:
                                break;
                        }
                    }
                });

                // Runs outside the posted runnable; the runnable uses only the remote URL, so
                // clearing the local cache first does not affect it.
                if (type == 1)
                    PictureFileUtils.deleteAllCacheDirFile(HouseCertificationActivity.this);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the slot and roomReq keep their previous values; only the dialog is
                // closed and the message shown.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    private void initImage(ImageView view, String url) {
        // The error drawable is the same add-photo icon that the delete handlers restore, so a
        // failed load looks like an empty slot.
        GlideApp.with(this).load(url).error(R.mipmap.ic_add_photo).into(view);
    }

    private void instantiationView() {
        nextBtn = findViewById(R.id.house_certification_next);
        certificationCardZIv = findViewById(R.id.certification_card_z_iv);
        certificationFczIv1 = findViewById(R.id.certification_fcz_iv1);
        fczIv1Delete = findViewById(R.id.certification_fcz_iv1_delete);
        cardZIvDelete = findViewById(R.id.certification_card_z_iv_delete);

        nextBtn.setOnClickListener(this);
        fczIv1Delete.setOnClickListener(this);
        cardZIvDelete.setOnClickListener(this);
        // Clicks are bound on the slot containers, not the image views, while the delete icons get
        // their own listener.
        findViewById(R.id.certification_card_z_ll).setOnClickListener(this);
        findViewById(R.id.certification_fcz_ll1).setOnClickListener(this);
    }

    /**
     * Redraws both slots from roomReq when a modify-mode instance saves.
     */
    private class SecCertificationRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initDefaultValue();
        }
    }

}
