// Stands in for the DivKit renderer's eb.BindingHelper: a plain class: the factories only pass it on.
package eb;

public class BindingHelper {
}
