package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Pairs the optional Float observable with ReadOnlyProperty<Float?>; null is a valid value,
 * separate from zero.
 */
interface ReadOnlyOptionalFloatProperty : ObservableOptionalFloat, ReadOnlyProperty<Float?>
