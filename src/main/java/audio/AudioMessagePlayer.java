package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import space.siy.waveformview.FixedWaveFormView;

/**
 * Plays one audio file or address (voicemail, greeting, audio message) and shows it on a
 * FixedWaveFormView: the waveform (peaks of a 16-bit PCM WAV file, else the one handed in), the
 * duration and, while playing, the position.
 */
public class AudioMessagePlayer {

    /** What a screen hears from the player; each screen takes only the calls it needs. */
    public interface AudioMessagePlayerCallback {
        default void onLoadingComplete() { }

        default void onPrepared() { }

        default void onPlay() { }

        default void onPause() { }

        default void onStop() { }

        void onError(Exception e);
    }

    private static final int BARS = 64;
    private final String source;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private FixedWaveFormView view;
    private AudioMessagePlayerCallback callback;
    private float[] waveform = new float[0];
    private int duration;
    private boolean prepared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                view.setPosition(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 50);
            }
        }
    };

    public AudioMessagePlayer(String source, Context context) {
        this.source = source;
    }

    /** Prepares the player and calls onLoadingComplete once the audio is ready. */
    public void load(FixedWaveFormView view, AudioMessagePlayerCallback callback) {
        start(view, null, 0, callback, true);
    }

    /** Prepares the player and calls onPrepared once the audio is ready. */
    public void prepare(FixedWaveFormView view, AudioMessagePlayerCallback callback) {
        start(view, null, 0, callback, false);
    }

    /** As prepare, with a waveform and duration (ms) kept from an earlier preparation. */
    public void prepareWithWaveform(FixedWaveFormView view, float[] data, int duration, AudioMessagePlayerCallback callback) {
        start(view, data, duration, callback, false);
    }

    private void start(FixedWaveFormView view, float[] data, int knownDuration, AudioMessagePlayerCallback callback, boolean load) {
        this.view = view;
        this.callback = callback;
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            duration = knownDuration > 0 ? knownDuration : mp.getDuration();
            waveform = data != null && data.length > 0 ? data : readWaveform(source);
            view.setData(waveform);
            view.setDuration(duration);
            view.setPosition(0);
            if (load) callback.onLoadingComplete(); else callback.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> stop());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            callback.onError(new IllegalStateException("Playback error " + what + "/" + extra + " for " + source));
            return true;
        });
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void play() {
        if (!prepared) return;
        mediaPlayer.start();
        callback.onPlay();
        handler.post(tick);
    }

    public void pause() {
        if (!prepared || !mediaPlayer.isPlaying()) return;
        mediaPlayer.pause();
        handler.removeCallbacks(tick);
        callback.onPause();
    }

    /** Back to the start; the waveform shows nothing played. */
    public void stop() {
        if (!prepared) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        handler.removeCallbacks(tick);
        view.setPosition(0);
        callback.onStop();
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** Duration in ms, 0 before the audio is ready. */
    public int duration() {
        return duration;
    }

    public float[] waveform() {
        return waveform;
    }

    /** Peak level (0..1) of BARS equal slices of a local 16-bit PCM WAV file; empty for anything else. */
    static float[] readWaveform(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() <= 44) return new float[0];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] header = new byte[44];
            in.readFully(header);
            if (header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F' || header[34] != 16) return new float[0];
            int samples = (int) ((file.length() - 44) / 2);
            float[] bars = new float[Math.min(BARS, samples)];
            for (int i = 0; i < samples; i++) {
                int lo = in.read(), hi = in.read();
                float level = Math.abs((short) ((hi << 8) | lo)) / 32768f;
                int bar = (int) ((long) i * bars.length / samples);
                bars[bar] = Math.max(bars[bar], level);
            }
            return bars;
        } catch (Exception e) {
            return new float[0];
        }
    }
}
