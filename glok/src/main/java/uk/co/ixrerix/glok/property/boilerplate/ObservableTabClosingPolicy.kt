/*
 * Gives ObservableValue of TabClosingPolicy its own interface name and adds no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TabClosingPolicy
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableTabClosingPolicy : ObservableValue<TabClosingPolicy>
