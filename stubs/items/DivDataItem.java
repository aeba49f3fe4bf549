// Stands in for the DivKit renderer's items.DivDataItem: a plain class: the factories only pass it on.
package items;

public class DivDataItem {
}
