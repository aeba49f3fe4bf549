/*
 * A no-op Unit callback: invoke runs the empty onInvoked and returns Unit.
 */
package stick.w.com.myapplication.activity

internal object EmptyCallback : Function1<Unit, Unit> {

    override fun invoke(p: Unit): Unit {
        onInvoked(p)
        return Unit
    }

    fun onInvoked(it: Unit) {
    }
}
