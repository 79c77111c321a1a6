package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * A read-only property of type [String].
 */
interface ReadOnlyStringProperty : ObservableString, ReadOnlyProperty<String>
