/*
 * Joins observable and read-only property contracts for Background values, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Background

interface ReadOnlyBackgroundProperty : ObservableBackground, ReadOnlyProperty<Background>
