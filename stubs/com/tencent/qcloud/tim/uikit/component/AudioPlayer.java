// Stand-in for TUIKit AudioPlayer: voice messages are neither recorded nor played here, so nothing is ever playing.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void stopPlay() {
    }
}
