package callback;

import android.view.View;

/**
 * The click listener that the data binding compiler writes for a layout's onClick expressions: it
 * hands each click to its binding with the id of the expression it stands for.
 */
public final class ClickHandler implements View.OnClickListener {
    /** Implemented by the binding; sourceId tells which expression was clicked. */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
