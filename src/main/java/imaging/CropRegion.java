/*
 * Holds one crop request: a source rectangle, a target rectangle, a zoom factor and a padding
 * value, all fixed at construction and read through getters only. The rectangles are stored as
 * passed and are not copied, so if a caller later changes one of those RectF objects, this region
 * changes too.
 */
package imaging;

import android.graphics.RectF;

public class CropRegion {
    private RectF sourceRect;
    private RectF targetRect;
    private float zoom;
    private float padding;

    public CropRegion(RectF sourceRect, RectF targetRect, float zoom, float padding) {
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.zoom = zoom;
        this.padding = padding;
    }

    public RectF getSourceRect() {
        return sourceRect;
    }

    public float getPadding() {
        return padding;
    }

    public RectF getTargetRect() {
        return targetRect;
    }

    public float getZoom() {
        return zoom;
    }

}
