package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty

/**
 * A control whose value the user can see but not change while [readOnly] (styled ":read_only").
 */
interface HasReadOnly {
    /**
     * Exposed both as an observable property and as a plain var.
     */
    val readOnlyProperty: BooleanProperty
    var readOnly: Boolean
}
