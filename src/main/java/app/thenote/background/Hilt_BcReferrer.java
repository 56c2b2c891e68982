/*
 * Injects BcReferrer's fields from the application's component the first time any broadcast
 * reaches it; later broadcasts skip the work.
 */
package app.thenote.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BcReferrer: injects it from the singleton component on the first broadcast it receives.
 */
public abstract class Hilt_BcReferrer extends BroadcastReceiver {
  /**
   * Double-checked locking: once set, later broadcasts read only this volatile flag. It is set
   * after the injection call, so a thread that sees true also sees the injected fields.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((BcReferrer_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBcReferrer(UnsafeCasts.<BcReferrer>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
