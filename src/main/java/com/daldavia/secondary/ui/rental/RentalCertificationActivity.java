/*
 * Lets the user attach two photos to the shared rental request returned by PushRentalRoomUtil and
 * shows whatever that request already holds. Tapping a photo slot records which slot is active
 * (selectedPosition) and offers camera or album. The camera route writes to a cache file and
 * returns through onActivityResult, then goes through Luban compression; the album route returns
 * through a PictureSelector callback. Both routes end in upDataOss, which uploads the file and, on
 * success, writes the returned path into the slot's request field and shows it. In modify mode,
 * the button broadcasts a refresh and closes; otherwise it opens RentalInformationActivity, and
 * this screen listens for that same refresh broadcast to reload its slots.
 */
package com.daldavia.secondary.ui.rental;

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
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.utils.GlideEngine;
import com.daldavia.secondary.utils.ImageUtils;
import com.daldavia.secondary.utils.OssUtil;
import com.daldavia.secondary.utils.PushRentalRoomUtil;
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

/**
 *    注解   : 租房证明页
 */
public class RentalCertificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the camera; onActivityResult reacts to it only when the result is
     * RESULT_OK.
     */
    private final int TAKE_PHONE = 10001;
    private final int CHOOSE_PHONE = 10002;
    /**
     * Request code used when opening the app's permission settings after a permanent denial.
     */
    private final int REQ_CODE_PERMISSION = 1311;
    /**
     * Path of the camera output file; it is set before the camera starts and read back when the
     * result arrives.
     */
    private String imagePath;
    /**
     * Active slot: 1 is the cardIV slot (Room_sf_p) and 2 is the fczIV slot (Room_fc_s); it is set
     * on tap, before any picker opens.
     */
    private int selectedPosition;
    private ImageView cardIV, fczIV, cardDeleteIv, fczDeleteIv;

    private Button nextBtn;
    private boolean isModify;
    /**
     * Created and registered only when isModify is false, so in modify mode it stays null.
     */
    private RentalCertificationRefreshReceiver receiver;
    /**
     * The request from PushRentalRoomUtil; this screen reads its two photo fields to fill the
     * slots and writes them after uploads or deletions.
     */
    private PushRentalRoomReq roomReq;

    @Override
    public int getLayout() {
        return R.layout.activity_rental_certification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源拍照");
        cardIV = findViewById(R.id.certification_card_z_iv);
        fczIV = findViewById(R.id.certification_fcz_iv1);
        nextBtn = findViewById(R.id.rental_certification_next);
        cardDeleteIv = findViewById(R.id.certification_card_z_iv_delete);
        fczDeleteIv = findViewById(R.id.certification_fcz_iv1_delete);
        fczIV.setOnClickListener(this);
        cardIV.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        cardDeleteIv.setOnClickListener(this);
        fczDeleteIv.setOnClickListener(this);
        // Defaults to false, so an Intent without the extra opens the new-listing flow.
        isModify = getIntent().getBooleanExtra("isModify", false);
        nextBtn.setText(isModify ? "保存" : "下一步");
        roomReq = PushRentalRoomUtil.getInstance().getReq();
        // Only the new-listing instance listens; a modify-mode instance sends this same action
        // when saving, which makes registered instances reload their slots from roomReq.
        if (!isModify) {
            receiver = new RentalCertificationRefreshReceiver();
            registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_RENTAL_CERTIFICATION_REFRESH"));
        }
        // Restores the camera path and active slot after the activity is recreated, for example
        // while the camera app is in front; without this, the camera result would compress a null
        // path.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
            selectedPosition = savedInstanceState.getInt("selectedPosition");
        }
        // Fills both slots from roomReq, so photos uploaded earlier reappear when the screen
        // opens.
        initDefaultValue();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same two keys that init restores.
        outState.putString("imagePath", imagePath);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certification_card_z_iv://身份证
                // Set before the dialog opens, so the later upload knows which slot to fill.
                selectedPosition = 1;
                selectedAvatar();
                break;
            case R.id.certification_card_z_iv_delete:
                // Clearing to an empty string is what initDefaultValue treats as no photo, so a
                // later refresh keeps this slot empty.
                roomReq.setRoom_sf_p("");
                cardIV.setImageResource(R.mipmap.ic_add_photo);
                cardDeleteIv.setVisibility(View.GONE);
                break;
            case R.id.certification_fcz_iv1://房产证
                selectedPosition = 2;
                selectedAvatar();
                break;
            case R.id.certification_fcz_iv1_delete:
                roomReq.setRoom_fc_s("");
                fczIV.setImageResource(R.mipmap.ic_add_photo);
                fczDeleteIv.setVisibility(View.GONE);
                break;
            case R.id.rental_certification_next:
                // In modify mode the edits already sit in roomReq, so saving only notifies
                // listeners and closes; the return skips opening the next screen.
                if (isModify) {
                    sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_RENTAL_CERTIFICATION_REFRESH"));
                    finish();
                    return;
                }
                startActivity(new Intent(RentalCertificationActivity.this, RentalInformationActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled here; album picks arrive through the PictureSelector
        // callback in getPhoto instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHONE) {//相机返回
                // Uses the imagePath field set just before the camera started, or restored in init
                // after recreation.
                compressionImage(imagePath);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes receiver as is, which is null in modify mode.
        unregisterLocalReceiver(receiver);
    }

    /**
     * 初始化值
     */
    private void initDefaultValue() {
        // ic_add_photo is passed as the fallback image for an empty or unloadable path.
        ImageUtils.loadingImageForList(this, roomReq.getRoom_sf_p(), cardIV, R.mipmap.ic_add_photo);
        ImageUtils.loadingImageForList(this, roomReq.getRoom_fc_s(), fczIV, R.mipmap.ic_add_photo);
        // A delete icon shows only when its field is non-empty; for example, after a delete sets
        // the field to "", the icon is GONE.
        cardDeleteIv.setVisibility(TextUtils.isEmpty(roomReq.getRoom_sf_p()) ? View.GONE : View.VISIBLE);
        fczDeleteIv.setVisibility(TextUtils.isEmpty(roomReq.getRoom_fc_s()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 照相或者相册
     */
    private void selectedAvatar() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        // The listener below matches the chosen label by its text, so these strings must equal the
        // ones compared there.
        BottomDialog bottomDialog = new BottomDialog(RentalCertificationActivity.this, R.style.BottomDialogNew, list);
        bottomDialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String text) {
                if (TextUtils.equals(text, "拍照")) {
                    checkCameraPermissions();
                } else if (TextUtils.equals(text, "相册")) {
                    checkWritePermissions();
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * 申请拍照权限
     */
    private void checkCameraPermissions() {
        AndPermission.with(this)//
                .runtime()//
                .permission("android.permission.CAMERA")//
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 存储完整的图片
                        imagePath = getExternalCacheDir() + File.separator + "output_image_new1.jpg";
                        // Starts the capture with TAKE_PHONE, so the result comes back to
                        // onActivityResult.
                        MyTools.takePhone(RentalCertificationActivity.this, TAKE_PHONE, imagePath);
                    }
                })//
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 用户没有允许该权限，并且选择了“禁止后不再询问”，这时候就需要提示用户手动授权。
                        if (AndPermission.hasAlwaysDeniedPermission(RentalCertificationActivity.this, data)) {
                            HintDialog dialog = new HintDialog(RentalCertificationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    // Opens the system settings for this app so the user can grant
                                    // the permission by hand.
                                    AndPermission.with(RentalCertificationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            dialog.show();
                            // The hint text is set after show().
                            dialog.setHintText("您已拒绝开启相机权限，是否去开启？");
                        }
                    }
                })//
                .start();
    }

    /**
     * 申请读写权限
     */
    private void checkWritePermissions() {
        AndPermission.with(this)//
                .runtime()//
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")//
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        getPhoto();
                    }
                })//
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 用户没有允许该权限，并且选择了“禁止后不再询问”，这时候就需要提示用户手动授权。
                        if (AndPermission.hasAlwaysDeniedPermission(RentalCertificationActivity.this, data)) {
                            HintDialog dialog = new HintDialog(RentalCertificationActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(RentalCertificationActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);
                                }
                            });
                            dialog.show();
                            dialog.setHintText("您已拒绝访问本地图片权限，是否去开启？");
                        }
                    }
                })//
                .start();
    }

    /**
     * 跳转到相册
     */
    private void getPhoto() {
        // Single-image pick with compression turned on; the chosen file comes back through
        // onResult.
        PictureSelector.create(RentalCertificationActivity.this)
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
                .isEnablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .imageFormat(PictureMimeType.PNG)
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .isOpenClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item is used, which matches maxSelectNum(1).
                        if (result != null) {
                            LocalMedia media = result.get(0);
                            String path;
                            // Prefers the compressed file; otherwise, on Android Q and later it
                            // uses the copied path and on older versions the raw path.
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else {
                                path = SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
                            }
                            // Tag 1 marks an album upload, so the picker's cache is cleared once
                            // the upload succeeds.
                            upDataOss(path, selectedPosition, 1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 图片压缩
     */
    private void compressionImage(String imagePath) {
        // Compresses the camera photo before upload; files under the ignoreBy threshold are left
        // as they are.
        Luban.with(this)
                .load(imagePath)                     //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(MyTools.getDiskCacheDir(this))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Skips empty paths and GIFs whatever their case; for example, "pic.GIF"
                        // lowercases to "pic.gif", the method returns false, and the file is not
                        // compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        LoadingDialogUtils.getInstance().startLoadingDialog(RentalCertificationActivity.this);
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        // Guards against a null or empty list, in which case nothing is uploaded
                        // and the slot stays as it was.
                        if (list != null && list.size() > 0) {
                            LocalMedia media = list.get(0);
                            upDataOss(media.getCompressPath(), selectedPosition, 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过去出现问题时调用
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        showToast(e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * 上传图片
     *
     * @param compressPath 图片本地地址
     * @param pos          1 身份证，2 房产证
     * @param tag          1 相册，2 拍照
     */
    private void upDataOss(String compressPath, int pos, int tag) {
        // The compression onSuccess has already closed its own loading dialog, so only one is open
        // at a time.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        OssUtil.getInstance(RentalCertificationActivity.this)
                .ossPost(compressPath, new OssUtil.OssOnSuccessListener() {
                    @Override
                    public void onSuccess(String imagePath) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        // Posting to a view runs the slot and field updates on the main thread,
                        // whichever thread delivers the upload callback.
                        nextBtn.post(new Runnable() {
                            @Override
                            public void run() {
                                // pos is the value captured when the upload started, not the
                                // current field, so tapping the other slot during an upload does
                                // not redirect this result.
                                switch (pos) {
                                    case 1:
                                        ImageUtils.loadingImageForList(RentalCertificationActivity.this, imagePath, cardIV, R.mipmap.ic_add_photo);
                                        // Stores the returned remote path, so later reloads and
                                        // the next screens see the uploaded image rather than the
                                        // local file.
                                        roomReq.setRoom_sf_p(imagePath);
                                        cardDeleteIv.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        ImageUtils.loadingImageForList(RentalCertificationActivity.this, imagePath, fczIV, R.mipmap.ic_add_photo);
                                        roomReq.setRoom_fc_s(imagePath);
                                        fczDeleteIv.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        });
                        // Only album uploads clear the PictureSelector cache; the camera file in
                        // the external cache is left in place.
                        if (tag == 1) {
                            PictureFileUtils.deleteAllCacheDirFile(RentalCertificationActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the slot and roomReq are unchanged, and the user sees the
                        // message.
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * 自定义接收广播类
     */
    private class RentalCertificationRefreshReceiver extends BroadcastReceiver {

        /**
         * Reloads both slots from roomReq when a modify-mode instance reports that it saved.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            initDefaultValue();
        }
    }

}
