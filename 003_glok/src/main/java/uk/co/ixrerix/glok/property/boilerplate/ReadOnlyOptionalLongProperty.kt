package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only view of a Long property whose value may be null.
 */
interface ReadOnlyOptionalLongProperty : ObservableOptionalLong, ReadOnlyProperty<Long?>
