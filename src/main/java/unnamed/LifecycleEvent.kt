package unnamed

/**
 * The events that lifecycle owners hand to the registry are BaseModel values.
 */
typealias LifecycleEvent = BaseModel
