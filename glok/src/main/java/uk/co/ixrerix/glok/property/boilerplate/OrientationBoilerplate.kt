/*
 * Factory functions return a PropertyDelegate whose lambda builds the concrete Orientation
 * property from the bean, property name and initial value. The plain factories build Simple
 * classes, and the stylable factories build Stylable classes, each in a required and an optional
 * form. The file also declares a function type that derives an Orientation from another
 * observable, and a read-only wrapper around an OrientationProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Orientation
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * The cast types the delegate's property as the OrientationProperty interface rather than the
 * Simple class.
 */
fun orientationProperty(initialValue: Orientation) = PropertyDelegate(initialValue) { bean, name, value -> SimpleOrientationProperty(value, bean, name) as OrientationProperty }

/**
 * Same pattern as above for the optional form, where initialValue may be null.
 */
fun optionalOrientationProperty(initialValue: Orientation?) = PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalOrientationProperty(value, bean, name) as OptionalOrientationProperty}

/**
 * No cast is applied here, so the delegate exposes StylableOrientationProperty itself along with
 * its stylable members.
 */
fun stylableOrientationProperty(initialValue: Orientation) = PropertyDelegate(initialValue) { bean, name, value -> StylableOrientationProperty(value, bean, name) }

fun stylableOptionalOrientationProperty(initialValue: Orientation?) = PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalOrientationProperty(value, bean, name) }

/**
 * The lambda turns the argument's current value of type A into an Orientation, and
 * ObservableOrientation lets the result be used wherever that type is expected.
 */
class OrientationUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Orientation) :
    UnaryFunction<Orientation, A, OA>(argA, lambda), ObservableOrientation

/**
 * Wraps an OrientationProperty so callers receive it only through the read-only interface.
 */
class ReadOnlyOrientationPropertyWrapper(wraps: OrientationProperty) :
    ReadOnlyPropertyWrapper<Orientation, Property<Orientation>>(wraps), ReadOnlyOrientationProperty

/**
 * Declared open so it can be subclassed, and bean and beanName default to null.
 */
open class SimpleOptionalOrientationProperty(initialValue: Orientation?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Orientation?>(initialValue, bean, beanName), OptionalOrientationProperty

open class SimpleOrientationProperty(initialValue: Orientation, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Orientation>(initialValue, bean, beanName), OrientationProperty

class StylableOptionalOrientationProperty(initialValue: Orientation?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Orientation?>(initialValue, bean, beanName), OptionalOrientationProperty {
    /**
     * Reports Orientation::class even though the value type is Orientation?, so both stylable
     * variants give the same class.
     */
    override fun kclass(): KClass<*> = Orientation::class
}

/**
 * A [SimpleOrientationProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableOrientationProperty(initialValue: Orientation, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Orientation>(initialValue, bean, beanName), OrientationProperty {
    /**
     * Reports the same class as the optional variant above.
     */
    override fun kclass(): KClass<*> = Orientation::class
}
