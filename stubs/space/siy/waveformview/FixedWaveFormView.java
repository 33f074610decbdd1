package space.siy.waveformview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the waveformview library (space.siy.waveformview, not served on Maven Central): draws
 * a waveform as one bar per sample (values 0..1), the bars before the playback position in the played
 * colour and the rest in the block colour.
 */
public class FixedWaveFormView extends View {

    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] data = new float[0];
    private long duration;
    private long position;

    public FixedWaveFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blockPaint.setColor(0xFFB0BEC5);
        playedPaint.setColor(0xFF1E88E5);
    }

    public void setBlockColor(int color) {
        blockPaint.setColor(color);
        invalidate();
    }

    public void setBlockColorPlayed(int color) {
        playedPaint.setColor(color);
        invalidate();
    }

    /** The samples to draw, each 0..1. */
    public void setData(float[] data) {
        this.data = data == null ? new float[0] : data;
        invalidate();
    }

    public void setDuration(long durationMs) {
        duration = durationMs;
        invalidate();
    }

    public void setPosition(long positionMs) {
        position = positionMs;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.length == 0) return;
        float step = (float) getWidth() / data.length;
        float played = duration > 0 ? (float) position / duration * data.length : 0;
        float middle = getHeight() / 2f;
        for (int i = 0; i < data.length; i++) {
            float half = Math.max(1f, Math.min(1f, Math.abs(data[i])) * middle);
            canvas.drawRect(i * step + step * 0.15f, middle - half, (i + 1) * step - step * 0.15f, middle + half,
                    i < played ? playedPaint : blockPaint);
        }
    }
}
