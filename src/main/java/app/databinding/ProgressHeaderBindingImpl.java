/*
 * Ties the loading / error row to three LiveData streams of the view model: spinner visibility,
 * error text and empty-view visibility. Each stream is registered as a local field, so a change in
 * its value comes back through onFieldChange as a dirty bit and a rebind. executeBindings re-reads
 * and re-registers only the streams whose own bit, the view-model bit or the invalidate-all bit is
 * set, and updates the matching views. The title comes from its own variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.alleren.base.R;
import com.alleren.base.core.app.viewmodel.ResourceStateProvider;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * The binding of layout bottomsheet_loading_error_state_view (the loading / error row of the bottom
 * sheets): the title variable fills the title; the view model's spinner visibility shows the
 * progress bar, its error text fills the subtitle, and the action text retries the fetch.
 */
public class ProgressHeaderBindingImpl extends ProgressHeaderBinding {
    /**
     * Slots 1 to 5 are the icon, title, subtitle, progress bar and action views, and 0 is the
     * root, so mapBindings is asked for six.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.state_icon, 1);
        sViewsWithIds.put(R.id.state_title, 2);
        sViewsWithIds.put(R.id.state_subtitle, 3);
        sViewsWithIds.put(R.id.state_progress, 4);
        sViewsWithIds.put(R.id.state_action, 5);
    }
    // Bits: 1 spinner LiveData, 2 error text LiveData, 4 title, 8 view model, 16 invalidate all
    private long dirtyFlags = -1L;

    public ProgressHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ProgressHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 the spinner visibility, 1 the error text.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (CustomFontTextView) bindings[2]
            , (CustomFontTextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (CustomFontTextView) bindings[5]
            );
        // The listener reads viewModel at click time, so it follows later setViewModel calls; a
        // tap with no model does nothing.
        if (actionText != null) {
            actionText.setOnClickListener(v -> {
                ResourceStateProvider model = viewModel;
                if (model != null) {
                    model.retryFetch();
                }
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ResourceStateProvider viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) from the three registered streams are handled;
        // anything else returns false, so no rebind follows.
        if (localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Field 0 maps to bit 1, field 1 to bit 2, and field 2 (empty visibility) to bit 32,
            // the bit the third block of executeBindings tests.
            dirtyFlags |= localFieldId == 0 ? 1L : localFieldId == 1 ? 2L : 32L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ResourceStateProvider model = viewModel;
        // Mask 25 is bits 1, 8 and 16: the spinner stream changed, the model changed, or
        // everything is invalid. Re-registering after a model change moves the observer from the
        // old stream to the new one.
        if ((flags & 25L) != 0) {
            LiveData<?> spinner = model == null ? null : model.getLiveSpinnerVisibility();
            updateLiveDataRegistration(0, spinner);
            // Any value other than Boolean.TRUE, including null or a missing model, hides the
            // spinner with GONE.
            boolean shown = spinner != null && Boolean.TRUE.equals(spinner.getValue());
            if (progressBar != null) {
                progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
        // Mask 26 is bits 2, 8 and 16; a null error value clears the subtitle.
        if ((flags & 26L) != 0) {
            LiveData<?> error = model == null ? null : model.getLiveEmptyErrorViewText();
            updateLiveDataRegistration(1, error);
            Object text = error == null ? null : error.getValue();
            if (subtitleText != null) {
                TextViewBindingAdapter.setText(subtitleText, text == null ? null : text.toString());
            }
        }
        // the empty / error state's icon, texts and retry show only while the view model is in that state
        if ((flags & 56L) != 0) {
            // Mask 56 is bits 8, 16 and 32, so this block reruns when the empty-visibility stream
            // changes, not only on a new model.
            LiveData<?> empty = model == null ? null : model.getLiveEmptyViewVisibility();
            updateLiveDataRegistration(2, empty);
            int shown = empty != null && Boolean.TRUE.equals(empty.getValue()) ? View.VISIBLE : View.GONE;
            for (View v : new View[] {icon, titleText, subtitleText, actionText}) if (v != null) v.setVisibility(shown);
        }
        // Mask 20 is bits 4 and 16, so the title is set only after setTitle or on a full refresh,
        // not when only the model changed.
        if ((flags & 20L) != 0 && titleText != null) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }
}
