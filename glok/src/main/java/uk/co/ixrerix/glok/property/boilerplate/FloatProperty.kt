package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

/**
 * Counterpart of [Property] for [Float]s.
 *
 * A [SimpleFloatProperty] implementation is provided as well as
 * the counterpart [ReadOnlyFloatProperty].
 *
 * **NOTE:**
 *
 * If you need to perform validation, try the more specialised [ValidatedFloatProperty].
 */
interface FloatProperty : Property<Float>, ReadOnlyFloatProperty {
    /**
     * Returns a wrapper around this property, so callers get the narrower ReadOnlyFloatProperty
     * type.
     */
    fun asReadOnly(): ReadOnlyFloatProperty = ReadOnlyFloatPropertyWrapper(this)
}
