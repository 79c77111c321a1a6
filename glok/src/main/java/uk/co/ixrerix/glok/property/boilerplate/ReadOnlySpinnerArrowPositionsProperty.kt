/*
 * Merges the read-only SpinnerArrowPositions property with ObservableSpinnerArrowPositions into
 * one named interface that adds no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.SpinnerArrowPositions
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlySpinnerArrowPositionsProperty : ReadOnlyProperty<SpinnerArrowPositions>, ObservableSpinnerArrowPositions
