/*
 * Declares one type for a read-only property holding a nullable Restart, which is also an
 * ObservableOptionalRestart.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.Restart
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalRestartProperty :
    ObservableOptionalRestart, ReadOnlyProperty<Restart?>
