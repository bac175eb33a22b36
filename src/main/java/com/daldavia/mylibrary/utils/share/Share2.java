package com.daldavia.mylibrary.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends a file through the system share sheet (an Intent.ACTION_SEND chooser). Built with
 * {@link Builder}.
 */
public class Share2 {
    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    /**
     * Opens the chooser; the result comes back to the activity under the request code, if set.
     */
    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(builder.contentType);
        send.putExtra(Intent.EXTRA_STREAM, builder.shareFileUri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.activity.startActivityForResult(Intent.createChooser(send, builder.title), builder.requestCode);
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private String title;
        private Uri shareFileUri;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * MIME type of the file; any type when not set.
         */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        /**
         * Title of the chooser.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Request code under which the activity receives the result.
         */
        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
