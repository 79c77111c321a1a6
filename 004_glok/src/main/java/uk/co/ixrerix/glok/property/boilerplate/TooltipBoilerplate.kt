package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Tooltip

/**
 * The delegate passes the owning bean and property name to the factory; nullable tooltips use
 * optionalTooltipProperty.
 */
fun tooltipProperty(initialValue: Tooltip) =
    PropertyDelegate<Tooltip, TooltipProperty>(initialValue) { bean, name, value -> SimpleTooltipProperty(value, bean, name) }

fun optionalTooltipProperty(initialValue: Tooltip?) =
    PropertyDelegate<Tooltip?, OptionalTooltipProperty>(initialValue) { bean, name, value -> SimpleOptionalTooltipProperty(value, bean, name) }
