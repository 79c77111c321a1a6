package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * You are unlikely to interact with this class directly, instead use [ReadOnlyProperty]<Long>.
 */
interface ReadOnlyLongProperty : ObservableLong, ReadOnlyProperty<Long>
