/*
 * Declares the writable Tooltip property type; asReadOnly wraps it in a new read-only view on
 * every call.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Tooltip

interface TooltipProperty : Property<Tooltip>, ReadOnlyTooltipProperty {
    fun asReadOnly(): ReadOnlyTooltipProperty = ReadOnlyTooltipPropertyWrapper(this)
}
