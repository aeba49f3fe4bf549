// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivDataHolder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivDataHolder {
  private final DivComponent divComponent;
  private final com.yandex.div.core.view2.DivViewBindingHelper divViewBindingHelper;
  private final fb.DataSource dataSource;
  private final boolean enabled;

  public DivDataHolder(DivComponent divComponent, com.yandex.div.core.view2.DivViewBindingHelper divViewBindingHelper, fb.DataSource dataSource, boolean enabled) {
    this.divComponent = divComponent;
    this.divViewBindingHelper = divViewBindingHelper;
    this.dataSource = dataSource;
    this.enabled = enabled;
  }
}
