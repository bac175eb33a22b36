// Stand-in for TUIKit PopActionClickListener: a pop-up menu action was picked.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
