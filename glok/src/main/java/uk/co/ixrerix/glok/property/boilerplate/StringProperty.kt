package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

/**
 * A writable String property that can also be handed out wherever only a ReadOnlyStringProperty is
 * expected.
 */
interface StringProperty : Property<String>, ReadOnlyStringProperty {

    // A read-only view of this property.
    fun asReadOnly(): ReadOnlyStringProperty = ReadOnlyStringPropertyWrapper(this)
}
