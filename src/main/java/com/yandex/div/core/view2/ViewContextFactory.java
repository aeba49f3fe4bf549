/*
 * Produces a new ViewContext carrying one boolean flag, taken from a Boolean provider on each get
 * call.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ViewContextFactory implements Provider<ViewContext> {
  private final Provider<Boolean> enabledProvider;

  public ViewContextFactory(final Provider<Boolean> enabledProvider) {
    this.enabledProvider = enabledProvider;
  }

  public static ViewContextFactory create(final Provider<Boolean> enabledProvider) {
    return new ViewContextFactory(enabledProvider);
  }

  public static ViewContext provide(final boolean enabled) {
    return new ViewContext(enabled);
  }

  @Override
  public ViewContext get() {
    // Unboxing with booleanValue throws a NullPointerException if the provider returns null.
    return provide(enabledProvider.get().booleanValue());
  }
}
