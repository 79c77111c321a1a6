/*
 * Joins ObservableOptionalKeyCombination and ReadOnlyProperty<KeyCombination?> into one interface
 * that declares no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalKeyCombinationProperty :
    ObservableOptionalKeyCombination,
    ReadOnlyProperty<KeyCombination?>
