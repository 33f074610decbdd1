// Stand-in for the softphone SDK's base of its internal services (outside code that can't be had): a service is a
// context over the application's and a lifecycle owner, created once by the registry (SDKServices), which hands it its
// dependencies, then starts it.
package cz.dorvezo.ali.sm;

import android.content.ContextWrapper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import cz.dorvezo.ali.AndroidUtil;

public abstract class ServiceImpl<S> extends ContextWrapper implements LifecycleOwner {
  private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

  protected ServiceImpl() { super(AndroidUtil.getApplicationContext()); }

  public abstract void acquireDependencies(@NonNull ServiceResolver<S> resolver);

  public void onServiceStarted() {}

  public void onServiceStopped() {}

  /** Called by the registry: started, its lifecycle resumed. */
  public final void start() {
    onServiceStarted();
    lifecycle.setCurrentState(Lifecycle.State.RESUMED);
  }

  @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
}
