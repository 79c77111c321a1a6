/*
 * Joins ObservableOptionalNode and ReadOnlyProperty<Node?> into one interface with no added
 * members, so the held Node may be null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Node

interface ReadOnlyOptionalNodeProperty :
    ObservableOptionalNode,
    ReadOnlyProperty<Node?>
