/*
 * Hands out a new DivBindingCache on every get or provide call, through one shared factory
 * instance.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class DivBindingCacheFactory implements Provider<DivBindingCache> {
  public static DivBindingCacheFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static DivBindingCache provide() {
    return new DivBindingCache();
  }

  @Override
  public DivBindingCache get() {
    return provide();
  }

  /**
   * The JVM creates the single factory when this holder is first used by getInstance.
   */
  private static final class InstanceHolder {
    private static final DivBindingCacheFactory instance = new DivBindingCacheFactory();
  }
}
