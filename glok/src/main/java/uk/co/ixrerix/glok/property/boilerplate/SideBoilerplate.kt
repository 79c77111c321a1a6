/*
 * Builds Side properties in four forms: plain or stylable, and non-null or nullable. Each factory
 * function hands PropertyDelegate a lambda that reorders bean, name and value into the
 * constructor's value, bean, name order. The read-only wrappers expose a mutable property through
 * a read-only interface. SideUnaryFunction maps one observable to a Side.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Side
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * The explicit type arguments make the delegate expose SideProperty rather than
 * SimpleSideProperty.
 */
fun sideProperty(initialValue: Side) =
    PropertyDelegate<Side, SideProperty>(initialValue) { bean, name, value ->
        SimpleSideProperty(value, bean, name)
    }

/**
 * Uses Side?, so null is a valid initial value, and the delegate is typed as OptionalSideProperty.
 */
fun optionalSideProperty(initialValue: Side?) =
    PropertyDelegate<Side?, OptionalSideProperty>(initialValue) { bean, name, value ->
        SimpleOptionalSideProperty(value, bean, name)
    }

fun stylableSideProperty(initialValue: Side) =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableSideProperty(value, bean, name)
    }

/**
 * The nullable counterpart of stylableSideProperty. Its type arguments are inferred from the
 * lambda's return type.
 */
fun stylableOptionalSideProperty(initialValue: Side?) =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableOptionalSideProperty(value, bean, name)
    }

class ReadOnlyOptionalSidePropertyWrapper(wraps: OptionalSideProperty) :
    ReadOnlyPropertyWrapper<Side?, Property<Side?>>(wraps), ReadOnlyOptionalSideProperty

class ReadOnlySidePropertyWrapper(wraps: SideProperty) :
    ReadOnlyPropertyWrapper<Side, Property<Side>>(wraps), ReadOnlySideProperty

/**
 * Applies the lambda to the single observable argument's value to produce a Side, and is typed as
 * an ObservableSide.
 */
class SideUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Side) :
    UnaryFunction<Side, A, OA>(argA, lambda), ObservableSide

open class SimpleOptionalSideProperty(initialValue: Side?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Side?>(initialValue, bean, beanName), OptionalSideProperty

open class SimpleSideProperty(initialValue: Side, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Side>(initialValue, bean, beanName), SideProperty

class StylableOptionalSideProperty(initialValue: Side?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Side?>(initialValue, bean, beanName), OptionalSideProperty {
    /**
     * Returns Side::class even though the value type is Side?, because a KClass cannot express
     * nullability.
     */
    override fun kclass(): KClass<*> = Side::class
}

/**
 * A [SimpleSideProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableSideProperty(initialValue: Side, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Side>(initialValue, bean, beanName), SideProperty {
    override fun kclass(): KClass<*> = Side::class
}
