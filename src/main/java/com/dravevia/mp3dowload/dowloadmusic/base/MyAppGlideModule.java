package com.dravevia.mp3dowload.dowloadmusic.base;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module.
 */
public final class MyAppGlideModule extends AppGlideModule {
}
