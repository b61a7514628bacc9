package com.dravevia.mp3dowload.dowloadmusic.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
