/*
 * Builds TabClosingPolicy properties. The delegate factory creates a
 * SimpleTabClosingPolicyProperty from the bean, name and initial value it is given.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TabClosingPolicy
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.SimpleProperty

/**
 * Explicit type arguments make the delegate expose the TabClosingPolicyProperty interface, not
 * SimpleTabClosingPolicyProperty.
 */
fun tabClosingPolicyProperty(initialValue: TabClosingPolicy) =
    PropertyDelegate<TabClosingPolicy, TabClosingPolicyProperty>(initialValue) { bean, name, value ->
        SimpleTabClosingPolicyProperty(value, bean, name)
    }

/**
 * Open, so subclasses can extend it. The bean and beanName default to null for properties made
 * outside a delegate.
 */
open class SimpleTabClosingPolicyProperty(initialValue: TabClosingPolicy, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<TabClosingPolicy>(initialValue, bean, beanName), TabClosingPolicyProperty
