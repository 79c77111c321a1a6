/*
 * Types a value derived from three observable sources as a Char.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction

/**
 * Sources and lambda pass unchanged to TernaryFunction, with ObservableChar added.
 */
class CharTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
        argA: OA, argB: OB, argC: OC,
        lambda: (A, B, C) -> Char
) : TernaryFunction<Char, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableChar
