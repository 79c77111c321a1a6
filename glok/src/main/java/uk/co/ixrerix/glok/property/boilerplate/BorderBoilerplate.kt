/*
 * Supplies Border-valued properties. Four factory functions each return a PropertyDelegate that
 * pairs an initial value with a builder for a plain or stylable property, in a non-null or
 * optional (nullable) form. The classes connect SimpleProperty or SimpleStylableProperty to the
 * matching Border interfaces, and BorderUnaryFunction derives a Border from another observable.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Border
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * The builder takes the bean, name and value it is given, so they are not fixed when the delegate
 * is made.
 */
fun borderProperty(initialValue: Border) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border): BorderProperty {
            return SimpleBorderProperty(value, bean, name)
        })

/**
 * Same as borderProperty, except the value may be null.
 */
fun optionalBorderProperty(initialValue: Border?) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border?): OptionalBorderProperty {
            return SimpleOptionalBorderProperty(value, bean, name)
        })

/**
 * Like borderProperty, but builds the stylable class, which keeps the pre-styled value.
 */
fun stylableBorderProperty(initialValue: Border) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border): StylableBorderProperty {
            return StylableBorderProperty(value, bean, name)
        })

fun stylableOptionalBorderProperty(initialValue: Border?) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border?): StylableOptionalBorderProperty {
            return StylableOptionalBorderProperty(value, bean, name)
        })

/**
 * Computes its Border by applying lambda to argA's value, and can be used wherever an
 * ObservableBorder is expected.
 */
class BorderUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Border) :
    UnaryFunction<Border, A, OA>(argA, lambda), ObservableBorder

interface OptionalBorderProperty : Property<Border?>, ReadOnlyOptionalBorderProperty {
    /**
     * Each call creates a new wrapper around this property instead of returning the property
     * itself.
     */
    fun asReadOnly(): ReadOnlyOptionalBorderProperty = ReadOnlyOptionalBorderPropertyWrapper(this)
}

open class SimpleBorderProperty(initialValue: Border, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Border>(initialValue, bean, beanName), BorderProperty

open class SimpleOptionalBorderProperty(initialValue: Border?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Border?>(initialValue, bean, beanName), OptionalBorderProperty

/**
 * A [SimpleBorderProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableBorderProperty(initialValue: Border, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Border>(initialValue, bean, beanName), BorderProperty {
    override fun kclass(): KClass<*> = Border::class
}

class StylableOptionalBorderProperty(initialValue: Border?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Border?>(initialValue, bean, beanName), OptionalBorderProperty {
    /**
     * Returns Border::class even though the value type is Border?, matching the non-null stylable
     * class.
     */
    override fun kclass(): KClass<*> = Border::class
}
