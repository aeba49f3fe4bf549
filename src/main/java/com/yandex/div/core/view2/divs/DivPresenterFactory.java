package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import com.yandex.div.core.expression.ExpressionResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The names do not follow the types here: actionProvider holds the ExpressionResolver and
 * errorsProvider the ExpressionHelper.
 */
public final class DivPresenterFactory implements Factory<DivPresenter> {
  private final Provider<DivComponent> divProvider;

  private final Provider<ExpressionResolver> actionProvider;

  private final Provider<ExpressionHelper> errorsProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  public DivPresenterFactory(final Provider<DivComponent> divProvider,
      final Provider<ExpressionResolver> actionProvider,
      final Provider<ExpressionHelper> errorsProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    this.divProvider = divProvider;
    this.actionProvider = actionProvider;
    this.errorsProvider = errorsProvider;
    this.viewProvider = viewProvider;
  }

  public static DivPresenterFactory create(final Provider<DivComponent> divProvider,
      final Provider<ExpressionResolver> actionProvider,
      final Provider<ExpressionHelper> errorsProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    return new DivPresenterFactory(divProvider, actionProvider, errorsProvider, viewProvider);
  }

  /**
   * The DivViewCreator stays wrapped in its a_2, so DivPresenter controls when, or whether, it is
   * resolved.
   */
  public static DivPresenter newInstance(final DivComponent divProvider,
      final ExpressionResolver actionProvider, final ExpressionHelper errorsProvider,
      final Provider<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    return new DivPresenter(divProvider, actionProvider, errorsProvider, viewProvider);
  }

  @Override
  public DivPresenter get() {
    // Three dependencies are resolved now, and viewProvider is passed through as it is.
    return newInstance(divProvider.get(), actionProvider.get(), errorsProvider.get(), viewProvider);
  }
}
