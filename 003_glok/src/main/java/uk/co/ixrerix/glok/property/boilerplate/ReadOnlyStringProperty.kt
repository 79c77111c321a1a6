package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only String property whose value is never null, unlike the optional variant.
 */
interface ReadOnlyStringProperty : ObservableString, ReadOnlyProperty<String>
