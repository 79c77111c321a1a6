/*
 * Combines two observable values through a lambda that yields a Side, producing a BinaryFunction
 * that is also an ObservableSide.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Side

class SideBinaryFunction<A,OA:ObservableValue<A>,B,OB:ObservableValue<B>>(argA:OA, argB:OB, lambda: (A, B) -> Side) : BinaryFunction<Side, A, OA, B, OB>(argA, argB, lambda), ObservableSide
