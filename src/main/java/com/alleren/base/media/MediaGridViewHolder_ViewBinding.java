/*
 * Connects a MediaGridViewHolder to its layout. The constructor looks up each required view by ID
 * and casts it into the holder's fields. It reads two colours and two drawables from the view's
 * Context and puts a debounced click listener on presser that calls openAttachment. unbind nulls
 * the view fields and removes that listener, and may run only once.
 */
package com.alleren.base.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.TouchStateAwareFrameLayout;

public class MediaGridViewHolder_ViewBinding implements Unbinder {
  private MediaGridViewHolder target;

  private View presserView;

  public MediaGridViewHolder_ViewBinding(final MediaGridViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this ID, so a missing view fails here rather
    // than as a later null.
    view = Utils.findRequiredView(source, 2131363292, "field 'presser'");
    target.presser = Utils.castView(view, 2131363292, "field 'presser'", TouchStateAwareFrameLayout.class);
    // Kept so unbind can remove the click listener after target.presser has been cleared.
    presserView = view;
    // The debouncing listener ignores clicks that come too close together. The holder may later
    // replace it through presser.setOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAttachment(p0);
      }
    });
    target.mediaImageView = Utils.findRequiredViewAsType(source, 2131363028, "field 'mediaImageView'", ImageView.class);
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, 2131362851, "field 'ivCenterIcon'", ImageView.class);
    target.attachmentProgressContainer = Utils.findRequiredViewAsType(source, 2131361974, "field 'attachmentProgressContainer'", RelativeLayout.class);
    target.attachmentProgressBar = Utils.findRequiredViewAsType(source, 2131361973, "field 'attachmentProgressBar'", ProgressBar.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, 2131363815, "field 'tvBottomRight'", CustomFontTextView.class);
    target.gifPlayButton = Utils.findRequiredViewAsType(source, 2131362664, "field 'gifPlayButton'", ImageView.class);

    Context context = source.getContext();
    target.backgroundUnsupported = ContextCompat.getColor(context, 2131099803);
    target.backgroundSoundClip = ContextCompat.getColor(context, 2131100590);
    target.fileUnsupported = ContextCompat.getDrawable(context, 2131231285);
    target.soundIcon = ContextCompat.getDrawable(context, 2131231406);
  }

  @Override
  public void unbind() {
    MediaGridViewHolder target = this.target;
    // A second call throws instead of running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presser = null;
    target.mediaImageView = null;
    target.ivCenterIcon = null;
    target.attachmentProgressContainer = null;
    target.attachmentProgressBar = null;
    target.tvBottomRight = null;
    target.gifPlayButton = null;

    presserView.setOnClickListener(null);
    presserView = null;
  }
}
