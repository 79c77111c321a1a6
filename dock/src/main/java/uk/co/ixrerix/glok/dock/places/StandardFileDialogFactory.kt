/*
 * Offers the factory's default dialogs and menu items unchanged, as one shared object.
 */
package uk.co.ixrerix.glok.dock.places

object StandardFileDialogFactory : FileDialogFactory
