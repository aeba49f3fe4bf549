/*
 * Supplies DivActionHandler instances that take no dependencies. One shared factory is reachable
 * through getInstance(), while each get() still builds a new handler.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

public final class DivActionHandlerFactory implements Factory<DivActionHandler> {
  /**
   * INSTANCE is created once, when getInstance() first loads this nested class, under the JVM's
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final DivActionHandlerFactory INSTANCE = new DivActionHandlerFactory();
  }

  public DivActionHandlerFactory() {
    super();
  }

  public static DivActionHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DivActionHandler newInstance() {
    return new DivActionHandler();
  }

  @Override
  public DivActionHandler get() {
    return newInstance();
  }
}
