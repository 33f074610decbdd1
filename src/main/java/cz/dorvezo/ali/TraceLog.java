package cz.dorvezo.ali;

import android.os.Handler;
import android.os.Process;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.util.ThreadUtil;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Can be used to trace method calls and print them in an indented form.
 * Example:
 * <code>
 * private static final TraceLog TRACE = TraceLog.create(MyClass.class).enabled();
 *
 * TRACE.trace(() -> somethingToTrace(1), 1);
 *
 * private void somethingToTrace (int a)
 * {
 * TRACE.trace(() -> somethingElse(2), 2);
 * }
 *
 * private void somethingElse (int b)
 * {
 * TRACE.trace(() -> someFunction(3), 3);
 * }
 *
 * private void someFunction (int c)
 * {
 * TRACE.point("someFunction() called");
 * }
 * </code>
 */
public class TraceLog{

    /**
     * Trace lines will be logged directly to {@link android.util.Log} under the tag
     * "TRACE-&lt;ClassName&gt;", cut to 23 characters.
     */
    @NonNull
    public static TraceLog createNativeLogger(Class<?> cls) {
        Objects.requireNonNull(cls, "cls is null");
        return new TraceLog(cls, false);
    }

    /**
     * Trace lines will be logged through {@link Log} under the tag "TRACE-&lt;ClassName&gt;".
     */
    @NonNull
    public static TraceLog create(Class<?> cls) {
        Objects.requireNonNull(cls, "cls is null");
        return new TraceLog(cls, true);
    }

    /**
     * These are the classes with tracing on. Every public entry checks this set first, so a
     * disabled class costs one lookup and no lock.
     */
    private static final Set<Class<?>> CLASSES = Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * This maps a thread id to its current trace depth. An entry is created at depth 0 and removed
     * once depth returns to 0.
     */
    private static final Map<Integer, Integer> THREAD_DEPTH = Collections.synchronizedMap(new HashMap<>());

    /**
     * Start instants are keyed by a caller-chosen id. A second timeStart with the same id
     * overwrites the first.
     */
    private static final Map<Object, Instant> TIME_MAP = Collections.synchronizedMap(new HashMap<>());
    /**
     * This line must stay below CLASSES, because enabled() adds to CLASSES while the static
     * initializers run.
     */
    public static final TraceLog TRACER = createNativeLogger(TraceLog.class).enabled();

    private final int mTagLength;
    private final Class<?> mClass;
    private final Consumer<String> mLogger;

    /**
     * With testerLogger set, messages go through Log under the full tag. Otherwise they go to
     * android.util.Log under the tag cut to 23 characters. mTagLength always holds the cut length.
     */
    private TraceLog(@NonNull Class<?> cls, boolean testerLogger)
    {
        this.mClass = cls;

        final String tag = "TRACE-" + cls.getSimpleName();
        // Android log tags are limited to 23 characters
        final String tag2 = tag.substring(0, Math.min(tag.length(), 23));
        this.mTagLength = tag2.length();
        if (testerLogger) {
            Log aliLog = new Log(tag);
            mLogger = aliLog::info;
        }
        else {
            mLogger = message -> android.util.Log.i(tag2, message);
        }
    }

    /**
     * Clear the tracking of a given thread once its depth is back to zero.
     */
    private static void clearDepth (int tid) {
        // Objects.equals also covers a missing entry (null), which is left untouched.
        if (Objects.equals(THREAD_DEPTH.get(tid), 0))
        {
            THREAD_DEPTH.remove(tid);
        }
    }

    /**
     * Enables tracing for the selected class.
     */
    public static void enable(Class<?> cls) {
        CLASSES.add(cls);
    }

    /**
     * Disables tracing for the selected class.
     */
    public static void disable(Class<?> cls)
    {
        CLASSES.remove(cls);
    }

    /**
     * A thread with no entry is stored at depth 0, so its first trace runs at depth 1.
     */
    private static int getCurrentDepth(int tid) {
        Integer depth = THREAD_DEPTH.get(tid);
        if (depth == null) {
            THREAD_DEPTH.put(tid, depth = 0);
        }

        return depth;
    }

    @NonNull
    private String getIndent(final int depth) {
        // The padding aligns messages from loggers whose tags are shorter than 23 characters, plus
        // one space per depth level. For example, "TRACE-TraceLog" is 14 characters, so depth 2
        // gives 9 + 2 = 11 spaces.
        int commonLength = 23 - mTagLength;
        return Util.repeat(' ', commonLength + depth);
    }

    private void logEnd(final String traceStart, final int tid, final int depth) {
        String indent = getIndent(depth);
        mLogger.accept(indent + "- " + traceStart);

        THREAD_DEPTH.put(tid, depth - 1);

        clearDepth(tid);
    }

    private void logException(final int depth, final Throwable throwable) {
        String indent = getIndent(depth);

        mLogger.accept(indent + " !! " + throwable);
    }

    private void logPoint(final String str, final int depth) {
        String indent = getIndent(depth);
        mLogger.accept(indent + "  " + str);
    }

    private void logStart(final String traceStart, final int tid, final int depth, Object[] params) {
        // The depth is stored before the thunk runs, so nested traces on this thread start one
        // level deeper.
        THREAD_DEPTH.put(tid, depth);

        String indent = getIndent(depth);
        mLogger.accept(indent + "+ " + traceStart);

        // Intentionally log it in a separate line, so that nice indent is added
        if (params.length != 0) {
            // Params are appended with no separator, so (1, 2) prints as "12" and null prints as
            // "null".
            StringBuilder paramsStr = new StringBuilder();
            for (Object param : params) {
                paramsStr.append(param);
            }
            mLogger.accept(indent + " > " + paramsStr);
        }
    }

    /**
     * The result is logged before the closing line, and then the depth is stepped back to the
     * enclosing level.
     */
    private void logValueEnd(final String traceStart, final int tid, final int depth, Object result) {
        String indent = getIndent(depth);

        mLogger.accept(indent + " < " + result);
        mLogger.accept(indent + "- " + traceStart);

        THREAD_DEPTH.put(tid, depth - 1);

        clearDepth(tid);
    }

    /**
     * Disables tracing for the class of this logger.
     */
    public TraceLog disabled()
    {
        disable(mClass);
        return this;
    }

    /**
     * Enables tracing for the class of this logger.
     */
    public TraceLog enabled()
    {
        enable(mClass);
        return this;
    }

    public void freeze()
    {
        if (!CLASSES.contains(mClass))
        {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append('\n');

        List<StackTraceElement> stackTrace = ThreadUtil.getCurrentStackTrace(1);

        // The list is printed in reverse, with the indent growing by one space per frame, as a
        // single point at depth 0.
        for (int i = stackTrace.size() - 1; i >= 0; i--)
        {
            builder.append(getIndent(stackTrace.size() - 1 - i));
            builder.append(stackTrace.get(i));
            builder.append('\n');
        }

        logPoint(builder.toString(), 0);
    }

    /**
     * Log a value at the current depth without calling any code.
     */
    public void point(Object value)
    {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        synchronized (this) {
            // A null value throws NullPointerException here.
            logPoint(value.toString(), getCurrentDepth(Process.myTid()));
        }
    }

    /**
     * Wraps {@link Handler#post(Runnable) handler.post(Runnable)}
     * @see #trace(Runnable, Object...)
     */
    public void post(@NonNull Handler handler, final Runnable thunk) {
        Objects.requireNonNull(handler, "handler is null");

        // The enabled check happens when the handler runs the task, not when it is posted.
        handler.post(() -> trace(thunk));
    }

    /**
     * Wraps {@link Handler#postAtFrontOfQueue(Runnable) handler.postAtFrontOfQueue(Runnable)}
     * @see #trace(Runnable, Object...)
     */
    public void postAtFrontOfQueue(@NonNull Handler handler, final Runnable thunk)
    {
        Objects.requireNonNull(handler, "handler is null");

        handler.postAtFrontOfQueue(() -> trace(thunk));
    }

    /**
     * Wraps {@link Handler#postAtTime(Runnable, long) handler.postAtTime(Runnable, long)}
     * @see #trace(Runnable, Object...)
     */
    public void postAtTime(@NonNull Handler handler, final Runnable thunk, final Long time)
    {
        Objects.requireNonNull(handler, "handler is null");

        handler.postAtTime(() -> trace(thunk), time);
    }

    /**
     * Wraps {@link Handler#postDelayed(Runnable, long) handler.postDelayed(Runnable, long)}
     * @see #trace(Runnable, Object...)
     */
    public void postDelayed(@NonNull Handler handler, final Runnable thunk, final Long delay)
    {
        Objects.requireNonNull(handler, "handler is null");

        handler.postDelayed(() -> trace(thunk), delay);
    }

    public void timeEnd(final Object id)
    {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        // The start is removed so each timeStart pairs with one timeEnd. An unknown id logs
        // nothing.
        Instant start = TIME_MAP.remove(id);
        if (start != null)
        {
            final Instant end = Instant.now();
            final Duration duration = Duration.between(start, end);
            // Duration.toString uses ISO-8601 form, for example "PT0.25S".
            point(id.toString() + " took " + duration.toString());
        }
    }

    /**
     * Same as {@link #timeSplit(Object, String)} with the caller's stack frame as the split name.
     */
    public void timeSplit(final Object id)
    {
        if (!CLASSES.contains(mClass))
        {
            return;
        }

        StackTraceElement stackTraceElement = ThreadUtil.getCurrentStackTrace(1).get(0);
        timeSplit(id, stackTraceElement.toString());
    }

    /**
     * Start observing the time for the given id
     *
     * @see #timeSplit(Object)
     * @see #timeEnd(Object)
     */
    public void timeStart(final Object id)
    {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        TIME_MAP.put(id, Instant.now());
    }

    /**
     * Same as {@link #trace(Supplier, Object[])} for code without a return value.
     * */
    public void trace(final Runnable thunk, final Object... params)
    {
        Objects.requireNonNull(thunk, "thunk is null");

        // When tracing is disabled, the thunk runs with no lock and no logging.
        if (!CLASSES.contains(mClass)) {
            thunk.run();
            return;
        }

        // The thunk runs while holding this logger's monitor. Traced calls from other threads on
        // the same logger wait until it returns.
        synchronized(this) {
            String stackTraceElement = ThreadUtil.getCurrentStackTrace(1).get(0).toString();

            int tid = Process.myTid();
            int depth = getCurrentDepth(tid) + 1;

            logStart(stackTraceElement, tid, depth, params);

            try {
                thunk.run();
            } catch (Throwable throwable) {
                logException(depth, throwable);

                // The exception is rethrown unchanged, and the finally block still logs the end
                // and restores the depth.
                throw throwable;
            } finally {
                logEnd(stackTraceElement, tid, depth);
            }
        }
    }

    /**
     * Wraps {@link Handler#postAtTime(Runnable, Object, long) handler.postAtTime(Runnable, Object, long)}
     * @see #trace(Runnable, Object...)
     */
    public void postAtTime(@NonNull Handler handler, final Runnable thunk, final Object token, final Long time)
    {
        Objects.requireNonNull(handler, "handler is null");

        handler.postAtTime(() -> trace(thunk), token, time);
    }

    /**
     * Wraps {@link Handler#postDelayed(Runnable, Object, long) handler.postDelayed(Runnable, Object, long)}
     * @see #trace(Runnable, Object...)
     */
    public void postDelayed(@NonNull Handler handler, final Runnable thunk, final Object token, final Long delay)
    {
        Objects.requireNonNull(handler, "handler is null");

        handler.postDelayed(() -> trace(thunk), token, delay);
    }

    public void timeSplit(final Object id, final String split)
    {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        // Unlike timeEnd, the start is kept, so every split measures from timeStart and not from
        // the previous split.
        Instant start = TIME_MAP.get(id);
        if (start != null)
        {
            final Instant end = Instant.now();
            final Duration duration = Duration.between(start, end);
            point(id.toString() + " split " + split + " took " + duration.toString());
        }
    }

    public <T> T trace(final Supplier<T> thunk, final Object... params)
    {
        Objects.requireNonNull(thunk, "thunk is null");

        if (!CLASSES.contains(mClass)) {
            return thunk.get();
        }

        synchronized (this) {
            String methodName = ThreadUtil.getCurrentStackTrace(1).get(0).toString();

            int tid = Process.myTid();
            int depth = getCurrentDepth(tid) + 1;

            logStart(methodName, tid, depth, params);

            T result;
            try {
                result = thunk.get();
            } catch (Throwable throwable) {
                // On failure, the end line is logged with a null result and then the exception
                // propagates. On success, the real result is logged once.
                try {
                    logException(depth, throwable);

                    throw throwable;
                } finally {
                    logValueEnd(methodName, tid, depth, null);
                }
            }

            logValueEnd(methodName, tid, depth, result);

            return result;
        }
    }

}
