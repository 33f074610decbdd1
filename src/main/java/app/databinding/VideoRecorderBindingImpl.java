/*
 * Concrete data binding for the video recorder screen, driven by one observable
 * VideoRecorderViewModel. setVideoRecorder registers the model as local field 0 and marks it
 * dirty. Later property changes arrive through onFieldChange and set per-property bits in
 * mDirtyFlags. executeBindings takes and clears the flags under the lock, then recomputes only the
 * groups whose bits are set. One group is the camera-switch drawable, driven by the front-camera
 * flag; the other covers visibilities and the record-button background, driven by the recorder
 * state.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alleren.base.number.messaging.videorecorder.VideoRecorderViewModel;
import com.wonderkiln.camerakit.CameraView;

public class VideoRecorderBindingImpl extends VideoRecorderFragmentBinding {

  /**
   * No included layouts, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps three ids to slots 6, 7 and 8, which the super call reads as cameraView, timer and
    // timerContainer.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362185, 6);
    sViewsWithIds.put(2131363762, 7);
    sViewsWithIds.put(2131362620, 8);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * rootLayout (slot 0) and recordingDot (slot 5) are private, so only executeBindings changes
   * them.
   */
  @NonNull
  private final ImageView recordingDot;

  public VideoRecorderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 slots: the root in 0, views written by bindings in 1 to 5, and views found only by id in
      // 6 to 8.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private VideoRecorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 1 is the count of observable local fields, the view model. Slots go to the base parameters
      // in the order cameraView 6, cameraSwitch 1, timerContainer 8, recordButton 4, timer 7,
      // doneButton 3, retryButton 2.
      super(bindingComponent, root, 1
          , (CameraView) bindings[6]
          , (ImageView) bindings[1]
          , (RelativeLayout) bindings[8]
          , (FrameLayout) bindings[4]
          , (Chronometer) bindings[7]
          , (ImageView) bindings[3]
          , (ImageView) bindings[2]
      );
    // Tags on the views this class writes to are cleared once they have been mapped into slots.
    this.cameraSwitch.setTag(null);
    // initialize components
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recordingDot = (ImageView) bindings[5];
    this.recordingDot.setTag(null);
    this.recordButton.setTag(null);
    this.doneButton.setTag(null);
    this.retryButton.setTag(null);
    // Records this binding on the root view so it can be found from that view later.
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x8 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the null bit. Both masks used in executeBindings, 0xb and 0xd, include it, so a
        // full invalidation recomputes every group.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 15 is accepted; any other id returns false so the caller knows this layout
    // has no such variable.
    if (15 == variableId) {
        setVideoRecorder((VideoRecorderViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoRecorder(@Nullable VideoRecorderViewModel videoRecorder) {
    // Moves the observer for local field 0 onto the new model, so its property changes reach
    // onFieldChange with localFieldId 0.
    updateRegistration(0, videoRecorder);
    this.mVideoRecorder = videoRecorder;
    synchronized(this) {
        // 0x1 is part of both masks, so replacing the model recomputes the drawable and all the
        // state-driven views.
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding for id 15, then schedules a rebind.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; any other index is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVideoRecorder((VideoRecorderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideoRecorder(VideoRecorderViewModel videoRecorder, int fieldId) {
    // 0 marks every property of the view model as changed
    if (fieldId == 0) {
      // fieldId 0 sets 0x1, the same bit as a model replacement, so both groups rerun.
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 2) {
      // fieldId 2 sets 0x2, which is in mask 0xb only, so just the camera-switch drawable is
      // recomputed.
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 16) {
      // fieldId 16 sets 0x4, which is in mask 0xd only, so just the visibilities and record
      // background are recomputed.
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Other property ids return false and mark nothing dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The snapshot is taken and cleared under the lock. Changes that arrive while views are
        // being updated set fresh bits for a later pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // With a null model every derived value keeps its default: no front camera and a null state.
    VideoRecorderViewModel videoRecorder = mVideoRecorder;
    Drawable cameraSwitchDrawable = null;
    Drawable recordButtonBackground = null;
    int cameraSwitchVisibility = 0;
    int recordingDotVisibility = 0;
    int doneVisibility = 0;

    // 0xf covers all four defined bits.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xb is 0x1 | 0x2 | 0x8: the model was replaced, the front-camera flag changed, or
        // everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {
            boolean useFrontCamera = false;
            if (videoRecorder != null) {
                useFrontCamera = videoRecorder.isUseFrontCamera();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (useFrontCamera) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // A null model gives useFrontCamera false, so drawable 2131231247 is chosen.
            cameraSwitchDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(cameraSwitch.getContext(), useFrontCamera ? 2131231248 : 2131231247);
        }
        // 0xd is 0x1 | 0x4 | 0x8: the model was replaced, the state changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            VideoRecorderViewModel.RecorderState state = null;
            if (videoRecorder != null) {
                state = videoRecorder.getState();
            }
            // A null state makes all three comparisons false.
            boolean doneRecording = state == VideoRecorderViewModel.RecorderState.DONE_RECORDING;
            boolean notRecording = state == VideoRecorderViewModel.RecorderState.NOT_RECORDING;
            boolean recording = state == VideoRecorderViewModel.RecorderState.RECORDING;

            if ((dirtyFlags & 0xdL) != 0) {
                if (doneRecording) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (notRecording) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (recording) {
                    dirtyFlags |= 0x2080L;
                }
                else {
                    dirtyFlags |= 0x1040L;
                }
            }

            // Example: in RECORDING the dot is VISIBLE, the camera switch and the done and retry
            // buttons are GONE, and the background is 2131231601. In NOT_RECORDING the switch is
            // VISIBLE, the dot INVISIBLE and done GONE. The dot uses INVISIBLE rather than GONE,
            // so it keeps its layout space.
            doneVisibility = doneRecording ? View.VISIBLE : View.GONE;
            cameraSwitchVisibility = notRecording ? View.VISIBLE : View.GONE;
            recordingDotVisibility = recording ? View.VISIBLE : View.INVISIBLE;
            recordButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(recordButton.getContext(), recording ? 2131231601 : 2131231602);
        }
    }
    // Views are written only for dirty groups. For example, a state change sets 0x4: 0x4 & 0xb is
    // 0, so the drawable is left alone, while 0x4 & 0xd is not 0, so the block below runs.
    if ((dirtyFlags & 0xbL) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cameraSwitch, cameraSwitchDrawable);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.cameraSwitch.setVisibility(cameraSwitchVisibility);
        this.recordingDot.setVisibility(recordingDotVisibility);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recordButton, recordButtonBackground);
        this.doneButton.setVisibility(doneVisibility);
        // The retry button shares the done button's visibility, shown only in DONE_RECORDING.
        this.retryButton.setVisibility(doneVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
  flag 0 (0x1L): videoRecorder
  flag 1 (0x2L): videoRecorder front camera
  flag 2 (0x4L): videoRecorder state
  flag 3 (0x8L): null
*/
}
