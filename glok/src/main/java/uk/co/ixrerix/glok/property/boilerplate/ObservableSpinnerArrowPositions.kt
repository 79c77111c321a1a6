/*
 * Names an observable holding SpinnerArrowPositions, fixing ObservableValue's type argument for
 * that value.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.SpinnerArrowPositions
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableSpinnerArrowPositions : ObservableValue<SpinnerArrowPositions>
