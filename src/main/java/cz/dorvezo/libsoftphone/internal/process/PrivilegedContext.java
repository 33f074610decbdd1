/*
 * Base for a context that runs only while its privileges are backed by bound services. It starts
 * with no base context and gets one from attachContext. The holder moves its LifecycleRegistry,
 * which calls the protected onCreate, onStart, onStop and onDestroy hooks, so subclasses override
 * those and onStartFailed.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.EnumSet;

public abstract class PrivilegedContext extends ContextWrapper implements LifecycleOwner {
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private final EnumSet<Privilege> mPrivileges;

    protected PrivilegedContext(EnumSet<Privilege> privileges) {
        // There is no base yet, so Context methods that delegate to it fail until attachContext
        // runs.
        super(null);
        mPrivileges = privileges;
        mLifecycleRegistry.addObserver(new DefaultLifecycleObserver() {
            // Entry hooks run after logging, while onStop and onDestroy run before it, so the stop
            // message appears only once the subclass has finished.
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                PrivilegedManager.LOG.debug("Created service " + PrivilegedContext.this.getClass().getSimpleName());
                PrivilegedContext.this.onCreate();
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                PrivilegedManager.LOG.info("Started service " + PrivilegedContext.this.getClass().getSimpleName());
                PrivilegedContext.this.onStart();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                PrivilegedContext.this.onStop();
                PrivilegedManager.LOG.info("Stopped service " + PrivilegedContext.this.getClass().getSimpleName());
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                PrivilegedContext.this.onDestroy();
                PrivilegedManager.LOG.debug("Destroyed service " + PrivilegedContext.this.getClass().getSimpleName());
            }
        });
    }

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    /**
     * Called by the holder when binding a required service fails, with the privileges that service
     * backed; the context is then dropped and must be started again.
     */
    protected void onStartFailed(EnumSet<Privilege> failedPrivileges, Throwable exception) {
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    final LifecycleRegistry getLifecycleRegistry() {
        return mLifecycleRegistry;
    }

    final void attachContext(Context context) {
        // ContextWrapper rejects a second base context, so a context attached again keeps its
        // first base.
        if (getBaseContext() == null) {
            this.attachBaseContext(context);
        }
    }

    protected final EnumSet<Privilege> getPrivileges() {
        return mPrivileges;
    }
}
