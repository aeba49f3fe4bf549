// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.DivContainerBinder: a plain class: the factories only pass it on.
package com.yandex.div.core.view2.divs;

public class DivContainerBinder {
}
