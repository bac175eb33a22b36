// Stand-in for TUIKit ITitleBarLayout: the title bar's text positions.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
