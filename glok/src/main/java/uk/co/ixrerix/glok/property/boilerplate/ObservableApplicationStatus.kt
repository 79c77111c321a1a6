/*
 * Fixes ObservableValue's type argument to ApplicationStatus, adding no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableApplicationStatus : ObservableValue<ApplicationStatus>
