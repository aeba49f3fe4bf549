// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivViewExecutor: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivViewExecutor {
  private final com.yandex.div.core.BaseActivity baseActivity;
  private final java.util.concurrent.ExecutorService executorService;

  public DivViewExecutor(com.yandex.div.core.BaseActivity baseActivity, java.util.concurrent.ExecutorService executorService) {
    this.baseActivity = baseActivity;
    this.executorService = executorService;
  }
}
