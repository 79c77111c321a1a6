/*
 * Wraps a VAlignmentProperty so it can be exposed typed as ReadOnlyVAlignmentProperty, passing the
 * wrapped property to ReadOnlyPropertyWrapper's constructor.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.VAlignment

class ReadOnlyVAlignmentPropertyWrapper(wraps: VAlignmentProperty) : ReadOnlyPropertyWrapper<VAlignment, Property<VAlignment>>(wraps), ReadOnlyVAlignmentProperty
