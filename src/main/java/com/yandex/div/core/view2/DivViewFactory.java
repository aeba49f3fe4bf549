/*
 * Creates a new DivView around an ErrorReporter, taken from the provider on every get call, so
 * each view gets whatever reporter that provider returns at that moment.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;
import com.yandex.div.core.view2.errors.ErrorReporter;

public final class DivViewFactory implements Provider<DivView> {
  private final Provider<ErrorReporter> errorProvider;

  public DivViewFactory(final Provider<ErrorReporter> errorProvider) {
    this.errorProvider = errorProvider;
  }

  public static DivViewFactory create(final Provider<ErrorReporter> errorProvider) {
    return new DivViewFactory(errorProvider);
  }

  public static DivView provide(final ErrorReporter error) {
    return new DivView(error);
  }

  @Override
  public DivView get() {
    return provide(errorProvider.get());
  }
}
