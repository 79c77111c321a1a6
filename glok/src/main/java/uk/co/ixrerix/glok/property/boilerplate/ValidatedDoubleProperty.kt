/*
 * Fixes ValidatedProperty to Double so it also serves as a DoubleProperty, passing every
 * constructor argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedDoubleProperty(
    initialValue: Double, bean: Any? = null, beanName: String? = null, validation: ValidateDouble
) : ValidatedProperty<Double>(initialValue, bean, beanName, validation), DoubleProperty
