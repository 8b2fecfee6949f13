package unnamed

/**
 * Marker of the events and data that lifecycle owners hand to their registry's listeners.
 */
interface BaseModel
