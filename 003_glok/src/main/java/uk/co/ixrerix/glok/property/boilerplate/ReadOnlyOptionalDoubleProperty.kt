package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only Double property whose value may be null, unlike a plain Double property.
 */
interface ReadOnlyOptionalDoubleProperty : ObservableOptionalDouble, ReadOnlyProperty<Double?>
