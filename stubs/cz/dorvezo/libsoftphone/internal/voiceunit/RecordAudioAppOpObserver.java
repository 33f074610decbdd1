// Stand-in for the softphone SDK's retry of the record-audio app op (outside code that can't be had): runs the attempt
// every period on the main thread until it answers false or the observer is stopped.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

final class RecordAudioAppOpObserver {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final long periodMillis;
  private Runnable tick;

  RecordAudioAppOpObserver(Context context, AppOpsManager appOps, Duration period) { periodMillis = period.toMillis(); }

  void start(BooleanSupplier attempt) {
    stop();
    tick = new Runnable() {
      @Override public void run() {
        if (tick == this && attempt.getAsBoolean()) handler.postDelayed(this, periodMillis);
      }
    };
    handler.postDelayed(tick, periodMillis);
  }

  void stop() {
    if (tick != null) handler.removeCallbacks(tick);
    tick = null;
  }
}
