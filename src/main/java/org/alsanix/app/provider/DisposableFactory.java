package org.alsanix.app.provider;

public final class DisposableFactory implements e.b.b_2<g.a.r.a> {
  public static g.a.r.a provideDisposable() {
    return e.b.e_2.d(CoreModule.INSTANCE.provideCompositeDisposable());
  }
}
