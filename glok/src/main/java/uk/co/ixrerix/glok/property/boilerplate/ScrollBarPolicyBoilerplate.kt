/*
 * Builds ScrollBarPolicy properties. The two factory functions each return a PropertyDelegate
 * whose lambda creates either a plain or a stylable property. Both concrete classes implement
 * ScrollBarPolicyProperty, so either one can be passed to the read-only wrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ScrollBarPolicy
import uk.co.ixrerix.glok.property.PropertyDelegate
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty

/**
 * The explicit type arguments make the delegate expose ScrollBarPolicyProperty instead of the
 * concrete class. The lambda's arguments are reordered into the constructor order of value, bean,
 * name.
 */
fun scrollBarPolicyProperty(initialValue: ScrollBarPolicy) =
    PropertyDelegate<ScrollBarPolicy, ScrollBarPolicyProperty>(initialValue) { bean, name, value ->
        SimpleScrollBarPolicyProperty(value, bean, name)
    }

/**
 * No type arguments are given, so Kotlin infers the property type from the lambda's return type.
 */
fun stylableScrollBarPolicyProperty(initialValue: ScrollBarPolicy) =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableScrollBarPolicyProperty(value, bean, name)
    }

class ReadOnlyScrollBarPolicyPropertyWrapper(wraps: ScrollBarPolicyProperty) :
    ReadOnlyPropertyWrapper<ScrollBarPolicy, Property<ScrollBarPolicy>>(wraps), ReadOnlyScrollBarPolicyProperty

open class SimpleScrollBarPolicyProperty(initialValue: ScrollBarPolicy, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ScrollBarPolicy>(initialValue, bean, beanName), ScrollBarPolicyProperty

/**
 * A [SimpleScrollBarPolicyProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableScrollBarPolicyProperty(initialValue: ScrollBarPolicy, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<ScrollBarPolicy>(initialValue, bean, beanName), ScrollBarPolicyProperty {
    /**
     * Returns ScrollBarPolicy::class because the generic value type is erased at runtime.
     */
    override fun kclass(): KClass<*> = ScrollBarPolicy::class
}
