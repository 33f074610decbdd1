/*
 * Abstract data-binding base for the video recorder screen. It exposes seven views and holds the
 * current VideoRecorderViewModel in mVideoRecorder for the subclass. The constructor only stores
 * the views in parameter order. Registering the model and writing view properties are left to the
 * subclass through setVideoRecorder and its binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.number.messaging.videorecorder.VideoRecorderViewModel;
import com.wonderkiln.camerakit.CameraView;

public abstract class VideoRecorderFragmentBinding extends ViewDataBinding {

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView cameraSwitch;

  @NonNull
  public final RelativeLayout timerContainer;

  @NonNull
  public final FrameLayout recordButton;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView retryButton;

  /**
   * Set by the setVideoRecorder implementation and read when bindings execute; may be null, in
   * which case the subclass falls back to defaults.
   */
  protected VideoRecorderViewModel mVideoRecorder;

  /**
   * The parameter order must match how the subclass passes its slots; swapping imageView2 and
   * imageView3 would swap doneButton and retryButton.
   */
  protected VideoRecorderFragmentBinding(Object obj, View view, int i, CameraView cameraView, ImageView imageView, RelativeLayout relativeLayout, FrameLayout frameLayout, Chronometer chronometer, ImageView imageView2, ImageView imageView3) {
    super(obj, view, i);
    this.cameraView = cameraView;
    this.cameraSwitch = imageView;
    this.timerContainer = relativeLayout;
    this.recordButton = frameLayout;
    this.timer = chronometer;
    this.doneButton = imageView2;
    this.retryButton = imageView3;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind.
   */
  public abstract void setVideoRecorder(@Nullable VideoRecorderViewModel videoRecorder);
}
