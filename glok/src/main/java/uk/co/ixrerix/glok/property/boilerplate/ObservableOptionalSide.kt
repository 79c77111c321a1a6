package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Side

/**
 * A marker interface for ObservableValue<Side>s that can be null.
 * A "default" value is available via [defaultOf].
 */
interface ObservableOptionalSide : ObservableValue<Side?> {

    /**
     * Wraps this value so a null Side reads as defaultValue; non-null Sides pass through
     * unchanged.
     */
    fun defaultOf(defaultValue: Side): ObservableSide =
        SideUnaryFunction(this) { if (it == null) defaultValue else it }

}
