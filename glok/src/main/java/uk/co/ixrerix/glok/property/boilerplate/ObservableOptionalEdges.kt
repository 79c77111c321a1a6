package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Edges

/**
 * An observable [Edges] value, which may be `null`.
 */
@Suppress("unused")
interface ObservableOptionalEdges : ObservableValue<Edges?> {
    /**
     * An observable which holds this value, or [defaultValue] whenever this value is `null`.
     */
    fun defaultOf(defaultValue: Edges): ObservableEdges = EdgesUnaryFunction(this) { it ?: defaultValue }
}
