/*
 * Wraps a ToggleProperty so it can be handed out typed as ReadOnlyToggleProperty, with all
 * behaviour inherited from ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyTogglePropertyWrapper(wraps: ToggleProperty)
    : ReadOnlyPropertyWrapper<Toggle, Property<Toggle>>(wraps), ReadOnlyToggleProperty
