package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Joins the Double-specific observable type with the generic read-only property contract.
 */
interface ReadOnlyDoubleProperty : ObservableDouble, ReadOnlyProperty<Double>
