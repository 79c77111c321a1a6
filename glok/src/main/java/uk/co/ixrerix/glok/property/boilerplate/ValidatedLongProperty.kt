/*
 * Fixes ValidatedProperty to Long so it also serves as a LongProperty, passing every constructor
 * argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedLongProperty(
    initialValue: Long, bean: Any? = null, beanName: String? = null, validation: ValidateLong
) : ValidatedProperty<Long>(initialValue, bean, beanName, validation), LongProperty
