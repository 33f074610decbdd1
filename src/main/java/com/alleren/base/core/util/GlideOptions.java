package com.alleren.base.core.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override only calls the superclass and casts, narrowing the return type so chained calls
 * keep returning GlideOptions. The casts hold only while the superclass returns this object or a
 * copy of the same class. A RequestOptions method without an override here returns the base type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    public GlideOptions T() {
        return (GlideOptions) super.T();
    }

    @Override
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    public GlideOptions Y(int width, int height) {
        return (GlideOptions) super.Y(width, height);
    }

    @Override
    public GlideOptions Z(Drawable drawable) {
        return (GlideOptions) super.Z(drawable);
    }

    @Override
    public GlideOptions a0(Priority priority) {
        return (GlideOptions) super.a0(priority);
    }

    @Override
    public <Y> GlideOptions f0(com.bumptech.glide.load.Option<Y> option, Y y) {
        return (GlideOptions) super.f0(option, y);
    }

    @Override
    public GlideOptions g0(com.bumptech.glide.load.Key key) {
        return (GlideOptions) super.g0(key);
    }

    @Override
    public GlideOptions h0(float value) {
        return (GlideOptions) super.h0(value);
    }

    @Override
    public GlideOptions i0(boolean flag) {
        return (GlideOptions) super.i0(flag);
    }

    @Override
    public GlideOptions k0(com.bumptech.glide.load.Transformation transformation) {
        return (GlideOptions) super.k0(transformation);
    }

    @Override
    public GlideOptions n0(boolean flag) {
        return (GlideOptions) super.n0(flag);
    }

    @Override
    public GlideOptions a(BaseRequestOptions<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public GlideOptions clone() {
        // The cast requires the superclass clone to keep the runtime class, as Object.clone does.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions f(Class<?> clazz) {
        return (GlideOptions) super.f(clazz);
    }

    @Override
    public GlideOptions g(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public GlideOptions h(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsample) {
        return (GlideOptions) super.h(downsample);
    }

    @Override
    public GlideOptions i() {
        return (GlideOptions) super.i();
    }
}
