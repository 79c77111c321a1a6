/*
 * Builds derived observables from float and font observables. Each result wraps one source
 * observable in a unary function with the given lambda, and so extends the boilerplate observable
 * type for its result.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.FloatUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.property.boilerplate.ObservableFloat
import uk.co.ixrerix.glok.property.boilerplate.ObservableFont
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalFloat
import uk.co.ixrerix.glok.property.boilerplate.OptionalFloatUnaryFunction

/**
 * The size of one em of [font], in pixels, following the font as it changes.
 */
fun pixelsPerEm(font: ObservableFont): ObservableOptionalFloat = OptionalFloatUnaryFunction(font) { it.identifier.size }

/**
 * A null source value stays null through the safe call rather than failing. For example, 16 times
 * 0.5 gives 8.
 */
operator fun ObservableOptionalFloat.times(constant: Float): ObservableOptionalFloat =
    OptionalFloatUnaryFunction(this) { it?.times(constant) }

/**
 * For example, a source of 3 plus 2 gives 5.
 */
operator fun ObservableFloat.plus(constant: Float): ObservableFloat = FloatUnaryFunction(this) { it + constant }

/**
 * The comparison is strict, so a value equal to b gives false.
 */
fun greaterThan(oa: ObservableFloat, b: Float): ObservableBoolean = BooleanUnaryFunction(oa) { a -> a > b }
