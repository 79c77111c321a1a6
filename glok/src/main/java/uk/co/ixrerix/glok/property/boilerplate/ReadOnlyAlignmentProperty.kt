/*
 * Joins the observable and read-only property contracts for Alignment values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Alignment

interface ReadOnlyAlignmentProperty : ObservableAlignment, ReadOnlyProperty<Alignment>
