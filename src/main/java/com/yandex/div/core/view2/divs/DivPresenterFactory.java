package com.yandex.div.core.view2.divs;

import cb.ExpressionHelper;
import cb.ExpressionResolver;

import cd.c_2;

import rd.a_2;

/**
 * The names do not follow the types here: actionProvider holds the ExpressionResolver and
 * errorsProvider the ExpressionHelper.
 */
public final class DivPresenterFactory implements c_2<DivPresenter> {
  private final a_2<DivComponent> divProvider;

  private final a_2<ExpressionResolver> actionProvider;

  private final a_2<ExpressionHelper> errorsProvider;

  private final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider;

  public DivPresenterFactory(final a_2<DivComponent> divProvider,
      final a_2<ExpressionResolver> actionProvider,
      final a_2<ExpressionHelper> errorsProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    this.divProvider = divProvider;
    this.actionProvider = actionProvider;
    this.errorsProvider = errorsProvider;
    this.viewProvider = viewProvider;
  }

  public static DivPresenterFactory create(final a_2<DivComponent> divProvider,
      final a_2<ExpressionResolver> actionProvider,
      final a_2<ExpressionHelper> errorsProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    return new DivPresenterFactory(divProvider, actionProvider, errorsProvider, viewProvider);
  }

  /**
   * The DivViewCreator stays wrapped in its a_2, so DivPresenter controls when, or whether, it is
   * resolved.
   */
  public static DivPresenter newInstance(final DivComponent divProvider,
      final ExpressionResolver actionProvider, final ExpressionHelper errorsProvider,
      final a_2<com.yandex.div.core.view2.DivViewCreator> viewProvider) {
    return new DivPresenter(divProvider, actionProvider, errorsProvider, viewProvider);
  }

  @Override
  public DivPresenter get() {
    // Three dependencies are resolved now, and viewProvider is passed through as it is.
    return newInstance(divProvider.get(), actionProvider.get(), errorsProvider.get(), viewProvider);
  }
}
