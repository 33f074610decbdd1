/*
 * Shows a rounded avatar as either uppercase initials or an image, using a text view and an image
 * view inflated from a layout. Construction reads the background and size attributes, then styles
 * the text for that size. setAvatar first sets a baseline through setInitials: the initials, or
 * the default avatar drawable. It then picks a local resource drawable, a Glide load or the
 * initials-only state. The Glide listener later swaps visibility depending on whether the load
 * succeeds, and applies fallbackBackgroundColor on failure.
 */
package com.alleren.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alleren.base.widgets.layouts.rounded.RoundedFrameLayout;

public class InitialAvatarView extends RoundedFrameLayout {

    private CustomFontTextView initialsView;
    private RoundedImageView imageView;

    /**
     * 0 = small
     * 1 = medium
     * 2 = large
     */
    private int avatarSize = 0;
    /**
     * Text size in pixels chosen from avatarSize; it keeps its value from the last styling call.
     */
    private float textSize;
    /**
     * Color resource id used as the background after a failed image load; 0 means no fallback is
     * applied.
     */
    private int fallbackBackgroundColor = 0;

    public InitialAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    protected void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InitialAvatarView);
        Drawable background;
        try {
            background = typedArray.getDrawable(R.styleable.InitialAvatarView_background);
            // Defaults to 1, medium, when the attribute is absent; it must be read before
            // styleInitialsView runs, because that method switches on it.
            avatarSize = typedArray.getInt(R.styleable.InitialAvatarView_avatarSize, 1);
        } finally {
            typedArray.recycle();
        }

        inflate(context, R.layout.view_initial_avatar, this);

        // Default background; a background attribute replaces it below, because setBackground runs
        // later.
        setBackgroundColor(getContext().getResources().getColor(R.color.darkPrimary));

        initialsView = findViewById(R.id.textInitials);
        styleInitialsView(initialsView);

        imageView = findViewById(R.id.image);

        if(background != null) {
            setBackground(background);
        }
    }

    private void styleInitialsView(CustomFontTextView textInitials) {
        Resources res = getResources();
        textInitials.setTextColor(res.getColorStateList(R.color.colorPrimary));
        textInitials.setGravity(Gravity.CENTER);
        textInitials.setFontName(res.getString(R.string.font_circular_medium));

        // Values other than 0, 1 and 2 match no case and leave textSize as it was, which is 0 on
        // the first call.
        switch (avatarSize) {
            case 0:
                textSize = res.getDimension(R.dimen.text_small);
                break;
            case 1:
                textSize = res.getDimension(R.dimen.text_mini_medium);
                break;
            case 2:
                textSize = res.getDimension(R.dimen.text_large);
                break;
        }

        // getDimension already returns pixels, so the unit is PX to avoid scaling the size a
        // second time.
        textInitials.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setAvatar(String initials, @Nullable String url) {
        // Cancels any earlier Glide request on this image view, so a late result cannot overwrite
        // the new avatar.
        Glide.with(getContext()).clear(imageView);
        setInitials(initials);

        // With neither value, the default drawable that setInitials set stays visible.
        if(TextUtils.isEmpty(initials) && TextUtils.isEmpty(url)) {
            imageView.setVisibility(VISIBLE);
        } else if(!TextUtils.isEmpty(url) && url.startsWith("android.resource")){
            imageView.setImageDrawable(getResources().getDrawable(Integer.parseInt(Uri.parse(url).getLastPathSegment())));
            imageView.setVisibility(VISIBLE);
        } else {
            // Example: ("ab", null) reaches here and ends with "AB" shown and the image hidden;
            // ("ab", an http url) shows "AB" until the image arrives.
            setImageByUrl(url);
        }
    }

    public void setFallbackBackgroundColor(@ColorRes int color) {
        fallbackBackgroundColor = color;
    }

    /**
     * Loads remote images at the image view's current width and height; the initials stay visible
     * until onResourceReady hides them.
     */
    private void setImageByUrl(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            imageView.setVisibility(VISIBLE);

            Glide.with(getContext())
                    .load(iconUrl)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Applied only when a color was set through
                            // setFallbackBackgroundColor.
                            if(fallbackBackgroundColor != 0) {
                                setBackgroundColor(ContextCompat.getColor(getContext(), fallbackBackgroundColor));
                            }

                            // Visible initials mean the caller gave text, so hiding the image
                            // reveals it; otherwise the default drawable fills the slot.
                            if(initialsView.getVisibility() == View.VISIBLE) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setImageResource(R.drawable.ic_avatar_default);
                            }

                            // Returning true tells Glide the failure is handled, so it does not
                            // set its own error drawable on the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            initialsView.setVisibility(View.GONE);

                            // Returning false lets Glide put the drawable into imageView as usual.
                            return false;
                        }
                    })
                    .priority(Priority.NORMAL)
                    .into(imageView);

        } else {
            // An empty url here implies non-empty initials, because both being empty is handled in
            // setAvatar, so only the text remains.
            initialsView.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
        }

    }

    private void setInitials(String firstLetters) {
        if (TextUtils.isEmpty(firstLetters)) {
            initialsView.setVisibility(GONE);
            imageView.setImageResource(R.drawable.ic_avatar_default);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
            initialsView.setVisibility(VISIBLE);
            initialsView.setText(firstLetters.toUpperCase());
        }

    }
}
