package com.dravevia.mp3dowload.dowloadmusic.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, which {@link GlideRequests} keeps its default options in.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
