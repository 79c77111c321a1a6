package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * A read-only property of type [String], which may be null.
 */
interface ReadOnlyOptionalStringProperty : ObservableOptionalString, ReadOnlyProperty<String?>
