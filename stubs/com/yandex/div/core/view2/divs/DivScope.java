// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivScope: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivScope {
  private final fb.DataSource dataSource;

  public DivScope(fb.DataSource dataSource) {
    this.dataSource = dataSource;
  }
}
