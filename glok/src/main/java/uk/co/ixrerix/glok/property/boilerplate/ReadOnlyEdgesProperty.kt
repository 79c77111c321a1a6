/*
 * Merges ObservableEdges with ReadOnlyProperty<Edges> into one interface type, adding no members
 * of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Edges

interface ReadOnlyEdgesProperty : ObservableEdges, ReadOnlyProperty<Edges>
