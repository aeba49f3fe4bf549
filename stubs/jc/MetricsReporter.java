// Stands in for the DivKit renderer's jc.MetricsReporter: a plain class: the factories only pass it on.
package jc;

public class MetricsReporter {
}
