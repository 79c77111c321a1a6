/*
 * Property boilerplate for Theme values. themeProperty gives a PropertyDelegate whose factory
 * builds a SimpleThemeProperty. The unary and binary function classes derive an ObservableTheme
 * from one or two observable arguments through a lambda.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.theme.Theme
import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.UnaryFunction

fun themeProperty(initialValue: Theme) =
    PropertyDelegate<Theme, ThemeProperty>(initialValue) {
        // The factory gets the bean, name and starting value, and its only choice is the concrete
        // property class.
        bean, name, value -> SimpleThemeProperty(value, bean, name)
    }

open class SimpleThemeProperty(initialValue: Theme, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Theme>(initialValue, bean, beanName), ThemeProperty

class ThemeBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> Theme) :
    BinaryFunction<Theme, A, OA, B, OB>(argA, argB, lambda), ObservableTheme

class ThemeUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Theme) :
    UnaryFunction<Theme, A, OA>(argA, lambda), ObservableTheme
