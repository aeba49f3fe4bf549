/*
 * Joins a DivViewBinding and a DivViewComponent into a new ViewBinder on each get call, asking the
 * binding provider before the component provider.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ViewBinderFactory implements Provider<ViewBinder> {
  private final Provider<DivViewBinding> viewProvider;

  /**
   * Named bindingProvider, but supplies the DivViewComponent that provide receives as its binding
   * parameter.
   */
  private final Provider<DivViewComponent> bindingProvider;

  public ViewBinderFactory(final Provider<DivViewBinding> viewProvider,
      final Provider<DivViewComponent> bindingProvider) {
    this.viewProvider = viewProvider;
    this.bindingProvider = bindingProvider;
  }

  public static ViewBinderFactory create(final Provider<DivViewBinding> viewProvider,
      final Provider<DivViewComponent> bindingProvider) {
    return new ViewBinderFactory(viewProvider, bindingProvider);
  }

  public static ViewBinder provide(final DivViewBinding view, final DivViewComponent binding) {
    return new ViewBinder(view, binding);
  }

  @Override
  public ViewBinder get() {
    return provide(viewProvider.get(), bindingProvider.get());
  }
}
