package unnamed

/**
 * The common type of the callbacks; R is what a call returns.
 */
interface BaseCallback<out R>
