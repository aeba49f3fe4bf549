// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivDataHolder: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivDataHolder {
  private final items.DivDataItem divDataItem;
  private final items.DivDataItem divDataItem2;

  public DivDataHolder(items.DivDataItem divDataItem, items.DivDataItem divDataItem2) {
    this.divDataItem = divDataItem;
    this.divDataItem2 = divDataItem2;
  }
}
