/*
 * Presents a BorderProperty as a ReadOnlyBorderProperty by passing it to ReadOnlyPropertyWrapper
 * as a Property<Border>.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Border

class ReadOnlyBorderPropertyWrapper(wraps: BorderProperty)
    : ReadOnlyPropertyWrapper<Border, Property<Border>>(wraps), ReadOnlyBorderProperty
