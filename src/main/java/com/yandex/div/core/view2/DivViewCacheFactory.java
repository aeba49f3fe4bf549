/*
 * Builds a new DivViewCache from a Context and a DivBindingCache on each get call, reading the
 * context provider before the cache provider.
 */
package com.yandex.div.core.view2;

import android.content.Context;
import javax.inject.Provider;

public final class DivViewCacheFactory implements Provider<DivViewCache> {
  private final Provider<Context> contextProvider;

  /**
   * Whether view caches share one binding cache depends on what this provider returns; the factory
   * itself caches nothing.
   */
  private final Provider<DivBindingCache> cacheProvider;

  public DivViewCacheFactory(final Provider<Context> contextProvider,
      final Provider<DivBindingCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static DivViewCacheFactory create(final Provider<Context> contextProvider,
      final Provider<DivBindingCache> cacheProvider) {
    return new DivViewCacheFactory(contextProvider, cacheProvider);
  }

  public static DivViewCache provide(final Context context, final DivBindingCache cache) {
    return new DivViewCache(context, cache);
  }

  @Override
  public DivViewCache get() {
    return provide(contextProvider.get(), cacheProvider.get());
  }
}
