/*
 * Declares the base data-binding holder for a player screen built around a carousel view model. It
 * holds nine view references fixed at construction and a protected model slot.
 * PlayerPagerBindingImpl fills the fields from its mapped view array, implements setViewModel, and
 * drives the visibility of recyclerView, playButton and subtitleText from the model's LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.player.MediaCarouselViewModel;

import com.alleren.base.widgets.customFont.CustomFontTextView;

public abstract class AbstractPlayerBinding extends ViewDataBinding {
  public final Guideline bottomGuideline;

  public final ImageView coverImage;

  public final LinearLayout controlsLayout;

  public final RecyclerView recyclerView;

  public final ImageView overlayImage;

  /**
   * Read by executeBindings in PlayerPagerBindingImpl and may stay null; both visibility values
   * there then resolve to GONE.
   */
  protected MediaCarouselViewModel viewModel;

  public final ImageView playButton;

  public final CustomFontTextView subtitleText;

  public final CustomFontTextView titleText;

  public final Guideline topGuideline;

  /**
   * Only stores the given views. Parameter order differs from field order, so callers must match
   * each argument by position, not only by type.
   */
  protected AbstractPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, Guideline bottomGuideline, ImageView coverImage,
      ImageView overlayImage, CustomFontTextView titleText, LinearLayout controlsLayout,
      RecyclerView recyclerView, ImageView playButton, CustomFontTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.coverImage = coverImage;
    this.overlayImage = overlayImage;
    this.titleText = titleText;
    this.controlsLayout = controlsLayout;
    this.recyclerView = recyclerView;
    this.playButton = playButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(MediaCarouselViewModel viewModel);
}
