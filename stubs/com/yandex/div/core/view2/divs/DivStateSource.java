// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivStateSource: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivStateSource {
  private final com.yandex.div.core.DivEnvironment divEnvironment;
  private final com.yandex.div.core.DivConfiguration divConfiguration;
  private final Beacon beacon;
  private final boolean enabled;
  private final boolean clickable;
  private final boolean focusable;

  public DivStateSource(com.yandex.div.core.DivEnvironment divEnvironment, com.yandex.div.core.DivConfiguration divConfiguration, Beacon beacon, boolean enabled, boolean clickable, boolean focusable) {
    this.divEnvironment = divEnvironment;
    this.divConfiguration = divConfiguration;
    this.beacon = beacon;
    this.enabled = enabled;
    this.clickable = clickable;
    this.focusable = focusable;
  }
}
