package uk.co.ixrerix.glok.util

/**
 * As we generate code for delegates, we want some customisation.
 */
data class GenConfig(

    /**
     * Should the "optional" package be created?
     * This contains functions called "optX".
     * Default is true.
     */
    val optional: Boolean = true,

    /**
     * Should the "stylable" package be created?
     * This contains functions called "styleX".
     * Default is false.
     */
    val stylable: Boolean = false,

    /**
     * Should the "delegates" package be created?
     * This contains objects used by "by" and "ui" methods.
     * Default is true
     */
    val delegates: Boolean = true,

    /**
     * Should the "functions" package be created?
     * This contains functions called "ui".
     * If false, then "ui" still appears within the [delegates] package.
     * Default is false
     */
    val functions: Boolean = false,

    /**
     * Is the ViewFactory defined in a property, instead of a function and a delegate?
     * When true, source gen assumes that the DelegateWrapper is called "ui" (instead of R.MyClass),
     * and it assumes that there is a property called "xxxVF" (e.g. buttonVF).
     * This removes the need to call Wrapper(...) to delegate the viewFactory to the wrapper.
     * Default is false
     */
    val indirect: Boolean = false,

    /**
     * Generated "by" functions are only for stylable properties.
     * Default is false.
     */
    val stylableOnly: Boolean = false,

    /**
     * Only views with a validator should have a UI function.
     * Default is false.
     */
    val validated: Boolean = false
)
