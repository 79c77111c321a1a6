package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Joins the Float-specific observable type with the generic read-only property contract.
 */
interface ReadOnlyFloatProperty : ObservableFloat, ReadOnlyProperty<Float>
