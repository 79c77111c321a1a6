/*
 * Exposes an ApplicationStatusProperty as a ReadOnlyApplicationStatusProperty by passing it, typed
 * as Property<ApplicationStatus>, to the generic ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyApplicationStatusPropertyWrapper(wraps: ApplicationStatusProperty) :
    ReadOnlyPropertyWrapper<ApplicationStatus, Property<ApplicationStatus>>(wraps),
    ReadOnlyApplicationStatusProperty
