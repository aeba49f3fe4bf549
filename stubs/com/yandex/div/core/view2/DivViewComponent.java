// Stands in for the DivKit renderer's com.yandex.div.core.view2.DivViewComponent: a plain class holding the parts its factory passes in.
package com.yandex.div.core.view2;

public class DivViewComponent {
  private final DivTracker divTracker;
  private final com.yandex.div.core.view2.divs.DivBaseBinder divBaseBinder;
  private final com.yandex.div.core.view2.divs.DivContainerBinder divContainerBinder;
  private final com.yandex.div.core.view2.divs.DivTextBinder divTextBinder;
  private final com.yandex.div.core.view2.divs.DivImageBinder divImageBinder;
  private final com.yandex.div.core.view2.divs.StickerPackDetailsBinding stickerPackDetailsBinding;
  private final com.yandex.div.core.view2.divs.DivSeparatorBinder divSeparatorBinder;
  private final com.yandex.div.core.view2.divs.gallery.DivGalleryBinder divGalleryBinder;
  private final com.yandex.div.core.view2.divs.DivGifBinder divGifBinder;
  private final com.yandex.div.core.view2.divs.tabs.DivTabsBinder divTabsBinder;
  private final com.yandex.div.core.view2.divs.DivStateBinder divStateBinder;
  private final com.yandex.div.core.view2.divs.DivSelectBinder divSelectBinder;
  private final com.yandex.div.core.view2.divs.DivInputBinder divInputBinder;
  private final com.yandex.div.core.view2.divs.DivSliderBinder divSliderBinder;
  private final com.yandex.div.core.view2.divs.DivVideoBinder divVideoBinder;
  private final com.yandex.div.core.view2.divs.DivPagerBinder divPagerBinder;
  private final com.yandex.div.core.view2.divs.DivStripBinder divStripBinder;
  private final expressions.DivVariableSource divVariableSource;
  private final com.yandex.div.core.view2.divs.DivCustomBinder divCustomBinder;

  public DivViewComponent(DivTracker divTracker, com.yandex.div.core.view2.divs.DivBaseBinder divBaseBinder, com.yandex.div.core.view2.divs.DivContainerBinder divContainerBinder, com.yandex.div.core.view2.divs.DivTextBinder divTextBinder, com.yandex.div.core.view2.divs.DivImageBinder divImageBinder, com.yandex.div.core.view2.divs.StickerPackDetailsBinding stickerPackDetailsBinding, com.yandex.div.core.view2.divs.DivSeparatorBinder divSeparatorBinder, com.yandex.div.core.view2.divs.gallery.DivGalleryBinder divGalleryBinder, com.yandex.div.core.view2.divs.DivGifBinder divGifBinder, com.yandex.div.core.view2.divs.tabs.DivTabsBinder divTabsBinder, com.yandex.div.core.view2.divs.DivStateBinder divStateBinder, com.yandex.div.core.view2.divs.DivSelectBinder divSelectBinder, com.yandex.div.core.view2.divs.DivInputBinder divInputBinder, com.yandex.div.core.view2.divs.DivSliderBinder divSliderBinder, com.yandex.div.core.view2.divs.DivVideoBinder divVideoBinder, com.yandex.div.core.view2.divs.DivPagerBinder divPagerBinder, com.yandex.div.core.view2.divs.DivStripBinder divStripBinder, expressions.DivVariableSource divVariableSource, com.yandex.div.core.view2.divs.DivCustomBinder divCustomBinder) {
    this.divTracker = divTracker;
    this.divBaseBinder = divBaseBinder;
    this.divContainerBinder = divContainerBinder;
    this.divTextBinder = divTextBinder;
    this.divImageBinder = divImageBinder;
    this.stickerPackDetailsBinding = stickerPackDetailsBinding;
    this.divSeparatorBinder = divSeparatorBinder;
    this.divGalleryBinder = divGalleryBinder;
    this.divGifBinder = divGifBinder;
    this.divTabsBinder = divTabsBinder;
    this.divStateBinder = divStateBinder;
    this.divSelectBinder = divSelectBinder;
    this.divInputBinder = divInputBinder;
    this.divSliderBinder = divSliderBinder;
    this.divVideoBinder = divVideoBinder;
    this.divPagerBinder = divPagerBinder;
    this.divStripBinder = divStripBinder;
    this.divVariableSource = divVariableSource;
    this.divCustomBinder = divCustomBinder;
  }
}
