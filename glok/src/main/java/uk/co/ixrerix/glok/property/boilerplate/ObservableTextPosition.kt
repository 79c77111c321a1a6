/*
 * Gives ObservableValue of TextPosition its own interface name and adds no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableTextPosition : ObservableValue<TextPosition>
