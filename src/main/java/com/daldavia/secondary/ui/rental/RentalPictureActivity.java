/*
 * Collects room photos for a rental listing, uploads them to OSS and writes the resulting URLs
 * into the PushRentalRoomReq held by PushRentalRoomUtil. Photos come from the camera, where they
 * are compressed with Luban before upload, or from a PictureSelector gallery pick of up to nine
 * images. Each upload appends its URL to the path list of the HousePictureBean at index position.
 * The user may mark one room image as the cover, tracked in positionMR, and goNext copies the
 * lists and that cover URL into the request. In modify mode the screen saves, broadcasts a refresh
 * and finishes; otherwise it listens for that broadcast and moves on to the certification step.
 */
package com.daldavia.secondary.ui.rental;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.HousePictureAdapter;
import com.daldavia.secondary.adapter.PictureGvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.HousePictureBean;
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.utils.GlideEngine;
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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源拍照Activity
 */
public class RentalPictureActivity extends BaseActivity implements View.OnClickListener, PictureGvAdapter.PictureClickListener {

    ListView rentalPictureLv;
    TextView pictureSkip;
    private HousePictureAdapter adapter;
    /**
     * position is the index in list of the group that the next upload is appended to, set by
     * onSelected; positionMR is the index of the cover image inside the room group (index 0) and
     * defaults to the first picture.
     */
    private int position, positionMR = 0;
    private boolean isModify;
    private List<HousePictureBean> list;
    /**
     * URLs gathered during one gallery batch in upDataOssForList; cleared once every item of the
     * batch has reported back.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Camera output file, set when camera permission is granted and read back in onActivityResult
     * for compression.
     */
    private String imagePath;
    /**
     * Request code for the camera intent started through MyTools.takePhone.
     */
    private final int TAKE_PHONE = 10001;
    /**
     * Request code used when opening the system permission settings from the denial dialogs.
     */
    private final int REQ_CODE_PERMISSION = 1311;
    private PushRentalRoomReq roomReq;
    private TextView heardTv;
    /**
     * Count of finished items (uploaded, failed or skipped for an empty path) in the current
     * gallery batch; compared with the batch size to detect completion, then reset to 0.
     */
    int flag;
    /**
     * Created and registered only outside modify mode, so it stays null when isModify is true.
     */
    private RentalPictureRefreshReceiver receiver;

    @Override
    public int getLayout() {
        return R.layout.activity_rental_picture;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源拍照");
        // The request comes from the PushRentalRoomUtil singleton; this screen seeds its room list
        // from it and writes the picked images back into it in goNext.
        roomReq = PushRentalRoomUtil.getInstance().getReq();
        isModify = getIntent().getBooleanExtra("isModify", false);
        pictureSkip = findViewById(R.id.rental_picture_skip);
        rentalPictureLv = findViewById(R.id.rental_picture_lv);
        adapter = new HousePictureAdapter(this, this);
        rentalPictureLv.setAdapter(adapter);
        heardTv = new TextView(this);
        // getDimensionPixelSize already returns pixels, so the size is applied as COMPLEX_UNIT_PX
        // to avoid scaling it a second time.
        heardTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_16));
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_20);
        heardTv.setPadding(padding, padding, padding, 0);
        heardTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        // The header row shows the room, hall and toilet summary that initDefaultValue fills in.
        rentalPictureLv.addHeaderView(heardTv);
        @SuppressLint("InflateParams") View foot = LayoutInflater.from(this).inflate(R.layout.view_foot_btn, null);
        Button nextBtn = foot.findViewById(R.id.view_foot_btn);
        nextBtn.setOnClickListener(this);
        // The footer button saves in modify mode and advances otherwise; both cases go through
        // goNext.
        nextBtn.setText(isModify ? "保存" : "下一步");
        rentalPictureLv.addFooterView(foot);
        // A new-listing screen listens for the refresh broadcast that a modify-mode instance sends
        // from goNext, so it rebuilds its room list after the edit.
        if (!isModify) {
            receiver = new RentalPictureRefreshReceiver();
            registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_RENTAL_PICTURE_REFRESH"));
        } else {
            // In modify mode the cover index is restored by finding roomImg in the saved room
            // image list; e.g. roomImg equal to the third entry gives positionMR = 2, and no match
            // leaves it 0.
            if (!TextUtils.isEmpty(roomReq.getRoomImg()) && roomReq.getRoom_room_img() != null && roomReq.getRoom_room_img().size() > 0) {
                for (int i = 0; i < roomReq.getRoom_room_img().size(); i++) {
                    if (TextUtils.equals(roomReq.getRoomImg(), roomReq.getRoom_room_img().get(i))) {
                        positionMR = i;
                        break;
                    }
                }
            }
        }
        initDefaultValue();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rental_picture_skip:
                startActivity(new Intent(this, RentalInformationActivity.class));
                break;
            case R.id.view_foot_btn:
                goNext();
                break;
        }
    }

    private void goNext() {
        // Each group's path list goes to the request field matching its type code: 1 room, 2 hall,
        // 3 toilet, 4 balcony, 5 kitchen, 6 floor plan; any other type is ignored.
        for (HousePictureBean bean : list) {
            switch (bean.getType()) {
                case "1":
                    //房间
                    roomReq.setRoom_room_img(bean.getPath());
                    // The cover URL is read at positionMR only when that index exists; with 3 room
                    // images and positionMR 1 it is the second URL, while a null or short list
                    // makes roomImg an empty string.
                    if (bean.getPath() != null && bean.getPath().size() > positionMR) {
                        roomReq.setRoomImg(bean.getPath().get(positionMR));
                    } else {
                        roomReq.setRoomImg("");
                    }
                    break;
                case "2":
                    //客厅
                    roomReq.setRoom_hall_img(bean.getPath());
                    break;
                case "3":
                    //卫生间
                    roomReq.setRoom_toilet_img(bean.getPath());
                    break;
                case "4":
                    //阳台
                    roomReq.setRoom_balcony_img(bean.getPath());
                    break;
                case "5":
                    //厨房
                    roomReq.setRoom_kitchen_img(bean.getPath());
                    break;
                case "6":
                    //户型图
                    roomReq.setRoomLayoutImg(bean.getPath());
                    break;
            }
        }
        // Modify mode sends the refresh broadcast before finishing so a listening instance reloads
        // from the request; a new listing instead opens RentalCertificationActivity and leaves
        // this screen on the back stack.
        if (isModify) {
            sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_RENTAL_PICTURE_REFRESH"));
            finish();
        } else {
            startActivity(new Intent(this, RentalCertificationActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from imagePath, not from the returned intent.
        if (resultCode == RESULT_OK && requestCode == TAKE_PHONE) {
            compressionImage(imagePath);
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                // The batch is appended to the group chosen in onSelected before the picker was
                // opened.
                upDataOssForList(selectList, position);
            }
        }
    }

    private void compressionImage(String path) {
        // ignoreBy(100) leaves files under 100 KB uncompressed, and compressed output is written
        // to the disk cache directory from MyTools.
        Luban.with(this).load(path).ignoreBy(100).setTargetDir(MyTools.getDiskCacheDir(this)).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Empty paths and GIF files are passed through without compression.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                LoadingDialogUtils.getInstance().startLoadingDialog(RentalPictureActivity.this);
            }

            @Override
            public void onSuccess(List<LocalMedia> list) {
                // Only the first result is uploaded because a single camera file was loaded.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (list != null && list.size() > 0) {
                    LocalMedia media = list.get(0);
                    upDataOss(media.getCompressPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(e.getMessage());
            }
        }).launch();
    }

    private void upDataOss(final String path) {
        // The loading dialog stays up until one of the upload callbacks dismisses it.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        OssUtil.getInstance(this).ossPost(path, new OssUtil.OssOnSuccessListener() {
            @Override
            public void onSuccess(String ossUrl) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // The group is taken from the position field when the callback runs, not when the
                // upload started.
                list.get(position).getPath().add(ossUrl);
                // post queues the adapter refresh on the UI thread that owns the ListView.
                rentalPictureLv.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(message);
            }
        });
    }

    /**
     * Uploads a gallery batch and appends all resulting URLs to group pos at once when the last
     * item finishes. Completion is detected by counting callbacks in flag; e.g. with 3 items where
     * the second upload fails, flag reaches 3 on the last callback and the two successful URLs are
     * added together. One loading dialog covers the whole batch.
     */
    private void upDataOssForList(final List<LocalMedia> selectList, final int pos) {
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        for (LocalMedia media : selectList) {
            String path;
            // Prefer the compressed file; otherwise, on Android Q and later, use the copy path the
            // picker provides, else the original path.
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
            }
            // An empty path counts as finished without an upload, so the batch can still reach its
            // total.
            if (!TextUtils.isEmpty(path)) {
                OssUtil.getInstance(this).ossPost(path, new OssUtil.OssOnSuccessListener() {
                    @Override
                    public void onSuccess(String ossUrl) {
                        // URLs are stored in callback order, which need not match the selection
                        // order.
                        imgList.add(ossUrl);
                        flag++;
                        if (flag == selectList.size()) {
                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            list.get(pos).getPath().addAll(imgList);
                            rentalPictureLv.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setList(list);
                                }
                            });
                            flag = 0;
                            imgList.clear();
                            // The picker's cache files are deleted only when the batch ends on a
                            // success callback.
                            PictureFileUtils.deleteAllCacheDirFile(RentalPictureActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        flag++;
                        if (flag == selectList.size()) {
                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            list.get(pos).getPath().addAll(imgList);
                            rentalPictureLv.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setList(list);
                                }
                            });
                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            flag = 0;
                            imgList.clear();
                        }
                        // The failure message is shown for every failed item, including the last
                        // one.
                        showToast(message);
                    }
                });
            } else {
                flag++;
                // Here the batch can end inside the loop itself, so setList runs directly on the
                // calling thread.
                if (flag == selectList.size()) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    list.get(pos).getPath().addAll(imgList);
                    adapter.setList(list);
                    flag = 0;
                    imgList.clear();
                }
            }
        }
    }

    /**
     * Opens the gallery for 1 to 9 still images with compression on and the camera button off;
     * files under 100 KB are not compressed, and the choice returns to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void getPhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true) // 是否可预览视频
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
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onSelected(int tag, int position) {
        // tag is kept as the group index that the coming camera or gallery upload is appended to.
        this.position = tag;

        selectedAvatar();
    }

    @Override
    public void onItemDelete(int positionGroup, int positionItem) {
        List<String> imgUrl = list.get(positionGroup).getPath();
        // Deleting in the room group resets the cover to the first picture when the removed item
        // is at or before it: with positionMR 2, deleting item 1 or 2 gives 0, while deleting item
        // 3 keeps 2.
        if (positionGroup == 0) {
            if (positionItem <= positionMR) {
                positionMR = 0;
            }
            list.get(0).setSelectedNumber(positionMR);
        }
        // The removal happens only when positionItem is in range, so a stale index leaves the list
        // untouched.
        if (imgUrl.size() > positionItem) {
            imgUrl.remove(positionItem);
            adapter.setList(list);
        }
    }

    @Override
    public void onItemPriceSelect(int positionGroup, int positionItem) {
        // Only the room group has a cover; selecting item 2 there makes it the cover, and goNext
        // later uses its URL as roomImg.
        if (positionGroup == 0) {
            list.get(positionGroup).setSelectedNumber(positionItem);
            positionMR = positionItem;
            adapter.setList(list);
        }
    }

    private void selectedAvatar() {
        // These labels are matched by text in the listener below, so a change to one must be made
        // in both places.
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("相册");
        BottomDialog bottomDialog = new BottomDialog(this, R.style.BottomDialogNew, data);
        bottomDialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String name) {
                if (TextUtils.equals(name, "拍照")) {
                    checkCameraPermissions();
                } else if (TextUtils.equals(name, "相册")) {
                    checkWritePermissions();
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * 检查并申请权限
     */
    private void checkCameraPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 当前已授予的所有权限
                        imagePath = getExternalCacheDir() + File.separator + "output_image_new1.jpg";
                        // The result returns to onActivityResult under TAKE_PHONE.
                        MyTools.takePhone(RentalPictureActivity.this, TAKE_PHONE, imagePath);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The settings dialog appears only when the denial is permanent; an
                        // ordinary denial does nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(RentalPictureActivity.this, permissions)) {
                            HintDialog dialog = new HintDialog(RentalPictureActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    // Opens the app's permission settings page.
                                    AndPermission.with(RentalPictureActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);

                                }
                            });
                            dialog.show();
                            // The hint text is set after show.
                            dialog.setHintText("您已拒绝开启相机权限，是否去开启？");
                        }
                    }
                })
                .start();
    }

    /**
     * 检查并申请权限
     */
    private void checkWritePermissions() {
        // Storage permission gates the gallery; getPhoto runs only once it is granted.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 当前已授予的所有权限
                        getPhoto();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // As with the camera, only a permanent denial offers the settings page.
                        if (AndPermission.hasAlwaysDeniedPermission(RentalPictureActivity.this, permissions)) {
                            HintDialog dialog = new HintDialog(RentalPictureActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(RentalPictureActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(REQ_CODE_PERMISSION);

                                }
                            });
                            dialog.show();
                            dialog.setHintText("您已拒绝访问本地图片权限，是否去开启？");
                        }
                    }
                })
                .start();
    }

    private void initDefaultValue() {
        // The counts are read from the request as strings and parsed with MyTools.stringToInt for
        // the header text.
        int room = MyTools.stringToInt(roomReq.getRoom_room());
        int hall = MyTools.stringToInt(roomReq.getRoom_hall());
        int toilet = MyTools.stringToInt(roomReq.getRoom_toilet());
        // The same list object is reused and cleared, so the adapter and later upload callbacks
        // keep pointing at one list across refreshes.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        // Only the room group (type 1) is created; it starts with the current cover index and any
        // room images already stored in the request.
        HousePictureBean roomBean = new HousePictureBean("请上传房屋照片，可上传多张，禁止传含第三方水印照片", "1");
        roomBean.setSelectedNumber(positionMR);
        if (roomReq.getRoom_room_img() != null) {
            roomBean.setPath(roomReq.getRoom_room_img());
        }
        list.add(roomBean);
        adapter.setList(list);
        // For example 2 rooms, 1 hall and 1 toilet give 您的房屋是2室1厅1卫，请上传照片.
        String text = "您的房屋是" + room + "室" + hall + "厅" + toilet + "卫，请上传照片";
        heardTv.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in init; in modify mode receiver is still null here.
        unregisterLocalReceiver(receiver);
    }

    //刷新数据
    private class RentalPictureRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reset first, so a missing or unmatched roomImg makes the first picture the cover.
            positionMR = 0;
            List<String> imgs = roomReq.getRoom_room_img();
            if (!TextUtils.isEmpty(roomReq.getRoomImg()) && imgs != null) {
                // indexOf finds the first entry equal to roomImg, or -1 when none matches.
                int index = imgs.indexOf(roomReq.getRoomImg());
                if (index >= 0) {
                    positionMR = index;
                }
            }
            // Rebuilds the room group and header from the updated request.
            initDefaultValue();
        }
    }
}
