/*
 * Fixes ValidatedProperty to Byte so it also serves as a ByteProperty, passing every constructor
 * argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedByteProperty(
    initialValue: Byte, bean: Any? = null, beanName: String? = null, validation: ValidateByte
) : ValidatedProperty<Byte>(initialValue, bean, beanName, validation), ByteProperty
