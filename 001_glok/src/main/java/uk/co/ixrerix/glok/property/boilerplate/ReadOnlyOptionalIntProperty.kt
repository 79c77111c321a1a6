package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * A read-only property of type [Int], which may be null.
 */
interface ReadOnlyOptionalIntProperty : ObservableOptionalInt, ReadOnlyProperty<Int?>
