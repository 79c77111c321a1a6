/*
 * Specialises TernaryFunction to a String result built from three observable arguments and a
 * lambda, so it can stand wherever an ObservableString is expected.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction

class StringTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA,
    argB: OB,
    argC: OC,
    lambda: (A, B, C) -> String)
    : TernaryFunction<String, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableString
