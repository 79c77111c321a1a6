/*
 * Types a value derived from two observable sources as a Char.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Sources and lambda pass unchanged to BinaryFunction, with ObservableChar added.
 */
class CharBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(
                    argA: OA, argB: OB,
                    lambda: (A, B) -> Char
) : BinaryFunction<Char, A, OA, B, OB>(argA, argB, lambda), ObservableChar
