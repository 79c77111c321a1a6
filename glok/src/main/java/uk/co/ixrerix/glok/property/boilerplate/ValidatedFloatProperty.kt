/*
 * Fixes ValidatedProperty to Float so it also serves as a FloatProperty, passing every constructor
 * argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedFloatProperty(
    initialValue: Float, bean: Any? = null, beanName: String? = null, validation: ValidateFloat
) : ValidatedProperty<Float>(initialValue, bean, beanName, validation), FloatProperty
