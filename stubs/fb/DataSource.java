// Stands in for the DivKit renderer's fb.DataSource: a plain class: the factories only pass it on.
package fb;

public class DataSource {
}
