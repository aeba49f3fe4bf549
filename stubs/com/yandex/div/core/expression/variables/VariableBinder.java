// Stands in for the DivKit renderer's com.yandex.div.core.expression.variables.VariableBinder: a plain class: the factories only pass it on.
package com.yandex.div.core.expression.variables;

public class VariableBinder {
}
