/*
 * Assembles a DivViewBinding from an Android Context, a DivHost and a DivTracker. Each get call
 * reads the three providers in that order and passes the values to provide, which builds a new
 * binding every time.
 */
package com.yandex.div.core.view2;

import android.content.Context;
import host.DivHost;
import javax.inject.Provider;

public final class DivViewBindingFactory implements Provider<DivViewBinding> {
  private final Provider<Context> contextProvider;

  private final Provider<DivHost> hostProvider;

  /**
   * Supplies the DivTracker given to the binding as its third constructor argument.
   */
  private final Provider<DivTracker> stateProvider;

  public DivViewBindingFactory(final Provider<Context> contextProvider,
      final Provider<DivHost> hostProvider,
      final Provider<DivTracker> stateProvider) {
    this.contextProvider = contextProvider;
    this.hostProvider = hostProvider;
    this.stateProvider = stateProvider;
  }

  public static DivViewBindingFactory create(final Provider<Context> contextProvider,
      final Provider<DivHost> hostProvider,
      final Provider<DivTracker> stateProvider) {
    return new DivViewBindingFactory(contextProvider, hostProvider, stateProvider);
  }

  /**
   * Callable directly when all three values are already resolved.
   */
  public static DivViewBinding provide(final Context context, final DivHost host,
      final DivTracker state) {
    return new DivViewBinding(context, host, state);
  }

  @Override
  public DivViewBinding get() {
    return provide(contextProvider.get(), hostProvider.get(), stateProvider.get());
  }
}
