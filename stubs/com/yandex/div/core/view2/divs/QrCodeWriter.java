// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.QrCodeWriter: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2.divs;

public class QrCodeWriter {
  private final DivComponent divComponent;
  private final com.yandex.div.core.DivContextHandler divContextHandler;
  private final com.yandex.div.core.DivViewHandler divViewHandler;
  private final expressions.DivVariableSource divVariableSource;

  public QrCodeWriter(DivComponent divComponent, com.yandex.div.core.DivContextHandler divContextHandler, com.yandex.div.core.DivViewHandler divViewHandler, expressions.DivVariableSource divVariableSource) {
    this.divComponent = divComponent;
    this.divContextHandler = divContextHandler;
    this.divViewHandler = divViewHandler;
    this.divVariableSource = divVariableSource;
  }
}
