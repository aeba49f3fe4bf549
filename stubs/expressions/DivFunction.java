// Stands in for the DivKit renderer's expressions.DivFunction: a plain class: the factories only pass it on.
package expressions;

public class DivFunction {
}
