// Stands in for the DivKit renderer's expressions.DivVariableSource: a plain class: the factories only pass it on.
package expressions;

public class DivVariableSource {
}
