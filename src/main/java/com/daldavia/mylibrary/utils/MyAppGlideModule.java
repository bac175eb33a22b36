package com.daldavia.mylibrary.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp (and its request classes) in this package from
 * this module.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
