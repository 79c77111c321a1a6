package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * A [ReadOnlyProperty] of type `Boolean`, which is also an [ObservableBoolean].
 */
interface ReadOnlyBooleanProperty : ObservableBoolean, ReadOnlyProperty<Boolean>
