// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivViewModel: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivViewModel {
  private final com.yandex.div.core.DivEnvironment divEnvironment;
  private final com.yandex.div.core.DivConfiguration divConfiguration;
  private final com.yandex.div.core.DivStateSource divStateSource;
  private final com.yandex.div.core.view2.divs.DivBinder divBinder;

  public DivViewModel(com.yandex.div.core.DivEnvironment divEnvironment, com.yandex.div.core.DivConfiguration divConfiguration, com.yandex.div.core.DivStateSource divStateSource, com.yandex.div.core.view2.divs.DivBinder divBinder) {
    this.divEnvironment = divEnvironment;
    this.divConfiguration = divConfiguration;
    this.divStateSource = divStateSource;
    this.divBinder = divBinder;
  }
}
