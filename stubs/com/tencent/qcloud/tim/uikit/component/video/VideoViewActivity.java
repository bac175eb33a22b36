// Stand-in for TUIKit VideoViewActivity: plays the video Uri given as "camera_video_path" full screen; a tap closes it.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnClickListener(v -> finish());
        videoView.setVideoURI((Uri) getIntent().getParcelableExtra("camera_video_path"));
        videoView.start();
    }
}
