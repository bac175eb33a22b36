/*
 * Shows a new-house listing's photos as a sectioned grid. init reads a serialized detail bean and
 * a video URL from the launching intent, groups the bean's room images by file flag, and flattens
 * the groups into the shared list field. In that list each group is a header entry (type 1)
 * followed by the group's image entries (type 0). PhotoAdapter renders that list, and the grid's
 * span lookup reads the same list, so the two must stay in step. A photo click forwards its flag
 * and the video URL to NewHouseWebActivity, while goPhotoView opens a full-screen image browser
 * whose long-press dialog can save the pressed image to the gallery.
 */
package com.daldavia.secondary.ui.houses;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.dialog.MStatusDialog;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.PhotoAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.NewHousePhotoBean;
import com.daldavia.secondary.bean.res.NewHouseDetailsRes;
import com.daldavia.secondary.ui.constant.NewHouseWebActivity;
import com.daldavia.secondary.widget.GlideImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.view.ListFragmentDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives photo clicks from PhotoAdapter through PhotoViewClick; init must have filled list
 * before any click arrives, since clicks index into it.
 */
public class NewHousePhotoActivity extends BaseActivity implements PhotoAdapter.PhotoViewClick {


    private RecyclerView recyclerView;
    /**
     * Display-ordered rows for the adapter: type 1 entries are section headers with a name, type 0
     * entries are images with a path and the source file flag as state. Adapter positions and the
     * span lookup index straight into this list.
     */
    private List<NewHousePhotoBean> list = new ArrayList<>();
    /**
     * Paths of the type 0 entries only, in list order, so an image's index here equals its list
     * position minus the headers before it.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Null when the intent carries no videoUrl extra, in which case photo clicks do nothing.
     */
    private String videoUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_new_house_photo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房源相册");
        recyclerView = findViewById(R.id.photo_recycler_view);
        // Either extra may be missing; a null bean, null images or an empty image list leaves list
        // empty and the grid shows no rows.
        NewHouseDetailsRes.QueryBean bean = (NewHouseDetailsRes.QueryBean) getIntent().getSerializableExtra("bean");
        videoUrl = getIntent().getStringExtra("videoUrl");
        if (bean != null && bean.getRoomImgs() != null && !bean.getRoomImgs().isEmpty()) {
            // With two or more images they are grouped by flag; flags matched by no case below are
            // dropped, so the grid can show fewer images than the bean holds.
            if (bean.getRoomImgs().size() > 1) {
                List<NewHousePhotoBean> videoList = new ArrayList<>();
                List<NewHousePhotoBean> effectList = new ArrayList<>();
                List<NewHousePhotoBean> sampleRoomList = new ArrayList<>();
                List<NewHousePhotoBean> panoramaList = new ArrayList<>();
                List<NewHousePhotoBean> layoutList = new ArrayList<>();
                List<NewHousePhotoBean> matchingList = new ArrayList<>();
                List<NewHousePhotoBean> trafficList = new ArrayList<>();
                List<NewHousePhotoBean> sandTableList = new ArrayList<>();
                // Each image keeps its flag as state, which onPhotoViewClick later forwards.
                for (NewHouseDetailsRes.QueryBean.RoomImgsBean roomImgsBean : bean.getRoomImgs()) {
                    NewHousePhotoBean newHousePhotoBean = new NewHousePhotoBean();
                    newHousePhotoBean.setType(0);
                    newHousePhotoBean.setState(roomImgsBean.getFileFlag());
                    newHousePhotoBean.setPath(roomImgsBean.getFilePath());
                    switch (roomImgsBean.getFileFlag()) {
                        case 12:
                            effectList.add(newHousePhotoBean);
                            break;
                        case 13:
                            sandTableList.add(newHousePhotoBean);
                            break;
                        case 14:
                            sampleRoomList.add(newHousePhotoBean);
                            break;
                        case 8:
                            layoutList.add(newHousePhotoBean);
                            break;
                        case 15:
                            panoramaList.add(newHousePhotoBean);
                            break;
                        case 21:
                            matchingList.add(newHousePhotoBean);
                            break;
                        case 23:
                            trafficList.add(newHousePhotoBean);
                            break;
                        case 25:
                            // Flag 25 entries show the video's preview picture, overwriting the
                            // file path set above.
                            newHousePhotoBean.setPath(roomImgsBean.getFilePathVideoPreviewPic());
                            videoList.add(newHousePhotoBean);
                            break;
                    }
                }
                // Groups are appended in this fixed order whatever the input order, each behind
                // its own header and only when non-empty. Example: flags 12, 8, 12 give header,
                // 12, 12, header, 8, five rows in all.
                if (!videoList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("视频看房");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(videoList);
                }
                if (!effectList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("效果图");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(effectList);
                }
                if (!sampleRoomList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("样板间");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(sampleRoomList);
                }
                if (!panoramaList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("实景图");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(panoramaList);
                }
                if (!layoutList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("户型图");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(layoutList);
                }
                if (!matchingList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("配套图");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(matchingList);
                }
                if (!trafficList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("交通图");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(trafficList);
                }
                if (!sandTableList.isEmpty()) {
                    NewHousePhotoBean photoBean = new NewHousePhotoBean();
                    photoBean.setName("沙盘图");
                    photoBean.setType(1);
                    list.add(photoBean);
                    list.addAll(sandTableList);
                }
            } else {
                // The lone image goes under a generic header. Its flag is kept as its state, and a
                // video shows its preview picture.
                NewHousePhotoBean photoBean = new NewHousePhotoBean();
                photoBean.setName("楼盘图");
                photoBean.setType(1);
                list.add(photoBean);
                NewHousePhotoBean photoBean1 = new NewHousePhotoBean();
                photoBean1.setType(0);
                photoBean1.setState(bean.getRoomImgs().get(0).getFileFlag());
                photoBean1.setPath(bean.getRoomImgs().get(0).getFileFlag() == 25
                        ? bean.getRoomImgs().get(0).getFilePathVideoPreviewPic()
                        : bean.getRoomImgs().get(0).getFilePath());
                list.add(photoBean1);
            }
        }
        // Collects image paths in display order, skipping headers.
        for (NewHousePhotoBean photoBean : list) {
            if (photoBean.getType() == 0) {
                imageList.add(photoBean.getPath());
            }
        }
        PhotoAdapter adapter = new PhotoAdapter(list, this);
        adapter.setClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // A header spans all three columns so it sits on its own row; images take one column each,
        // so up to three share a row. The lookup reads list directly, so list must not change
        // without the adapter being notified.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return list.get(position).getType() == 1 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPhotoViewClick(int position) {
        // The target page always gets the same video URL; only the clicked entry's flag, passed as
        // the picture category, varies. position must be a valid index into list.
        if (!TextUtils.isEmpty(videoUrl)) {
            int numPicCategory = list.get(position).getState();
            NewHouseWebActivity.goThisGG(this, "图片详情", videoUrl, numPicCategory);
        }
    }

    /**
     * Opens the image browser at position within the given paths, animating from view; a long
     * press on any image offers the save dialog for the view showing it.
     */
    private void goPhotoView(View view, int position, List<String> imageList) {
        MNImageBrowser.with(this)
                .setCurrentPosition(position)
                .setImageEngine(new GlideImageEngine())
                .setImageList(imageList)
                .setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public void onLongClick(final FragmentActivity context, final ImageView imageView, int position, String url) {
                        // The browser's own activity is used as context, so the dialog and
                        // permission request run there rather than in this activity.
                        showListDialog(context, imageView);
                    }
                })
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)
                .show(view);
    }

    private void showListDialog(FragmentActivity context, final ImageView imageView) {
        ListFragmentDialog listFragmentDialog = new ListFragmentDialog(new ListFragmentDialog.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Only item index 1 starts a save; any other index is ignored here.
                if (position == 1) {
                    // Saving needs write storage permission requested at runtime; the grant path
                    // and the deny path each end by showing a status dialog.
                    AndPermission.with(context)
                            .runtime()
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    //保存图片的逻辑
                                    imageView.buildDrawingCache(true);
                                    // The bitmap is read back from the view's drawing cache, so it
                                    // is what the view currently displays at its on-screen size; a
                                    // null cache is treated like a failed save.
                                    imageView.buildDrawingCache();
                                    Bitmap bitmap = imageView.getDrawingCache();
                                    // insertImage returns the new gallery item's URI string, or
                                    // null if the insert fails, and that result picks the message
                                    // below.
                                    String url = bitmap == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
                                    // Turning the cache off drops the cache built above once the
                                    // bitmap has been written.
                                    imageView.setDrawingCacheEnabled(false);
                                    //提示
                                    if (url == null) {
                                        new MStatusDialog(context).show("保存失败", context.getResources().getDrawable(R.drawable.icon_save_fail));
                                        return;
                                    }
                                    new MStatusDialog(context).show("保存成功", context.getResources().getDrawable(R.drawable.icon_save_success));
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    //提示
                                    new MStatusDialog(context).show("权限获取失败", context.getResources().getDrawable(R.drawable.icon_save_fail));
                                }
                            }).start();
                }

            }
        });
        // Shown through the browser activity's fragment manager with an empty tag.
        listFragmentDialog.show(context.getSupportFragmentManager(), "");
    }
}
