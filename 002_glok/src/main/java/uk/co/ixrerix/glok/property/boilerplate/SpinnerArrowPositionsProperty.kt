package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.SpinnerArrowPositions
import uk.co.ixrerix.glok.property.Property

interface SpinnerArrowPositionsProperty : Property<SpinnerArrowPositions>, ReadOnlySpinnerArrowPositionsProperty {

    /**
     * Returns a wrapper rather than this, so the view exposes only read-only operations while
     * still reflecting this property's value.
     */
    override fun asReadOnly(): ReadOnlySpinnerArrowPositionsProperty {
        return ReadOnlySpinnerArrowPositionsPropertyWrapper(this)
    }
}
