package cz.dorvezo.commons;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

/**
 * A class for executing an action periodically.
 * While running, it invokes the ticker every period,
 * until the ticker returns false or the heartbeat is stopped.
 */
public class Heartbeat<Data> {

	private final Duration mPeriod;
	private final Duration mOffset;
	private final Ticker<Data> mTicker;
	private final Handler mHandler;
	private final Object mPostToken = new Object();
	private Data mData;
	private boolean mIsRunning = false;
	private int mGeneration = 0;

	public Heartbeat(Handler handler, Ticker<Data> ticker, Duration period) {
		// With the default 5-second offset, the first tick arrives period + 5s after start.
		this(handler, ticker, period, Duration.of(5, ChronoUnit.SECONDS));
	}

	public Heartbeat(Handler handler, Ticker<Data> ticker, Duration period, Duration offset) {
		mTicker = ticker;
		mHandler = handler;
		mPeriod = period;
		mOffset = offset;
	}

	private void dispatch(@NonNull Duration timeout) {
		// The token lets stop() remove only this heartbeat's callbacks from a shared Handler.
		// uptimeMillis pauses in deep sleep, so ticks are delayed while the device sleeps.
		mHandler.postAtTime(this::run, mPostToken, SystemClock.uptimeMillis() + timeout.toMillis());
	}

	private void run() {
		final int generation;
		synchronized (this) {
			if (!mIsRunning) {
				return;
			}
			generation = mGeneration;
		}

		// The ticker runs outside the lock, so stop() or start() may run during a tick.
		if (!mTicker.onTick(mData)) {
			synchronized (this) {
				// If ticker returned false, we must automatically stop.
				if (generation == mGeneration) {
					mIsRunning = false;
				}
			}
			return;
		}

		// Rescheduled after the tick returns, so the interval is measured from the end of each
		// tick.
		synchronized (this) {
			if (mIsRunning && generation == mGeneration) {
				dispatch(mPeriod);
			}
		}
	}

	public synchronized void start(Data data) {
		// A start while already running is ignored, including its new data.
		if (mIsRunning) {
			return;
		}
		mData = data;
		mIsRunning = true;
		mGeneration++;
		dispatch(mPeriod.plus(mOffset));
	}

	public synchronized void stop() {
		if (!mIsRunning) {
			return;
		}

		// Remove pending callbacks. This can fail, for which we'd simply receive
		// a last `run` invocation. Obviously, this wouldn't do anything and we won't
		// get another one.
		mHandler.removeCallbacksAndMessages(mPostToken);

		mIsRunning = false;
		mData = null;
	}

	@FunctionalInterface
	public interface Ticker<Data> {
		/**
		 * Called when timer timeouts.
		 * @return whether to continue to keep running,
		 * or stop and wait until {@link Heartbeat#start}
		 * is called again.
		 */
		boolean onTick(Data data);
	}
}
