/*
 * Merges optional-Edges observation with a read-only property holding nullable Edges.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Edges

interface ReadOnlyOptionalEdgesProperty : ObservableOptionalEdges, ReadOnlyProperty<Edges?>
