/*
 * Names ObservableValue specialised to Edges, adding no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Edges

interface ObservableEdges : ObservableValue<Edges>
