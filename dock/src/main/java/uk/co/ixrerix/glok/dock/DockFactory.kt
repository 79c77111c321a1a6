package uk.co.ixrerix.glok.dock

/**
 * Creates the [Dock]s of a [Harbour] by their dockID (see [Harbour.add]), and hears when one is closed.
 */
interface DockFactory {
    /**
     * @return null if this factory makes no dock with this id.
     */
    fun createDock(harbour: Harbour, dockID: String): Dock?

    fun dockClosed(harbour: Harbour, dock: Dock)
}
