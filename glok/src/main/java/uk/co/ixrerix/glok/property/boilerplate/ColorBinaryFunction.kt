/*
 * An observable Color computed by applying a two-argument lambda to the values of two observables,
 * via BinaryFunction.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Color

class ColorBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(
    argA: OA,
    argB: OB,
    lambda: (A, B) -> Color

) : BinaryFunction<Color, A, OA, B, OB>(argA, argB, lambda),
    ObservableColor
