// Stands in for the DivKit renderer's com.yandex.div.core.view2.divs.tabs.DivTabsBinder: a plain class: the factories only pass it on.
package com.yandex.div.core.view2.divs.tabs;

public class DivTabsBinder {
}
