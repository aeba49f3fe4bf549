package com.yandex.div.core.view2;

import inject.Provider;
import reporting.ErrorReporter;
import provider.ProviderSource;

public final class DivViewFactory implements Provider<DivView> {
  private final ProviderSource<ErrorReporter> errorProvider;

  public DivViewFactory(final ProviderSource<ErrorReporter> errorProvider) {
    this.errorProvider = errorProvider;
  }

  public static DivViewFactory create(final ProviderSource<ErrorReporter> errorProvider) {
    return new DivViewFactory(errorProvider);
  }

  public static DivView provide(final ErrorReporter error) {
    return new DivView(error);
  }

  @Override
  public DivView get() {
    // Each call wraps the provider's current ErrorReporter in a new DivView; no view is reused.
    return provide(errorProvider.get());
  }
}
