package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * A read-only property of type [Long], which may be null.
 */
interface ReadOnlyOptionalLongProperty : ObservableOptionalLong, ReadOnlyProperty<Long?>
