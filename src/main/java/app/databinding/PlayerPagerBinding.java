/*
 * Binds the player pager layout to typed references: the pager, seek bar, elapsed and duration
 * text, previous and next icons, cover and thumbnail images, guidelines and the containers around
 * them. inflate builds the view tree and hands it to bind. bind looks up seventeen children by id
 * in a fixed order and returns a holder with all of them when every lookup succeeds. A missing
 * child stops the lookups and raises an exception naming it, so a layout edit that renames or
 * drops any of these ids fails the first time the binding is created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import alleren.app.R;

import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

public final class PlayerPagerBinding implements ViewBinding {
  private final SlidingFrameConstraintLayout rootView;

  public final ConstraintLayout bottomLayout;

  /**
   * Refers to the same view object as the root; bind takes it from the root instead of searching
   * by id.
   */
  public final SlidingFrameConstraintLayout slidingRoot;

  public final Guideline endGuideline;

  public final CustomFontTextView titleText;

  public final ImageView coverImage;

  public final ImageView closeIcon;

  public final ImageView shareIcon;

  public final LinearLayout infoLayout;

  public final ImageView nextIcon;

  public final ConstraintLayout controlsRoot;

  public final FrameLayout contentFrame;

  public final ImageView prevIcon;

  public final ImageView thumbImage;

  public final CustomFontTextView durationText;

  public final Guideline startGuideline;

  public final CustomFontTextView elapsedText;

  public final ViewPager2 pager;

  public final SeekBar seekBar;

  /**
   * Stores references only, with no checks; bind passes only views that its lookups found.
   */
  private PlayerPagerBinding(SlidingFrameConstraintLayout rootView,
      ConstraintLayout bottomLayout, SlidingFrameConstraintLayout slidingRoot,
      Guideline endGuideline, CustomFontTextView titleText,
      ImageView coverImage, ImageView closeIcon, ImageView shareIcon,
      LinearLayout infoLayout, ImageView nextIcon,
      ConstraintLayout controlsRoot, FrameLayout contentFrame,
      ImageView prevIcon, ImageView thumbImage,
      CustomFontTextView durationText, Guideline startGuideline,
      CustomFontTextView elapsedText, ViewPager2 pager,
      SeekBar seekBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.slidingRoot = slidingRoot;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.infoLayout = infoLayout;
    this.nextIcon = nextIcon;
    this.controlsRoot = controlsRoot;
    this.contentFrame = contentFrame;
    this.prevIcon = prevIcon;
    this.thumbImage = thumbImage;
    this.durationText = durationText;
    this.startGuideline = startGuideline;
    this.elapsedText = elapsedText;
    this.pager = pager;
    this.seekBar = seekBar;
  }

  @Override
  public SlidingFrameConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  public static PlayerPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params while still returning the layout's
    // own root, which bind needs. With attach set to true the inflater would return the parent
    // instead, so the view is added by hand below.
    View root = inflater.inflate(R.layout.player_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SlidingFrameConstraintLayout that holds every listed id. Lookup order
   * decides which missing id is reported: with both seekBar and pager absent, the message names
   * seekBar, because the lookups stop there.
   */
  public static PlayerPagerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Guidelines are found like any other child, so they too must be present or the bind fails.
      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Taken from the root, so it cannot trigger the break. A root of another type fails here
      // with ClassCastException before the remaining lookups run.
      SlidingFrameConstraintLayout slidingRoot = (SlidingFrameConstraintLayout) rootView;

      id = R.id.prevIcon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.controlsRoot;
      ConstraintLayout controlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (controlsRoot == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.durationText;
      CustomFontTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.elapsedText;
      CustomFontTextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. Swapping two views of the
      // same type here would still compile but would attach them to the wrong fields.
      return new PlayerPagerBinding((SlidingFrameConstraintLayout) rootView, bottomLayout,
          slidingRoot, endGuideline, titleText, coverImage, closeIcon, shareIcon, infoLayout,
          nextIcon, controlsRoot, contentFrame, prevIcon, thumbImage, durationText, startGuideline,
          elapsedText, pager, seekBar);
    }
    // Reached only through a break, with id still set to the resource of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
