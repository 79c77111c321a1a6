package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * You are unlikely to interact with this class directly, instead use [ReadOnlyProperty]<Boolean?>.
 */
interface ReadOnlyOptionalBooleanProperty : ObservableOptionalBoolean, ReadOnlyProperty<Boolean?>
