/*
 * Dagger factory with no inputs that returns CoreModule.provideCompositeDisposable on each get and
 * fails with NullPointerException if the module gives null.
 */
package org.alsanix.app.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

public final class DisposableFactory implements Factory<CompositeDisposable> {
  @Override
  public CompositeDisposable get() {
    return provideDisposable();
  }

  public static CompositeDisposable provideDisposable() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCompositeDisposable());
  }
}
