package com.daldavia.mylibrary.utils;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class GetResourcesUtils {

    /**
     * The id of mipmap name in the app package, or 0 when there is none.
     */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
