/*
 * Glide listener for the animated GIF loads that MediaGridViewHolder starts. On success it stores
 * the decoded GifDrawable in the holder, limits it to three loops and registers the holder's end
 * callback, which reloads the still tile.
 */
package com.alleren.base.media;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<GifDrawable> {
    final MediaGridViewHolder viewHolder;
    ImageLoadListener(MediaGridViewHolder vh){
        viewHolder = vh;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's default handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        viewHolder.setPendingRequest(resource);
        viewHolder.getPendingRequest().setLoopCount(3);
        viewHolder.getPendingRequest().registerAnimationCallback(viewHolder.getImageTarget());
        // Returning false lets Glide still set the GIF on the image view itself.
        return false;
    }
}
