/*
 * Fixes ValidatedProperty to Char so it also serves as a CharProperty, passing every constructor
 * argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedCharProperty(
    initialValue: Char, bean: Any? = null, beanName: String? = null, validation: ValidateChar
) : ValidatedProperty<Char>(initialValue, bean, beanName, validation), CharProperty
