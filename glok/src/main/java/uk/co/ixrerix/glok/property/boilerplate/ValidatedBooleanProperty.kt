/*
 * Fixes ValidatedProperty to Boolean so it also serves as a BooleanProperty, passing every
 * constructor argument straight to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedBooleanProperty(
    initialValue: Boolean, bean: Any? = null, beanName: String? = null, validation: ValidateBoolean,
) : ValidatedProperty<Boolean>(initialValue, bean, beanName, validation), BooleanProperty
