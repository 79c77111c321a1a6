/*
 * Gives a KeyCombinationProperty the ReadOnlyKeyCombinationProperty type by passing it to the
 * generic ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The constructor takes only a KeyCombinationProperty, which goes to the base class as a
 * Property<KeyCombination>.
 */
class ReadOnlyKeyCombinationPropertyWrapper(wraps: KeyCombinationProperty) :
    ReadOnlyPropertyWrapper<KeyCombination, Property<KeyCombination>>(wraps),
    ReadOnlyKeyCombinationProperty
