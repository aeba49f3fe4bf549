// Stands in for the DivKit renderer's com.yandex.div.core.expression.ExpressionResolver: a plain class: the factories only pass it on.
package com.yandex.div.core.expression;

public class ExpressionResolver {
}
