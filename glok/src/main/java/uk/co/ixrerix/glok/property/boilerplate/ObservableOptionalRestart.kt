/*
 * Names the observable type for a Restart that may be null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.Restart
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalRestart : ObservableValue<Restart?>
