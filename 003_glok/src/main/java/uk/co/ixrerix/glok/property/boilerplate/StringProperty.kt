package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface StringProperty : Property<String>, ReadOnlyStringProperty {
    /**
     * Returns a wrapper typed as read-only rather than this property itself.
     */
    override fun asReadOnly(): ReadOnlyStringProperty {
        return ReadOnlyStringPropertyWrapper(this)
    }
}
