/*
 * Joins the observable Node type with the generic read-only property contract, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Node

interface ReadOnlyNodeProperty : ObservableNode, ReadOnlyProperty<Node>
