package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only view of a String property whose value may be null.
 */
interface ReadOnlyOptionalStringProperty : ObservableOptionalString, ReadOnlyProperty<String?>
