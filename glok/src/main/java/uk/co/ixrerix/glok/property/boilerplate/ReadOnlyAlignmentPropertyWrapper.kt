/*
 * Exposes an AlignmentProperty as a ReadOnlyAlignmentProperty by handing it to the generic
 * ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Alignment

class ReadOnlyAlignmentPropertyWrapper(wraps: AlignmentProperty) :
    ReadOnlyPropertyWrapper<Alignment, Property<Alignment>>(wraps),
    ReadOnlyAlignmentProperty
