/*
 * Loads images into ImageViews with Glide, and wraps Glide's blocking loads in RxJava Observables
 * for use off the main thread. The ImageView helpers pick either a URL or a bundled placeholder
 * drawable, optionally with a circle crop or blur. A null or blank URL shows the placeholder
 * directly instead of starting a request that would fail.
 */
package com.ixnorix.ixnorix.core.extension

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ixnorix.ixnorix.R

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The same drawable serves as placeholder and error image, so a broken URL looks the same as a
 * missing one.
 */
fun ImageView.setImage( url: String?){
    if (!url.isNullOrBlank()) {
        Glide
            .with(context)
            .load(url)
            .apply(
                RequestOptions().placeholder(R.drawable.placeholder_big)
                    .error(R.drawable.placeholder_big)
            )
            .into(this)
    }else{
        Glide
            .with(context)
            .load(R.drawable.placeholder_big)
            .into(this)
    }
}

/**
 * Both the loaded image and the placeholder are circle-cropped, so the view stays round in every
 * state.
 */
fun ImageView.setCircleImage(url: String?){
    if (!url.isNullOrBlank()) {
        Glide
            .with(context)
            .load(url)
            .apply(
                RequestOptions().placeholder(R.drawable.placeholder_small_round)
                    .error(R.drawable.placeholder_small_round).optionalCircleCrop())
            .into(this)
    }else{
        Glide
            .with(context)
            .load(R.drawable.placeholder_small_round).apply(RequestOptions().optionalCircleCrop())
            .into(this)
    }
}

/**
 * A null bitmap starts no request, so the view keeps whatever it showed before.
 */
fun ImageView.setImageViewBitmap(bitmap: Bitmap?){
    bitmap?.let {
        Glide
            .with(context)
            .load(it)
            .apply(
                RequestOptions().placeholder(R.drawable.placeholder_small_round)
                    .error(R.drawable.placeholder_small_round)
            )
            .into(this)
    }
}

/**
 * Unlike setImageViewBitmap, a null bitmap here replaces the content with the round placeholder.
 */
fun ImageView.setCircleImageBitmap(bitmap: Bitmap?){
    if (bitmap == null){
        Glide
            .with(context)
            .load(R.drawable.placeholder_small_round).apply(RequestOptions().optionalCircleCrop())
            .into(this)
    }else {
        Glide
            .with(context)
            .load(bitmap)
            .apply(
                RequestOptions().optionalCircleCrop().placeholder(R.drawable.placeholder_small_round)
                    .error(R.drawable.placeholder_small_round)
            )
            .into(this)
    }
}

/**
 * Transforms run in order: the image is blurred with radius 10 first and then cropped, so the
 * circle's edge stays sharp.
 */
fun ImageView.setBlurCircleImage(url: String?){
    if (!url.isNullOrBlank()) {
        Glide
            .with(context)
            .load(url)
            .apply(
                RequestOptions().placeholder(R.drawable.placeholder_small_round)
                    .error(R.drawable.placeholder_small_round).transforms(BlurTransformation(10), CircleCrop())
            )
            .into(this)
    }else{
        Glide
            .with(context)
            .load(R.drawable.placeholder_small_round).apply(RequestOptions().transforms(BlurTransformation(10), CircleCrop()))
            .into(this)
    }
}

/**
 * Sets no placeholder or error drawable, and a blank string is passed straight to Glide.
 */
fun ImageView.setImageWithOutPlaceHolder( url: String){
    Glide
        .with(context)
        .load(url)
        .apply(
            RequestOptions()
        )
        .into(this)
}

fun String.loadBitmapFromGlide(context: Context): Observable<Bitmap> {
    // Each call replaces the process-wide RxJava error handler with one that ignores every error,
    // so errors that cannot reach a subscriber are dropped.
    RxJavaPlugins.setErrorHandler{}
    return Observable.create {
        val futureTarget = Glide.with(context)
            .asBitmap()
            .load(this)
            .submit()
        // get() blocks the subscribing thread until Glide finishes; a failed load throws here, and
        // Observable.create turns that into onError.
        val bitmap = futureTarget.get()
        it.onNext(bitmap)
    }
}

fun String.loadFileFromGlide(context: Context): Observable<File> {
    RxJavaPlugins.setErrorHandler{}
    return Observable.create {
        val futureTarget = Glide.with(context)
            .asFile()
            .load(this)
            .submit()
        val file = futureTarget.get()
        it.onNext(file)
    }
}
