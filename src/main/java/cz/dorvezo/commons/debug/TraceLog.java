/*
 * Writes indented trace lines for nested calls. trace runs a Runnable or Supplier and logs "+
 * caller" on entry, any arguments after " > ", a result after " < ", an exception after " !! ",
 * and "- caller" on exit, each indented by nesting depth. Depth is tracked per thread id in a
 * static map, so every TraceLog instance on one thread shares one nesting count. Named timers live
 * in a second static map: timeStart records a start, timeSplit reports elapsed time and keeps it,
 * timeEnd reports it and discards it. The post helpers wrap a thunk so it is traced when a Handler
 * runs it.
 */
package cz.dorvezo.commons.debug;

import android.os.Handler;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.commons.util.StringUtil;
import cz.dorvezo.commons.util.ThreadUtil;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class TraceLog {
	/**
	 * Holds the current nesting depth for each thread id.
	 */
	private static final Map<Integer, Integer> THREAD_DEPTH = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Timer start instants, keyed by any object, so the key's equals and hashCode decide which
	 * timer a name refers to.
	 */
	private static final Map<Object, Instant> TIME_MAP = Collections.synchronizedMap(new HashMap<>());
	public static final TraceLog TRACER = TraceLog.of(TraceLog.class);

	private final int mTagLength;
	private final Consumer<String> mLogger;

	/**
	 * Drops the entry only once the thread is back at depth 0, so fully unwound threads leave no
	 * entry behind.
	 */
	private static void clearDepth(int tid) {
		if (Objects.equals(THREAD_DEPTH.get(tid), 0)) {
			THREAD_DEPTH.remove(tid);
		}
	}

	/**
	 * A thread seen for the first time starts at depth 0, and that 0 is stored.
	 */
	private static int getCurrentDepth(int tid) {
		Integer depth = THREAD_DEPTH.get(tid);
		if (depth == null) {
			depth = 0;
			THREAD_DEPTH.put(tid, depth);
		}
		return depth;
	}

	@NonNull
	private String getIndent(int depth) {
		// The tag is capped at 23 characters, so tag plus indent is always 23 + depth wide.
		// Example: "TRACE-Foo" is 9 long, and at depth 1 it gets 23-9+1 = 15 spaces.
		return StringUtil.repeat(' ', 23-mTagLength+depth);
	}

	private StackTraceElement getParent() {
		return ThreadUtil.getCurrentStackTrace(2).get(0);
	}

	private void logEnd(final String name, final int tid, final int depth) {
		String indent = getIndent(depth);
		mLogger.accept(indent + "- " + name);
		// Writes back the depth read on entry. Example: an outermost trace reads 0 and runs at 1,
		// then puts 0 here, and clearDepth removes the entry.
		THREAD_DEPTH.put(tid, depth - 1);
		clearDepth(tid);
	}

	private void logException(int depth, Throwable throwable) {
		String indent = getIndent(depth);
		mLogger.accept(indent + " !! " + throwable);
	}

	private void logPoint(String value, int depth) {
		String indent = getIndent(depth);
		mLogger.accept(indent + "  " + value);
	}

	private void logStart(final String name, final int tid, final int depth, @Nullable Object... args) {
		// Stored before the thunk runs, so trace calls made inside it read this depth and indent
		// one level deeper.
		THREAD_DEPTH.put(tid, depth);
		String indent = getIndent(depth);
		mLogger.accept(indent + "+ " + name);

		// Arguments are joined with no separator: ("id=", 5) logs " > id=5". No arguments or a
		// null array gives no line.
		if (args != null && args.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (Object o : args) {
				sb.append(o);
			}
			mLogger.accept(indent + " > " + sb);
		}
	}

	private void logValueEnd(final String name, final int tid, final int depth, Object value) {
		String indent = getIndent(depth);
		mLogger.accept(indent + " < " + value);
		mLogger.accept(indent + "- " + name);
		THREAD_DEPTH.put(tid, depth - 1);
		clearDepth(tid);
	}

	/**
	 * Instantiates a new TraceLog using the {@link Log#i(String, String)} facility.
	 * @param cls the class to get the name from.
	 * @return the instantiated class or throws NPE if cls is null.
	 */
	@NonNull
	public static TraceLog of(Class<?> cls) {
		Objects.requireNonNull(cls, "cls is null");
		return new TraceLog(cls, Log::i);
	}

	/**
	 * Instantiates a new TraceLog using the given logging facility.
	 * @param cls the class to get the name from.
	 * @param loggingFacility the logger to use for log messages.
	 * @return the instantiated class or throws NPE if cls or loggingFacility is null.
	 */
	@NonNull
	public static TraceLog of(Class<?> cls, BiConsumer<String, String> loggingFacility) {
		Objects.requireNonNull(cls, "cls is null");
		Objects.requireNonNull(loggingFacility, "logger is null");
		return new TraceLog(cls, loggingFacility);
	}

	private TraceLog(@NonNull Class<?> cls, BiConsumer<String, String> loggingFacility) {
		String tag = "TRACE-" + cls.getSimpleName();
		// This cap is what keeps 23-mTagLength in getIndent from going negative.
		tag = tag.substring(0, Math.min(tag.length(), 23));
		mTagLength = tag.length();
		final String tagSnapshot = tag;
		mLogger = m -> loggingFacility.accept(tagSnapshot, m);
	}

	/**
	 * Logs the current stack trace, each frame indented one level deeper
	 * than its caller.
	 */
	public void freeze() {
		StringBuilder sb = new StringBuilder();
		sb.append('\n');
		List<StackTraceElement> stackTrace = ThreadUtil.getCurrentStackTrace(1);
		// i walks from the outermost frame (last index) to the innermost. With 3 frames, index 2
		// gets 0 extra spaces, index 1 gets 1 and index 0 gets 2.
		for (int i = stackTrace.size() - 1, level = i; i >= 0; i--) {
			sb.append(getIndent(level-i));
			sb.append(stackTrace.get(i));
			sb.append('\n');
		}

		logPoint(sb.toString(), 0);
	}

	public void point(Object ctx) {
		synchronized (this) {
			// The depth is read but not raised, so the point is indented as deep as the innermost
			// active trace.
			int depth = getCurrentDepth(Process.myTid());
			if (ctx == null) {
				logPoint(getParent().toString(), depth);
			} else {
				logPoint(ctx.toString(), depth);
			}
		}
	}

	public void post(@NonNull Handler handler, Runnable thunk) {
		Objects.requireNonNull(handler, "handler is null");
		handler.post(() -> trace(thunk));
	}

	public void postAtFrontOfQueue(@NonNull Handler handler, Runnable thunk) {
		Objects.requireNonNull(handler, "handler is null");
		handler.postAtFrontOfQueue(() -> trace(thunk));
	}

	public void postAtTime(@NonNull Handler handler, Runnable thunk, Long time) {
		Objects.requireNonNull(handler, "handler is null");
		// The Long is unboxed here, so a null time throws NullPointerException.
		handler.postAtTime(() -> trace(thunk), time);
	}

	public void postAtTime(@NonNull Handler handler, Runnable thunk, Object token, Long time) {
		Objects.requireNonNull(handler, "handler is null");
		handler.postAtTime(() -> trace(thunk), token, time);
	}

	public void postDelayed(@NonNull Handler handler, Runnable thunk, Long time) {
		Objects.requireNonNull(handler, "handler is null");
		handler.postDelayed(() -> trace(thunk), time);
	}

	public void postDelayed(@NonNull Handler handler, Runnable thunk, Object token, Long time) {
		Objects.requireNonNull(handler, "handler is null");
		handler.postDelayed(() -> trace(thunk), token, time);
	}

	public void timeEnd(Object timerName) {
		// Removing the entry means a name is reported at most once; an unknown or already ended
		// name does nothing.
		Instant start = TIME_MAP.remove(timerName);
		if (start == null) {
			return;
		}
		Duration duration = Duration.between(start, Instant.now());
		point(timerName.toString() + " took " + duration.toString());
	}

	public void timeSplit(Object timerName) {
		timeSplit(timerName, getParent().toString());
	}

	public void timeSplit(Object timerName, String tag) {
		// Read without removing, so each split is measured from timeStart, not from the previous
		// split. Splits at 2s and 5s report 2s and 5s.
		Instant start = TIME_MAP.get(timerName);
		if (start == null) {
			return;
		}
		Duration duration = Duration.between(start, Instant.now());
		point(timerName.toString() + " split " + tag + " took " + duration.toString());
	}

	public void timeStart(Object timerName) {
		// Starting a name that is already running overwrites its start instant.
		TIME_MAP.put(timerName, Instant.now());
	}

	public void trace(Runnable thunk, @Nullable Object... args) {
		Objects.requireNonNull(thunk, "thunk is null");
		// The lock is held while the thunk runs. The same thread can re-enter it for nested
		// traces, but other threads tracing through this instance wait.
		synchronized (this) {
			String name = getParent().toString();
			int tid = Process.myTid();
			int depth = getCurrentDepth(tid) + 1;
			logStart(name, tid, depth, args);
			try {
				thunk.run();
			} catch (Throwable throwable) {
				logException(depth, throwable);
				// The exception is logged and rethrown, and finally still restores the depth.
				throw throwable;
			} finally {
				logEnd(name, tid, depth);
			}
		}
	}

	public <T> T trace(Supplier<T> thunk, @Nullable Object... args) {
		Objects.requireNonNull(thunk, "thunk is null");
		synchronized (this) {
			String name = getParent().toString();
			int tid = Process.myTid();
			int depth = getCurrentDepth(tid) + 1;
			logStart(name, tid, depth, args);
			// Stays null if the thunk throws, so " < null" is logged before the exception
			// propagates.
			T result = null;
			try {
				result = thunk.get();
			} catch (Throwable throwable) {
				logException(depth, throwable);
				throw throwable;
			} finally {
				logValueEnd(name, tid, depth, result);
			}
			return result;
		}
	}
}
