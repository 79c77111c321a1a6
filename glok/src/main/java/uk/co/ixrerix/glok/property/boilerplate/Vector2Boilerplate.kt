/*
 * Vector2 property types: a read-only interface joining the observable and read-only views, a
 * wrapper exposing a Vector2Property through it, and a derived Vector2 computed by a lambda from
 * one source observable.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.backend.Vector2
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.UnaryFunction

interface ReadOnlyVector2Property : ObservableVector2, ReadOnlyProperty<Vector2>

class ReadOnlyVector2PropertyWrapper(wraps: Vector2Property) :
    ReadOnlyPropertyWrapper<Vector2, Property<Vector2>>(wraps), ReadOnlyVector2Property

class Vector2UnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Vector2) :
    UnaryFunction<Vector2, A, OA>(argA, lambda), ObservableVector2
