/*
 * Wraps a SpinnerArrowPositionsProperty in the generic ReadOnlyPropertyWrapper and presents the
 * result as a ReadOnlySpinnerArrowPositionsProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.SpinnerArrowPositions
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The wrapped property goes to the superclass typed as a Property<SpinnerArrowPositions>.
 */
class ReadOnlySpinnerArrowPositionsPropertyWrapper(
    wraps: SpinnerArrowPositionsProperty
) : ReadOnlyPropertyWrapper<SpinnerArrowPositions, Property<SpinnerArrowPositions>>(wraps),
    ReadOnlySpinnerArrowPositionsProperty
