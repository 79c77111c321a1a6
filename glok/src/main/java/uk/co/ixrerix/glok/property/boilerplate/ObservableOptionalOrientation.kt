/*
 * Lets an observable optional Orientation be read through a non-null fallback.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Orientation

interface ObservableOptionalOrientation : ObservableValue<Orientation?> {
    /**
     * A null source yields defaultValue.
     */
    infix fun defaultOf(defaultValue: Orientation): ObservableOrientation =
        OrientationUnaryFunction(this) { a -> a ?: defaultValue }
}
