/*
 * Wires a DivViewComponent from a tracker, a base binder, a variable source and one binder per
 * kind of element, such as container, text, image, gallery, tabs, state, input and pager. The
 * factory stores nineteen providers. get resolves each once, in declaration order, and passes the
 * results to provide, which forwards them by position to the DivViewComponent constructor. Nothing
 * is cached here, so each get call yields a new component even when the providers hand back shared
 * binders.
 */
package com.yandex.div.core.view2;

import com.yandex.div.core.view2.divs.DivBaseBinder;
import com.yandex.div.core.view2.divs.DivContainerBinder;
import com.yandex.div.core.view2.divs.DivTextBinder;
import com.yandex.div.core.view2.divs.DivImageBinder;
import com.yandex.div.core.view2.divs.StickerPackDetailsBinding;
import com.yandex.div.core.view2.divs.DivSeparatorBinder;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;
import com.yandex.div.core.view2.divs.DivGifBinder;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.core.view2.divs.DivStateBinder;
import com.yandex.div.core.view2.divs.DivSelectBinder;
import com.yandex.div.core.view2.divs.DivInputBinder;
import com.yandex.div.core.view2.divs.DivSliderBinder;
import com.yandex.div.core.view2.divs.DivVideoBinder;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.DivStripBinder;
import com.yandex.div.core.view2.divs.DivCustomBinder;
import javax.inject.Provider;
import expressions.DivVariableSource;

public final class DivViewComponentFactory implements Provider<DivViewComponent> {
  /**
   * Resolved first in get; the tracker becomes the component's first constructor argument.
   */
  private final Provider<DivTracker> trackerProvider;

  /**
   * Base binder, handed on second, ahead of the binders for single element kinds.
   */
  private final Provider<DivBaseBinder> baseBinderProvider;

  private final Provider<DivContainerBinder> containerBinderProvider;

  /**
   * Text, image and the later element binders follow in the order the DivViewComponent constructor
   * expects.
   */
  private final Provider<DivTextBinder> textBinderProvider;

  private final Provider<DivImageBinder> imageBinderProvider;

  /**
   * StickerPackDetailsBinding sits between the image and separator binders in every argument list
   * here; keep that position when editing.
   */
  private final Provider<StickerPackDetailsBinding> stickerPackDetailsBindingProvider;

  private final Provider<DivSeparatorBinder> separatorBinderProvider;

  /**
   * Named galleryProvider, but supplies the DivGalleryBinder that provide receives as
   * galleryBinder, eighth in order.
   */
  private final Provider<DivGalleryBinder> galleryProvider;

  private final Provider<DivGifBinder> gifBinderProvider;

  /**
   * Supplies the DivTabsBinder that provide receives as tabsBinder, tenth in order.
   */
  private final Provider<DivTabsBinder> tabsProvider;

  private final Provider<DivStateBinder> stateBinderProvider;

  private final Provider<DivSelectBinder> selectBinderProvider;

  private final Provider<DivInputBinder> inputBinderProvider;

  private final Provider<DivSliderBinder> sliderBinderProvider;

  private final Provider<DivVideoBinder> videoBinderProvider;

  /**
   * The pager binder comes just before the strip binder in all four argument lists.
   */
  private final Provider<DivPagerBinder> pagerBinderProvider;

  private final Provider<DivStripBinder> stripBinderProvider;

  /**
   * Variable source, passed eighteenth, between the strip binder and the custom binder.
   */
  private final Provider<DivVariableSource> variableSourceProvider;

  /**
   * Last in every parameter list; a new dependency has to go into the same slot in the
   * constructor, create, provide and get, since all four pass arguments by position.
   */
  private final Provider<DivCustomBinder> customBinderProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no binders.
   */
  public DivViewComponentFactory(final Provider<DivTracker> trackerProvider,
      final Provider<DivBaseBinder> baseBinderProvider,
      final Provider<DivContainerBinder> containerBinderProvider,
      final Provider<DivTextBinder> textBinderProvider,
      final Provider<DivImageBinder> imageBinderProvider,
      final Provider<StickerPackDetailsBinding> stickerPackDetailsBindingProvider,
      final Provider<DivSeparatorBinder> separatorBinderProvider,
      final Provider<DivGalleryBinder> galleryProvider,
      final Provider<DivGifBinder> gifBinderProvider,
      final Provider<DivTabsBinder> tabsProvider,
      final Provider<DivStateBinder> stateBinderProvider,
      final Provider<DivSelectBinder> selectBinderProvider,
      final Provider<DivInputBinder> inputBinderProvider,
      final Provider<DivSliderBinder> sliderBinderProvider,
      final Provider<DivVideoBinder> videoBinderProvider,
      final Provider<DivPagerBinder> pagerBinderProvider,
      final Provider<DivStripBinder> stripBinderProvider,
      final Provider<DivVariableSource> variableSourceProvider,
      final Provider<DivCustomBinder> customBinderProvider) {
    this.trackerProvider = trackerProvider;
    this.baseBinderProvider = baseBinderProvider;
    this.containerBinderProvider = containerBinderProvider;
    this.textBinderProvider = textBinderProvider;
    this.imageBinderProvider = imageBinderProvider;
    this.stickerPackDetailsBindingProvider = stickerPackDetailsBindingProvider;
    this.separatorBinderProvider = separatorBinderProvider;
    this.galleryProvider = galleryProvider;
    this.gifBinderProvider = gifBinderProvider;
    this.tabsProvider = tabsProvider;
    this.stateBinderProvider = stateBinderProvider;
    this.selectBinderProvider = selectBinderProvider;
    this.inputBinderProvider = inputBinderProvider;
    this.sliderBinderProvider = sliderBinderProvider;
    this.videoBinderProvider = videoBinderProvider;
    this.pagerBinderProvider = pagerBinderProvider;
    this.stripBinderProvider = stripBinderProvider;
    this.variableSourceProvider = variableSourceProvider;
    this.customBinderProvider = customBinderProvider;
  }

  /**
   * Static shortcut for the constructor, taking the same nineteen providers in the same order.
   */
  public static DivViewComponentFactory create(final Provider<DivTracker> trackerProvider,
      final Provider<DivBaseBinder> baseBinderProvider,
      final Provider<DivContainerBinder> containerBinderProvider,
      final Provider<DivTextBinder> textBinderProvider,
      final Provider<DivImageBinder> imageBinderProvider,
      final Provider<StickerPackDetailsBinding> stickerPackDetailsBindingProvider,
      final Provider<DivSeparatorBinder> separatorBinderProvider,
      final Provider<DivGalleryBinder> galleryProvider,
      final Provider<DivGifBinder> gifBinderProvider,
      final Provider<DivTabsBinder> tabsProvider,
      final Provider<DivStateBinder> stateBinderProvider,
      final Provider<DivSelectBinder> selectBinderProvider,
      final Provider<DivInputBinder> inputBinderProvider,
      final Provider<DivSliderBinder> sliderBinderProvider,
      final Provider<DivVideoBinder> videoBinderProvider,
      final Provider<DivPagerBinder> pagerBinderProvider,
      final Provider<DivStripBinder> stripBinderProvider,
      final Provider<DivVariableSource> variableSourceProvider,
      final Provider<DivCustomBinder> customBinderProvider) {
    // Argument order here has to match the constructor's parameter order, because all nineteen
    // providers are passed by position.
    return new DivViewComponentFactory(trackerProvider, baseBinderProvider, containerBinderProvider, textBinderProvider, imageBinderProvider, stickerPackDetailsBindingProvider, separatorBinderProvider, galleryProvider, gifBinderProvider, tabsProvider, stateBinderProvider, selectBinderProvider, inputBinderProvider, sliderBinderProvider, videoBinderProvider, pagerBinderProvider, stripBinderProvider, variableSourceProvider, customBinderProvider);
  }

  /**
   * Usable when all nineteen values are already resolved; the parameters map one to one, by
   * position, onto the DivViewComponent constructor, so any change to that constructor's order
   * needs a matching change here.
   */
  public static DivViewComponent provide(final DivTracker tracker, final DivBaseBinder baseBinder,
      final DivContainerBinder containerBinder, final DivTextBinder textBinder,
      final DivImageBinder imageBinder,
      final StickerPackDetailsBinding stickerPackDetailsBinding,
      final DivSeparatorBinder separatorBinder, final DivGalleryBinder galleryBinder,
      final DivGifBinder gifBinder, final DivTabsBinder tabsBinder, final DivStateBinder stateBinder,
      final DivSelectBinder selectBinder, final DivInputBinder inputBinder,
      final DivSliderBinder sliderBinder, final DivVideoBinder videoBinder,
      final DivPagerBinder pagerBinder, final DivStripBinder stripBinder,
      final DivVariableSource variableSource, final DivCustomBinder customBinder) {
    // Returns a new component on every call; no instance is kept between calls.
    return new DivViewComponent(tracker, baseBinder, containerBinder, textBinder, imageBinder, stickerPackDetailsBinding, separatorBinder, galleryBinder, gifBinder, tabsBinder, stateBinder, selectBinder, inputBinder, sliderBinder, videoBinder, pagerBinder, stripBinder, variableSource, customBinder);
  }

  /**
   * Java evaluates the nineteen get calls left to right, so providers are asked in field order; if
   * one throws, the later ones are not called and no component is built.
   */
  @Override
  public DivViewComponent get() {
    return provide(trackerProvider.get(), baseBinderProvider.get(), containerBinderProvider.get(), textBinderProvider.get(), imageBinderProvider.get(), stickerPackDetailsBindingProvider.get(), separatorBinderProvider.get(), galleryProvider.get(), gifBinderProvider.get(), tabsProvider.get(), stateBinderProvider.get(), selectBinderProvider.get(), inputBinderProvider.get(), sliderBinderProvider.get(), videoBinderProvider.get(), pagerBinderProvider.get(), stripBinderProvider.get(), variableSourceProvider.get(), customBinderProvider.get());
  }
}
