// Stands in for the DivKit renderer's host.DivHost: a plain class: the factories only pass it on.
package host;

public class DivHost {
}
