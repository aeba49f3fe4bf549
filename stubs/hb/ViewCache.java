// Stands in for the DivKit renderer's hb.ViewCache: a plain class: the factories only pass it on.
package hb;

public class ViewCache {
}
