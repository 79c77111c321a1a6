package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.SpinnerArrowPositions
import uk.co.ixrerix.glok.property.Property

/**
 * A [Property] holding a [SpinnerArrowPositions] value.
 */
interface SpinnerArrowPositionsProperty : Property<SpinnerArrowPositions>, ReadOnlySpinnerArrowPositionsProperty {

    /**
     * Returns a [ReadOnlySpinnerArrowPositionsPropertyWrapper] wrapping `this`.
     */
    fun asReadOnly(): ReadOnlySpinnerArrowPositionsProperty = ReadOnlySpinnerArrowPositionsPropertyWrapper(this)

}
