/*
 * Returns a new ViewStateHolder from each get or provide call, so this factory never shares one
 * holder between callers.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ViewStateHolderFactory implements Provider<ViewStateHolder> {
  public static ViewStateHolderFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static ViewStateHolder provide() {
    return new ViewStateHolder();
  }

  @Override
  public ViewStateHolder get() {
    return provide();
  }

  /**
   * JVM class loading creates the single factory lazily, on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final ViewStateHolderFactory instance = new ViewStateHolderFactory();
  }
}
