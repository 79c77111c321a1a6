/*
 * Specialises ObservableValue to Restart, adding no members, so Restart observables have a named
 * type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.Restart
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableRestart : ObservableValue<Restart>
