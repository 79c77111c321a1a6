package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface FloatProperty : Property<Float>, ReadOnlyFloatProperty {

    /**
     * Narrows the return type so callers get a ReadOnlyFloatProperty wrapping this property.
     */
    override fun asReadOnly(): ReadOnlyFloatProperty = ReadOnlyFloatPropertyWrapper(this)

}
