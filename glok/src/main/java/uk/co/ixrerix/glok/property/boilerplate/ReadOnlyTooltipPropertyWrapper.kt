/*
 * Wraps a TooltipProperty so it can be passed around typed as ReadOnlyTooltipProperty, with all
 * behaviour inherited from ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Tooltip

class ReadOnlyTooltipPropertyWrapper(wraps: TooltipProperty)
    : ReadOnlyPropertyWrapper<Tooltip, Property<Tooltip>>(wraps), ReadOnlyTooltipProperty
