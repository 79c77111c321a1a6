package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.backend.Vector2
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * An observable [Vector2] which may be null.
 */
interface ObservableOptionalVector2 : ObservableValue<Vector2?> {

    /**
     * An observable which uses [defaultValue] whenever this value is null.
     */
    fun defaultOf(defaultValue: Vector2): ObservableVector2 {
        // A null vector maps to defaultValue and any other vector is kept, giving a non-null
        // observable.
        return Vector2UnaryFunction(this) { vector -> vector ?: defaultValue }
    }

}
