/*
 * Infix helpers combine two themes, where one or both sides are observable, by wrapping
 * Theme.combineWith in a function object; the left operand's rules come first, so the right
 * operand's rules override them.
 */
@file:JvmName("ThemeKt")

package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.property.boilerplate.ObservableTheme
import uk.co.ixrerix.glok.property.boilerplate.ThemeBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ThemeProperty
import uk.co.ixrerix.glok.property.boilerplate.ThemeUnaryFunction

infix fun ObservableTheme.combinedWith(other: ObservableTheme): ThemeBinaryFunction<Theme, ObservableTheme, Theme, ObservableTheme> = ThemeBinaryFunction(this, other) { a, b -> a.combineWith(b) }

infix fun ThemeProperty.combinedWith(other: Theme): ThemeUnaryFunction<Theme, ThemeProperty> = ThemeUnaryFunction(this) { a -> a.combineWith(other) }

/**
 * The plain receiver theme stays on the left, so the observed theme's rules are appended after it.
 */
infix fun Theme.combinedWith(other: ObservableTheme): ThemeUnaryFunction<Theme, ObservableTheme> = ThemeUnaryFunction(other) { b -> this.combineWith(b) }
