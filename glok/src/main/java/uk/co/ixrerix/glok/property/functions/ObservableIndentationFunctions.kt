/*
 * Builds observable Indentation values that recompute from other observables, where a tab flag and
 * a column count choose between tab and space indentation. One form also observes the
 * behave-like-tabs flag, and the other fixes that flag when created.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.IndentationBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.IndentationTernaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.property.boilerplate.ObservableIndentation
import uk.co.ixrerix.glok.property.boilerplate.ObservableInt
import uk.co.ixrerix.glok.text.Indentation

/**
 * The behaveLikeTabs value is used only when withTabs is false, since tab indentation takes just
 * the column count.
 */
fun indentationProperty(
    withTabsProperty: ObservableBoolean, columnsProperty: ObservableInt, behaveLikeTabsProperty: ObservableBoolean
): ObservableIndentation = IndentationTernaryFunction(withTabsProperty, columnsProperty, behaveLikeTabsProperty)
{ withTabs, columns, behaveLikeTabs ->

    if (withTabs) {
        Indentation.tabIndentation(columns)
    } else {
        Indentation.spacesIndentation(columns, behaveLikeTabs)
    }
}

/**
 * The behaveLikeTabs flag is captured once and defaults to false, so only the two properties
 * trigger recomputation.
 */
fun indentationProperty(
    usingTabsProperty: ObservableBoolean, columnsProperty: ObservableInt, behaveLikeTabs: Boolean = false
): ObservableIndentation = IndentationBinaryFunction(usingTabsProperty, columnsProperty)
{ withTabs, columns ->

    if (withTabs) {
        Indentation.tabIndentation(columns)
    } else {
        Indentation.spacesIndentation(columns, behaveLikeTabs)
    }
}
