// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivComponent: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class DivComponent {
  private final DivScope divScope;
  private final ib.ContentLoader contentLoader;
  private final expressions.DivVariableSource divVariableSource;
  private final StateHolder stateHolder;
  private final com.yandex.div.core.view2.DivViewController divViewController;

  public DivComponent(DivScope divScope, ib.ContentLoader contentLoader, expressions.DivVariableSource divVariableSource, StateHolder stateHolder, com.yandex.div.core.view2.DivViewController divViewController) {
    this.divScope = divScope;
    this.contentLoader = contentLoader;
    this.divVariableSource = divVariableSource;
    this.stateHolder = stateHolder;
    this.divViewController = divViewController;
  }
}
