// Stands in for the DivKit renderer's cb.ExpressionHelper: a plain class: the factories only pass it on.
package cb;

public class ExpressionHelper {
}
