/*
 * Fixes ValidatedProperty to Int so it also serves as an IntProperty, passing every constructor
 * argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedIntProperty(
    initialValue: Int, bean: Any? = null, beanName: String? = null, validation: ValidateInt
) : ValidatedProperty<Int>(initialValue, bean, beanName, validation), IntProperty
