// Stands in for the DivKit renderer's data.DivData: a plain class: the factories only pass it on.
package data;

public class DivData {
}
