/*
 * Provides delegate factories and concrete property classes for Tooltip values, in both a non-null
 * and an optional (nullable) form. Each factory passes PropertyDelegate an initial value plus a
 * lambda that builds the matching Simple property, reordering the lambda's bean, name and value
 * into the constructor's value-first order.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.scene.Tooltip

fun tooltipProperty(initialValue: Tooltip) =
    PropertyDelegate<Tooltip, TooltipProperty>(initialValue) { bean, name, value -> SimpleTooltipProperty(value, bean, name) }

fun optionalTooltipProperty(initialValue: Tooltip?) =
    PropertyDelegate<Tooltip?, OptionalTooltipProperty>(initialValue) { bean, name, value -> SimpleOptionalTooltipProperty(value, bean, name) }

/**
 * The bean and beanName parameters default to null, so this class can also be constructed
 * directly, outside a delegate.
 */
open class SimpleTooltipProperty(initialValue: Tooltip, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Tooltip>(initialValue, bean, beanName), TooltipProperty

open class SimpleOptionalTooltipProperty(initialValue: Tooltip?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Tooltip?>(initialValue, bean, beanName), OptionalTooltipProperty

class ReadOnlyOptionalTooltipPropertyWrapper(wraps: OptionalTooltipProperty) :
    ReadOnlyPropertyWrapper<Tooltip?, Property<Tooltip?>>(wraps), ReadOnlyOptionalTooltipProperty
