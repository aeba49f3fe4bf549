// Stands in for the DivKit renderer's com.yandex.div.core.view2.errors.ErrorCollector: a plain class: the factories only pass it on.
package com.yandex.div.core.view2.errors;

public class ErrorCollector {
}
