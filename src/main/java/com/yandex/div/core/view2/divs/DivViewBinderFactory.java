/*
 * Assembles a DivViewBinder from a DivComponent, a render helper, a view creator, a metrics
 * reporter, a view cache, a DivStateSource, an expression resolver and helper, the configuration,
 * a binding tracker and an error reporter. The constructor and create() only store the providers.
 * When DivStateSourceFactory backs the state-source provider, the DivStateSource argument itself
 * pulls a Beacon and three flags. When DivComponentFactory backs the component provider, the
 * DivComponent pulls five more dependencies. One get() here can therefore set off a long chain of
 * resolutions.
 */
package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import com.yandex.div.core.expression.ExpressionResolver;

import com.yandex.div.core.DivConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DivViewBinder from eleven held dependencies.
 */
public final class DivViewBinderFactory implements Factory<DivViewBinder> {
  private final Provider<DivComponent> divProvider;

  /**
   * Resolved to a DivRenderHelper on each get(), whereas DivTrackerFactory passes the same type on
   * as a Provider.
   */
  private final Provider<com.yandex.div.core.view2.DivRenderHelper> renderProvider;

  /**
   * The same Provider object goes to every DivViewBinder built here, since get() never replaces
   * it.
   */
  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  private final Provider<jc.MetricsReporter> metricsProvider;

  private final Provider<hb.ViewCache> cacheProvider;

  /**
   * Supplies a DivStateSource. If DivStateSourceFactory backs this provider, a null flag there
   * surfaces as a NullPointerException from this get() as well.
   */
  private final Provider<DivStateSource> stateSourceProvider;

  private final Provider<ExpressionResolver> expressionResolverProvider;

  private final Provider<ExpressionHelper> expressionHelperProvider;

  /**
   * DivStateSourceFactory and DivVisibilityHandlerFactory also take a DivConfiguration. Whether
   * they share one instance depends on the providers.
   */
  private final Provider<DivConfiguration> configurationProvider;

  private final Provider<com.yandex.div.core.view2.DivBindingTracker> bindingProvider;

  private final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider;

  public DivViewBinderFactory(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<jc.MetricsReporter> metricsProvider,
      final Provider<hb.ViewCache> cacheProvider,
      final Provider<DivStateSource> stateSourceProvider,
      final Provider<ExpressionResolver> expressionResolverProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<DivConfiguration> configurationProvider,
      final Provider<com.yandex.div.core.view2.DivBindingTracker> bindingProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    this.divProvider = divProvider;
    this.renderProvider = renderProvider;
    this.viewProvider = viewProvider;
    this.metricsProvider = metricsProvider;
    this.cacheProvider = cacheProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.expressionResolverProvider = expressionResolverProvider;
    this.expressionHelperProvider = expressionHelperProvider;
    this.configurationProvider = configurationProvider;
    this.bindingProvider = bindingProvider;
    this.errorsProvider = errorsProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order is the field order,
   * which get() and newInstance also follow.
   */
  public static DivViewBinderFactory create(final Provider<DivComponent> divProvider,
      final Provider<com.yandex.div.core.view2.DivRenderHelper> renderProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final Provider<jc.MetricsReporter> metricsProvider,
      final Provider<hb.ViewCache> cacheProvider,
      final Provider<DivStateSource> stateSourceProvider,
      final Provider<ExpressionResolver> expressionResolverProvider,
      final Provider<ExpressionHelper> expressionHelperProvider,
      final Provider<DivConfiguration> configurationProvider,
      final Provider<com.yandex.div.core.view2.DivBindingTracker> bindingProvider,
      final Provider<com.yandex.div.core.view2.errors.ErrorReporter> errorsProvider) {
    return new DivViewBinderFactory(divProvider, renderProvider, viewProvider, metricsProvider, cacheProvider, stateSourceProvider, expressionResolverProvider, expressionHelperProvider, configurationProvider, bindingProvider, errorsProvider);
  }

  /**
   * viewProvider arrives as the Provider itself, not as a resolved DivViewCreator, so DivViewBinder
   * decides if and when get() runs on it.
   */
  public static DivViewBinder newInstance(final DivComponent divProvider,
      final com.yandex.div.core.view2.DivRenderHelper renderProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider,
      final jc.MetricsReporter metricsProvider, final hb.ViewCache cacheProvider,
      final DivStateSource stateSourceProvider, final ExpressionResolver expressionResolverProvider,
      final ExpressionHelper expressionHelperProvider, final DivConfiguration configurationProvider,
      final com.yandex.div.core.view2.DivBindingTracker bindingProvider,
      final com.yandex.div.core.view2.errors.ErrorReporter errorsProvider) {
    return new DivViewBinder(divProvider, renderProvider, viewProvider, metricsProvider, cacheProvider, stateSourceProvider, expressionResolverProvider, expressionHelperProvider, configurationProvider, bindingProvider, errorsProvider);
  }

  @Override
  public DivViewBinder get() {
    // Each call resolves ten dependencies again, left to right as Java evaluates arguments. The
    // DivViewCreator Provider is passed on unresolved.
    return newInstance(divProvider.get(), renderProvider.get(), viewProvider, metricsProvider.get(), cacheProvider.get(), stateSourceProvider.get(), expressionResolverProvider.get(), expressionHelperProvider.get(), configurationProvider.get(), bindingProvider.get(), errorsProvider.get());
  }
}
