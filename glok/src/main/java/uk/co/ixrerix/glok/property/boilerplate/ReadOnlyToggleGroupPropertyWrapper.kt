/*
 * Exposes a ToggleGroupProperty as a ReadOnlyToggleGroupProperty, so it must be usable as a
 * Property<ToggleGroup>, the type the generic base receives.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyToggleGroupPropertyWrapper(

    wraps: ToggleGroupProperty

) : ReadOnlyPropertyWrapper<ToggleGroup, Property<ToggleGroup>>(wraps), ReadOnlyToggleGroupProperty
