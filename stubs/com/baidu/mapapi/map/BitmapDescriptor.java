// Stand-in for Baidu Map BitmapDescriptor: an overlay image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Releases the image; markers already added keep theirs. */
    public void recycle() {
        bitmap = null;
    }
}
