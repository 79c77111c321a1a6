package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.property.UnaryFunction

interface ObservableOptionalHAlignment : ObservableValue<HAlignment?> {
    fun defaultOf(defaultValue: HAlignment): ObservableHAlignment = HAlignmentUnaryFunction(this) { it ?: defaultValue }
}

interface OptionalHAlignmentProperty : Property<HAlignment?>, ReadOnlyOptionalHAlignmentProperty {
    fun asReadOnly(): ReadOnlyOptionalHAlignmentProperty = ReadOnlyOptionalHAlignmentPropertyWrapper(this)
}

class HAlignmentUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> HAlignment) :
    UnaryFunction<HAlignment, A, OA>(argA, lambda), ObservableHAlignment
