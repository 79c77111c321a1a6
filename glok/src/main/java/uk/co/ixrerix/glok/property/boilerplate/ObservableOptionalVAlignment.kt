package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.VAlignment

/**
 * An observable [VAlignment] which may be null.
 */
interface ObservableOptionalVAlignment : ObservableValue<VAlignment?> {

    /**
     * An observable which uses [defaultValue] whenever this value is null.
     */
    fun defaultOf(defaultValue: VAlignment): ObservableVAlignment {
        // Non-null alignments pass through unchanged; only null becomes defaultValue, so the
        // result is never null.
        return VAlignmentUnaryFunction(this) { alignment -> alignment ?: defaultValue }
    }

}
