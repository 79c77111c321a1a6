/*
 * Joins ObservableRestart and ReadOnlyProperty<Restart> into one type, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.Restart
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyRestartProperty : ObservableRestart, ReadOnlyProperty<Restart>
