package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Alignment

/**
 * An observable Alignment that may be null; defaultOf wraps it as a non-null ObservableAlignment.
 */
interface ObservableOptionalAlignment : ObservableValue<Alignment?> {
    /**
     * An [ObservableAlignment] whose value is this value, or [defaultValue] when this value is null.
     */
    fun defaultOf(defaultValue: Alignment): ObservableAlignment =
        AlignmentUnaryFunction(this) { it ?: defaultValue }
}
