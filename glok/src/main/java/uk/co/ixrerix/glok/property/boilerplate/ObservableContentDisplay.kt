/*
 * Names an observable interface for ContentDisplay by fixing ObservableValue's type argument,
 * adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableContentDisplay : ObservableValue<ContentDisplay>
