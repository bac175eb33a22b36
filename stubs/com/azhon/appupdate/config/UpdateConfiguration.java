// Stand-in for azhon AppUpdate (old API) UpdateConfiguration: only the download listener takes effect.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

/**
 * Only the download listener is kept; every other setter ignores its argument and returns this,
 * whereas the library stores each option.
 */
public class UpdateConfiguration {

    private OnDownloadListener listener;

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        return this;
    }

    public UpdateConfiguration setBreakpointDownload(boolean breakpoint) {
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return listener;
    }
}
