/*
 * Gives ObservableValue of String its own named type, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableString : ObservableValue<String> {
}
