/*
 * Lets the user collect photos for a house listing, grouped by room type, and stores them on the
 * listing request shared through PushHandRoomUtil. initDefaultValue builds one group for each room
 * type whose count is above zero, plus a floor-plan group that is always added, and seeds each
 * group from the request's stored lists. Tapping a group records its index. The user then either
 * takes a photo, which is compressed and uploaded alone, or picks from the gallery, where the
 * picks are uploaded as a batch. The returned URLs are appended to that group. goNext copies every
 * group back onto the request, then either saves and broadcasts a refresh or moves on to the next
 * step.
 */
package com.daldavia.secondary.ui.secondary;

import android.Manifest;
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
import com.daldavia.secondary.bean.req.PushHandRoomReq;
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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传房源图片
 */
public class HousePictureActivity extends BaseActivity implements PictureGvAdapter.PictureClickListener {
    private HousePictureAdapter adapter;
    /**
     * The groups shown by the adapter, in the fixed order bedroom, hall, toilet, balcony, kitchen,
     * floor plan, skipping types with a zero count, so a group's index depends on the room counts.
     */
    private List<HousePictureBean> list;
    private ListView housePictureLv;
    /**
     * Request code for camera capture, matched in onActivityResult to trigger compression of
     * imagePath.
     */
    private final int TAKE_PHONE = 10001;
    /**
     * Group index of the last tapped group. It is set in onSelected before the picker opens and is
     * read again when upload results arrive.
     */
    private int position;
    /**
     * Request code used when opening the app's permission settings screen after a permanent
     * denial.
     */
    private final int REQ_CODE_PERMISSION = 1111;
    private TextView heardTv;
    /**
     * Index of the main image within the bedroom group's path list. It is shown as that group's
     * selected number and used by goNext to choose roomImg.
     */
    private int positionMR = 0;
    /**
     * True when editing an existing listing: the button saves and broadcasts. False means the
     * button goes to the next step and this screen listens for refreshes.
     */
    private boolean isModify;
    private PushHandRoomReq roomReq;
    //住宅照片刷新广播接收器
    private SecPictureRefreshReceiver receiver;
    /**
     * One fixed file in the external cache that every camera capture writes to, so a new photo
     * overwrites the previous one.
     */
    private String imagePath;
    @Override
    public int getLayout() {
        return R.layout.activity_house_picture;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源拍照");
        // The path is fixed here so that the capture call and onActivityResult refer to the same
        // file.
        imagePath = getExternalCacheDir() + File.separator + "output_image_new1.jpg";
        // The request object comes from a shared singleton, so every change this screen makes to
        // it is seen by the other listing screens that use the same instance.
        roomReq = PushHandRoomUtil.getInstance().getReq();
        isModify = getIntent().getBooleanExtra("isModify",false);
        housePictureLv = findViewById(R.id.house_picture_lv);
        adapter = new HousePictureAdapter(this,this);
        housePictureLv.setAdapter(adapter);

        //头部
        heardTv = new TextView(this);
        // getDimensionPixelSize already returns pixels, so the unit is PX to avoid scaling the
        // size a second time.
        heardTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dp_16));
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_20);
        heardTv.setPadding(padding,padding,padding,0);
        heardTv.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        housePictureLv.addHeaderView(heardTv);

        //底部按钮
        View footView = LayoutInflater.from(this).inflate(R.layout.view_foot_btn,null);
        Button submitBtn = footView.findViewById(R.id.view_foot_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        submitBtn.setText(isModify? "保存":"下一步");
        housePictureLv.addFooterView(footView);
        //注册监听
        if(!isModify){
            receiver = new SecPictureRefreshReceiver();
            registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_SEC_PICTURE_REFRESH"));
        }else if(!TextUtils.isEmpty(roomReq.getRoomImg()) && roomReq.getRoomRoomImg() != null && roomReq.getRoomRoomImg().size() > 0){
            //从列表推送 回显 主图位置
            for(int i = 0 ; i < roomReq.getRoomRoomImg().size(); i ++){
                if(TextUtils.equals(roomReq.getRoomImg(),roomReq.getRoomRoomImg().get(i))){
                    positionMR = i;
                    break;
                }
            }
        }
        initDefaultValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only created in create mode, so it is null in modify mode and must not
        // be unregistered.
        if(receiver != null){
            unregisterLocalReceiver(receiver);
        }
    }

    /**
     * 刷新广播
     */
    private class SecPictureRefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            List<String> imgs = roomReq.getRoomRoomImg();
            // indexOf returns -1 when roomImg is no longer in the list, and Math.max turns that
            // into 0. An empty roomImg or a null list also falls back to the first image.
            positionMR = TextUtils.isEmpty(roomReq.getRoomImg()) || imgs == null ? 0 : Math.max(0, imgs.indexOf(roomReq.getRoomImg()));
            initDefaultValue();
        }
    }

    private void goNext(){
        // Each group type string maps to one image list on the request; any other type is ignored.
        for(HousePictureBean bean : list){
            switch (bean.getType()){
                case "1"://卧室
                    roomReq.setRoomRoomImg(bean.getPath());
                    // Picks the main image by positionMR. For example, with 3 bedroom images and
                    // positionMR 2 the third URL is used; with positionMR 3 roomImg is set to an
                    // empty string.
                    if(bean.getPath() != null && bean.getPath().size() > positionMR){
                        roomReq.setRoomImg(bean.getPath().get(positionMR));
                    }else {
                        roomReq.setRoomImg("");
                    }
                    break;
                case "2"://大厅
                    roomReq.setRoomHallImg(bean.getPath());
                    break;
                case "3"://卫生间
                    roomReq.setRoomToiletImg(bean.getPath());
                    break;
                case "4"://阳台
                    roomReq.setRoomBalconyImg(bean.getPath());
                    break;
                case "5"://厨房
                    roomReq.setRoomKitchenImg(bean.getPath());
                    break;
                case "6"://户型图片
                    roomReq.setRoomLayoutImg(bean.getPath());
                    break;
            }
        }
        // In modify mode the broadcast makes a listening create-mode screen rebuild before this
        // one closes. In create mode this screen stays underneath HouseCertificationActivity.
        if(isModify){
            sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_SEC_PICTURE_REFRESH"));
            finish();
        }else {
            Intent intent = new Intent(HousePictureActivity.this, HouseCertificationActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is uploaded and the groups stay
        // unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList != null){
                        // Uploads into the group recorded by onSelected before the gallery opened.
                        upDataOssForList(selectList,position);
                    }
                    break;
                case TAKE_PHONE:
                    compressionImage(imagePath);
                    break;
            }
        }

    }

    private void compressionImage(String timeFile){
        // Compresses the single captured file into the disk cache directory; the loading dialog
        // shown in onStart is dismissed by upDataOss's callbacks or by onError.
        Luban.with(this)
                .load(timeFile)
                .ignoreBy(100)
                .setTargetDir(MyTools.getDiskCacheDir(this))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        LoadingDialogUtils.getInstance().startLoadingDialog(HousePictureActivity.this);
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if(list != null && list.size() > 0){
                            // Only the first result is used, because a single file was loaded.
                            String path = list.get(0).getCompressPath();
                            upDataOss(path);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        // 压缩失败后调用
                        showToast(e.getMessage());
                    }
                }).launch();
    }

    /**
     * 上传一张
     */
    private void upDataOss(String path){
        OssUtil.getInstance(this).ossPost(path, new OssUtil.OssOnSuccessListener() {
            @Override
            public void onSuccess(String path) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Appends to the group held in position when the callback runs, not when the
                // upload started.
                list.get(position).getPath().add(path);
                // The adapter refresh is posted through the list view so it runs on the main
                // thread, whichever thread the upload callback comes on.
                housePictureLv.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                    }
                });

            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errorMsg);
            }
        });
    }
    /**
     * Counts finished uploads, successes and failures, in the current gallery batch and goes back
     * to 0 when the batch completes.
     */
    int flag;
    /**
     * URLs collected from successful uploads in the current batch until they are merged into the
     * group.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Uploads every picked image and appends the returned URLs to group groupPosition in one go.
     * flag counts finished uploads, success or failure, and only when it reaches the number of images with a usable path
     * are the collected URLs merged, the list redrawn and flag and imgList reset for the next
     * batch. Example: 3 picked, 1 fails, so after the third callback 2 URLs are appended.
     */
    private int countUploadable(List<LocalMedia> selectList){
        // Counts the picks that have a usable path, choosing the path the same way
        // upDataOssForList does: the compressed path first, then the Android Q copy, then the
        // original. The count must equal the number of uploads started, or the completion check
        // never fires.
        int count = 0;
        for(LocalMedia localMedia : selectList){
            String path = localMedia.isCompressed() ? localMedia.getCompressPath() : (SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath());
            if(!TextUtils.isEmpty(path)){
                count ++;
            }
        }
        return count;
    }

    private void upDataOssForList(List<LocalMedia> selectList, final int groupPosition){
        final int total = countUploadable(selectList);
        // Returns before the loading dialog is shown, so an empty or unusable selection leaves no
        // dialog open.
        if(total == 0){
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        for(LocalMedia localMedia : selectList){
            String path = localMedia.isCompressed() ? localMedia.getCompressPath() : (SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath());
            if(!TextUtils.isEmpty(path)){
                // One upload starts for each usable path; they all share flag and imgList.
                OssUtil.getInstance(this).ossPost(path, new OssUtil.OssOnSuccessListener() {
                    @Override
                    public void onSuccess(String path) {
                        imgList.add(path);
                        flag ++;
                        // Only the callback that completes the batch merges the URLs, refreshes
                        // the list and resets the counters. For example, with 3 uploads, the third
                        // callback appends everything collected so far.
                        if(flag == total){
                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            list.get(groupPosition).getPath().addAll(imgList);
                            housePictureLv.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setList(list);
                                }
                            });
                            flag = 0;
                            imgList.clear();
                            // Clears the picker's cache files after a batch whose last callback is
                            // a success.
                            PictureFileUtils.deleteAllCacheDirFile(HousePictureActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure still counts toward total so the batch can finish. Every
                        // failure shows its own toast, and only the URLs already collected are
                        // appended.
                        flag ++;
                        if(flag == total){
                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            list.get(groupPosition).getPath().addAll( imgList);
                            housePictureLv.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setList(list);
                                }
                            });

                            LoadingDialogUtils.getInstance().dismissLoadingDialog();
                            flag = 0;
                            imgList.clear();
                        }
                        showToast(errorMsg);
                    }
                });
            }
        }
    }

    @Override
    public void onSelected(int groupIndex, int indexOf) {
        // Only the group index is kept; the tapped child index is not used. The index decides
        // where the next upload lands.
        this.position = groupIndex;
        selectedAvatar();
    }

    @Override
    public void onItemDelete(int groupPosition, int childPosition) {
        List<String> childList = list.get(groupPosition).getPath();
        // Main-image bookkeeping applies only to group 0, which is the bedroom group whenever the
        // room count is positive.
        if(groupPosition == 0){
            // Deleting at or before the main image resets it to the first image. For example, with
            // main 2, deleting index 1 or 2 sets it to 0, while deleting index 3 keeps 2.
            if(childPosition <= positionMR){
                positionMR = 0;
            }
            list.get(0).setSelectedNumber(positionMR);
        }
        // The bounds check skips a stale child index instead of throwing.
        if(childList.size() > childPosition){
            childList.remove(childPosition);
            adapter.setList(list);
        }
    }

    @Override
    public void onItemPriceSelect(int groupPosition, int childPosition) {
        // Main-image selection only takes effect in group 0; taps in other groups are ignored.
        if(groupPosition == 0){
            list.get(groupPosition).setSelectedNumber(childPosition);
            positionMR = childPosition;
            adapter.setList(list);
        }
    }

    private void selectedAvatar(){
        // The two options are matched back by their text in the listener below, so the labels and
        // the comparisons must stay the same.
        List<String> navList = new ArrayList<>();
        navList.add("拍照");
        navList.add("相册");

        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialogNew,navList);
        dialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String select) {
                if(TextUtils.equals(select,"拍照")){
                    checkCameraPermissions();
                }else if(TextUtils.equals(select,"相册")){
                    checkWritePermissions();
                }
            }
        });
        dialog.show();
    }

    private void checkCameraPermissions(){
        // If granted, the camera writes to imagePath under TAKE_PHONE. A permanent denial shows a
        // dialog that leads to the settings screen, and a plain denial does nothing.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MyTools.takePhone(HousePictureActivity.this,TAKE_PHONE,imagePath);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (AndPermission.hasAlwaysDeniedPermission(HousePictureActivity.this, data)) {
                            HintDialog dialog = new HintDialog(HousePictureActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(HousePictureActivity.this)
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

    private void checkWritePermissions(){
        // Same flow as the camera check, but granting the storage permission opens the gallery
        // picker.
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
                    public void onAction(List<String> data) {
                        if (AndPermission.hasAlwaysDeniedPermission(HousePictureActivity.this, data)) {
                            HintDialog dialog = new HintDialog(HousePictureActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    AndPermission.with(HousePictureActivity.this)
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
    private void initDefaultValue(){
        // The room, hall, toilet, balcony and kitchen counts are read from the request as strings
        // and turned into ints; each count decides whether its group exists.
        int room = MyTools.stringToInt(roomReq.getRoomRoom());
        int hall = MyTools.stringToInt(roomReq.getRoomHall());
        int toilet = MyTools.stringToInt(roomReq.getRoomToilet());
        int house_balcony = MyTools.stringToInt(roomReq.getRoomBalcony());
        int kitchen = MyTools.stringToInt(roomReq.getRoomKitchen());

        if(list == null){
            list = new ArrayList<>();
        }
        // The same list instance is cleared and refilled, so the adapter and goNext keep working
        // with one list across rebuilds.
        list.clear();
        if(room > 0){
            HousePictureBean roomBean = new HousePictureBean("请上传卧室照片，可上传多张，禁止传含第三方水印照片","1");
            if(roomReq.getRoomRoomImg() != null){
                roomBean.setPath(roomReq.getRoomRoomImg());
            }
            // Restores the main-image marker on the bedroom group from positionMR.
            roomBean.setSelectedNumber(positionMR);
            list.add(roomBean);
        }
        if(hall > 0){
            HousePictureBean kfBean = new HousePictureBean("请上传客厅照片，可上传多张，禁止传含第三方水印照片","2");
            if(roomReq.getRoomHallImg() != null){
                kfBean.setPath(roomReq.getRoomHallImg());
            }
            list.add(kfBean);
        }
        if(toilet > 0){
            HousePictureBean wsjBean = new HousePictureBean("请上传卫生间照片，可上传多张，禁止传含第三方水印照片","3");
            if(roomReq.getRoomToiletImg() != null){
                wsjBean.setPath(roomReq.getRoomToiletImg());
            }
            list.add(wsjBean);
        }
        if(house_balcony > 0){
            HousePictureBean ytBean = new HousePictureBean("请上传阳台照片，可上传多张，禁止传含第三方水印照片","4");
            if(roomReq.getRoomBalconyImg() != null){
                ytBean.setPath(roomReq.getRoomBalconyImg());
            }
            list.add(ytBean);
        }
        if(kitchen > 0){
            HousePictureBean chfBean = new HousePictureBean("请上传厨房照片，可上传多张，禁止传含第三方水印照片","5");
            if(roomReq.getRoomKitchenImg() != null){
                chfBean.setPath(roomReq.getRoomKitchenImg());
            }
            list.add(chfBean);
        }

        // The floor-plan group is added whatever the counts are, so the list always has at least
        // one group.
        HousePictureBean hxtBean = new HousePictureBean("请上传户型图照片，可上传多张，禁止传含第三方水印照片","6");
        if(roomReq.getRoomLayoutImg() != null){
            hxtBean.setPath(roomReq.getRoomLayoutImg());
        }
        hxtBean.setSelectedNumber(0);
        list.add(hxtBean);

        // The header text uses only the room, hall and toilet counts.
        String heardText = "您的房屋是"+room+"室"+hall+"厅"+ toilet +"卫，请上传照片";
        heardTv.setText(heardText);
        adapter.setList(list);
    }
    
    private void getPhoto(){
        // 进入相册
        PictureSelector.create(HousePictureActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(9)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true) //如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
