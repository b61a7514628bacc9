/*
 * Narrows the return type of Glide's chainable RequestBuilder methods so that a chain started from
 * GlideRequests stays a GlideRequest from the first call to the last. Each override adds no
 * behaviour: it calls the inherited method with the same arguments and casts what comes back.
 * Instances are built by GlideRequests.as, which passes in its own Glide instance, manager and
 * context, so a builder shares that state with the manager that made it.
 */
package com.dravevia.mp3dowload.dowloadmusic.base;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.net.URL;

/**
 * Request builder whose chained option calls keep returning {@link GlideRequest}.
 *
 * @param <TranscodeType>
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Arguments go straight to RequestBuilder; GlideRequests.as supplies itself as requestManager
   * and the requested resource class as transcodeClass.
   */
  public GlideRequest(Glide glide,
      RequestManager requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * The cast holds only while the inherited clone keeps the runtime class, as Object.clone does;
   * otherwise a ClassCastException is thrown here.
   */
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * The option overrides below follow this pattern of delegating and then casting, so a failed
   * cast shows up as a ClassCastException at the call that caused it rather than later in the
   * chain.
   */
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * The value's type Y is checked against the Option only at compile time; the builder itself
   * stays typed by TranscodeType.
   */
  @Override
  public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean isCacheable) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(isCacheable);
  }

  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(isCacheable);
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * The load overloads differ only in the model type they accept, and each returns this builder
   * type so option calls can follow the model.
   */
  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  /**
   * The listener's type argument must match TranscodeType, so a GlideRequest<Bitmap> accepts only
   * a RequestListener<Bitmap>.
   */
  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }
}
