// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivViewCache: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivViewCache {
  private final android.content.Context context;
  private final DivBindingCache divBindingCache;

  public DivViewCache(android.content.Context context, DivBindingCache divBindingCache) {
    this.context = context;
    this.divBindingCache = divBindingCache;
  }
}
