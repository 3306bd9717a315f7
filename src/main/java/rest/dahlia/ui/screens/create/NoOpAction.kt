package rest.dahlia.ui.screens.create

/**
 * A no-op action for button states that should do nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * A single shared instance, so every use passes the same action.
     */
    override fun invoke() = Unit
}
