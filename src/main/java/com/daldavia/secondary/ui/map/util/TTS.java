package com.daldavia.secondary.ui.map.util;

/**
 * 语音播报接口
 */
public interface TTS {

    /**
     * 请求开启语音播报
     */
    public void init();

    /**
     * 播放语音代码实现
     * @param text 需要播放的语音文
     */
    public void playText(final String text);

    /**
     * 停止播放
     */
    public void stopSpeak();

    /**
     * 判断当前语音播报状态
     */
    public boolean isPlaying();

    /**
     * 语音播报结束，释放资源
     */
    public void destroy();

    /**
     * 设置语音合成回调
     */
    void setCallback(ICallBack callback);

}
