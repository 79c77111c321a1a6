/*
 * Combines BinaryFunction, given two observables and a lambda returning Long, with ObservableLong,
 * so the object is typed as a Long observable.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue

class LongBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(
    argA: OA, argB: OB, lambda: (A, B) -> Long)
    : BinaryFunction<Long, A, OA, B, OB>(argA, argB, lambda), ObservableLong
