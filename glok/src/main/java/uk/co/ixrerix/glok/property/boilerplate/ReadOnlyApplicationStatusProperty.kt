/*
 * Joins observable and read-only property contracts into one interface for ApplicationStatus
 * values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyApplicationStatusProperty : ObservableApplicationStatus, ReadOnlyProperty<ApplicationStatus>
