// Stands in for the DivKit renderer's ib.ContentLoader: a plain class: the factories only pass it on.
package ib;

public class ContentLoader {
}
