/*
 * Joins the observable MousePointer type with the generic read-only property contract, adding no
 * members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.MousePointer

interface ReadOnlyMousePointerProperty : ObservableMousePointer, ReadOnlyProperty<MousePointer>
