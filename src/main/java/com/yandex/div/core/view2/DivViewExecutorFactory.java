/*
 * Pairs a BaseActivity with an ExecutorService into a new DivViewExecutor on each get call,
 * reading the activity provider first.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;
import com.yandex.div.core.BaseActivity;
import java.util.concurrent.ExecutorService;

public final class DivViewExecutorFactory implements Provider<DivViewExecutor> {
  /**
   * Supplies the BaseActivity that becomes the executor's first constructor argument.
   */
  private final Provider<BaseActivity> divProvider;

  private final Provider<ExecutorService> executorProvider;

  public DivViewExecutorFactory(final Provider<BaseActivity> divProvider,
      final Provider<ExecutorService> executorProvider) {
    this.divProvider = divProvider;
    this.executorProvider = executorProvider;
  }

  public static DivViewExecutorFactory create(final Provider<BaseActivity> divProvider,
      final Provider<ExecutorService> executorProvider) {
    return new DivViewExecutorFactory(divProvider, executorProvider);
  }

  /**
   * Takes values that are already resolved; whether executors share one executor service depends
   * on what the caller passes.
   */
  public static DivViewExecutor provide(final BaseActivity div, final ExecutorService executor) {
    return new DivViewExecutor(div, executor);
  }

  @Override
  public DivViewExecutor get() {
    return provide(divProvider.get(), executorProvider.get());
  }
}
