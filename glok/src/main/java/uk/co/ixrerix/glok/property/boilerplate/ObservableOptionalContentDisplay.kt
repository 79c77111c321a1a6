/*
 * Names an observable whose value is a ContentDisplay or null; it adds no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalContentDisplay : ObservableValue<ContentDisplay?>
