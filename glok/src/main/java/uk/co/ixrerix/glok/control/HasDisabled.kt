package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty

/**
 * A node which can be disabled, so that it ignores the mouse and keyboard (and is styled ":disabled").
 */
interface HasDisabled {
    /**
     * Exposed both as an observable property and as a plain var.
     */
    val disabledProperty: BooleanProperty
    var disabled: Boolean
}
