/*
 * Creates a new ViewPool with the no-argument constructor on every get or provide call;
 * getInstance returns one shared factory.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class ViewPoolFactory implements Provider<ViewPool> {
  public static ViewPoolFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static ViewPool provide() {
    return new ViewPool();
  }

  @Override
  public ViewPool get() {
    return provide();
  }

  private static final class InstanceHolder {
    private static final ViewPoolFactory instance = new ViewPoolFactory();
  }
}
