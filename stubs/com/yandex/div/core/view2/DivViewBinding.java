// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivViewBinding: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivViewBinding {
  private final android.content.Context context;
  private final host.DivHost divHost;
  private final DivTracker divTracker;

  public DivViewBinding(android.content.Context context, host.DivHost divHost, DivTracker divTracker) {
    this.context = context;
    this.divHost = divHost;
    this.divTracker = divTracker;
  }
}
