package start;

import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's microphone (stand-in), as the device's MediaRecorder: Robolectric's recorder writes nothing, this one writes
 * what the microphone heard while recording (a 440 Hz tone, 8 kHz 16-bit mono PCM in a WAV file, at least one second) to the
 * output file the app named once an audio recording stops. Declared in robolectric.properties (shadows=), so the start and
 * the tests record with it.
 */
@Implements(MediaRecorder.class)
public class DeviceMicrophone extends ShadowMediaRecorder {
    private static final int RATE = 8000;
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null || getVideoSource() != 0) return;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(tone(Math.min(30_000, Math.max(1000, SystemClock.uptimeMillis() - started))));
        } catch (IOException e) {
            throw new IllegalStateException("the recording could not be written", e);
        }
    }

    /** What the microphone hears for that many ms (a caller's voicemail too): a 440 Hz tone, 8 kHz 16-bit mono PCM, as a WAV file's bytes. */
    public static byte[] tone(long millis) {
        int samples = (int) (millis * RATE / 1000);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
