package stick.w.com.myapplication.activity

// Passed to awaitClose; nothing has to be released when the channel closes
internal object NoOpAction : () -> Unit {
    /**
     * A singleton, so every awaitClose call shares this one instance.
     */
    override fun invoke() {}
}
