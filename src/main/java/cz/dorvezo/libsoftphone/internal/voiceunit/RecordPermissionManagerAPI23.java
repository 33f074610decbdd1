/*
 * Decides whether audio recording may start. It checks the RECORD_AUDIO permission and, when the
 * permission is missing, asks for it through the injected request callback. Otherwise it starts a
 * privileged record-audio context and the record-audio AppOp. If the AppOp is not allowed at once,
 * the observer retries starting it and reports Granted to the caller's callback once it is
 * allowed. The mAppOpRunning flag is shared by canRecordAudio, the observer lambda and
 * finishAppOp. onPause and recordingStopped finish a started AppOp, and recordingStopped also
 * releases the privileged context.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedManager;
import cz.dorvezo.libsoftphone.permission.AppOpsManagerUtil;
import cz.dorvezo.libsoftphone.permission.Permission;
import cz.dorvezo.libsoftphone.permission.PermissionCallback;

import java.time.Duration;
import java.util.Objects;

/**
 * Checks the RECORD_AUDIO permission and keeps the record audio AppOp started while recording.
 * <p>
 * If the AppOp cannot be started right away, a {@link RecordAudioAppOpObserver} keeps retrying
 * until it succeeds and then reports the granted permission to the callback.
 *
 * @see RecordAudioAppOpObserver RecordAudioAppOpObserver
 * @see PrivilegedManager PrivilegedManager
 * @see RecordPermissionInterrogator RecordPermissionInterrogator
 */
public class RecordPermissionManagerAPI23 implements DefaultVoiceUnitLifecycle,
        RecordPermissionInterrogator {
    @NonNull
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(RecordPermissionManagerAPI23.class);

    @NonNull
    private final Context mContext;

    @NonNull
    private final RecordAudioAppOpObserver mRecordAudioAppOpObserver;

    @NonNull
    private final AppOpsManager mAppOpsManager;

    @NonNull
    private final PermissionRequestCallback mPermissionRequestCallback;

    /**
     * True from a successful AppOp start until finishAppOp runs. It keeps finishAppOp from
     * finishing an op this object never started.
     */
    private boolean mAppOpRunning = false;

    /**
     * Privileged context obtained in canRecordAudio and released in recordingStopped; null while
     * none is held.
     */
    @Nullable
    private RecordAudioContext mRecordAudioContext;

    /**
     * Constructs an instance of the interrogator to check for record permission.
     */
    public RecordPermissionManagerAPI23(@NonNull Context context,
                                        @NonNull AppOpsManager appOpsManager,
                                        @NonNull PermissionRequestCallback
                                                permissionRequestCallback) {
        Objects.requireNonNull(context, "context must not be null");
        Objects.requireNonNull(appOpsManager, "appOpsManager must not be null");
        Objects.requireNonNull(permissionRequestCallback,
                "permissionRequestCallback must not be null");

        mContext = context;
        mAppOpsManager = appOpsManager;
        mPermissionRequestCallback = permissionRequestCallback;

        // The observer receives a 100 ms duration and is used below to retry the AppOp start until
        // it is allowed.
        mRecordAudioAppOpObserver = new RecordAudioAppOpObserver(context, appOpsManager,
                Duration.ofMillis(100));
    }

    /**
     * Finishes the AppOp only while the flag is set, then clears the flag. A second call, for
     * example onPause followed by recordingStopped, therefore does nothing.
     */
    private void finishAppOp() {
        if (!mAppOpRunning) {
            return;
        }

        LOG.info("finishAppOp: finishing AppOp");

        AppOpsManagerUtil.finishOp(mContext, mAppOpsManager, AppOpsManager.OPSTR_RECORD_AUDIO);

        mAppOpRunning = false;
    }

    private boolean grantedPermission() {
        return Permission.check(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Returns true only when the permission is granted and the AppOp starts as Allowed. It returns
     * false in two other cases. If the permission is missing, a request is issued with the
     * callback. If the AppOp is not allowed, the observer is started and later calls the callback
     * with Granted.
     */
    @Override
    public boolean canRecordAudio(PermissionCallback callback) {
        boolean grantedPermission = grantedPermission();

        LOG.info("requestRecordPermission: grantedPermission=" + grantedPermission);

        if (!grantedPermission) {
            LOG.warning("requestRecordPermission: requesting permission");

            mPermissionRequestCallback.invokePermissionRequestCallback(Manifest.permission.RECORD_AUDIO, callback);
            return false;
        }

        // The privileged context is started before the AppOp and kept even when the AppOp is
        // refused, so recordingStopped is what releases it.
        mRecordAudioContext = PrivilegedManager.getInstance().start(RecordAudioContext::new).get();

        final AppOpsManagerUtil.OpMode opMode =
                AppOpsManagerUtil.startOpNoThrow(mContext, mAppOpsManager,
                        AppOpsManager.OPSTR_RECORD_AUDIO,
                        "RecordPermissionManagerAPI23"
                );

        LOG.info("requestRecordPermission: OPSTR_RECORD_AUDIO=" + opMode);

        if (opMode == AppOpsManagerUtil.OpMode.Allowed) {
            mAppOpRunning = true;

            LOG.info("requestRecordPermission: returning granted");
            return true;
        }

        LOG.warning("requestRecordPermission: starting AppOp observer");

        // The lambda's return value steers the observer: false after the AppOp is gained, true to
        // keep retrying.
        mRecordAudioAppOpObserver.start(() -> {
            final AppOpsManagerUtil.OpMode opModeObserver =
                    AppOpsManagerUtil.startOpNoThrow(mContext, mAppOpsManager,
                            AppOpsManager.OPSTR_RECORD_AUDIO,
                            "RecordPermissionManagerAPI23-AppOpObserver"
                    );

            LOG.info("requestRecordPermission: OPSTR_RECORD_AUDIO="
                    + opModeObserver + " (observer)");

            if (opModeObserver == AppOpsManagerUtil.OpMode.Allowed) {
                mAppOpRunning = true;

                LOG.info("requestRecordPermission: gained AppOp, stopping observer");

                // Stop the observer
                callback.onResult(Permission.Status.Granted);
                return false;
            }

            LOG.info("requestRecordPermission: did not gain AppOp, not stopping observer");

            return true;
        });

        return false;
    }

    @Override
    public void onPause() {
        finishAppOp();
    }

    @Override
    public void onStop() {
        LOG.info("onStop: stopping AppOp observer");
        // Stops only the retry observer; a started AppOp is finished by onPause or
        // recordingStopped instead.
        mRecordAudioAppOpObserver.stop();
    }

    @Override
    public void recordingStopped() {
        finishAppOp();

        if (mRecordAudioContext != null) {
            PrivilegedManager.getInstance().stop(mRecordAudioContext);
            mRecordAudioContext = null;
        }
    }
}
