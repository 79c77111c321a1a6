package uk.co.ixrerix.glok.dock

import uk.co.ixrerix.glok.property.BidirectionalBind
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleBooleanProperty

/**
 * Creates docks on demand, given the map of dockID to function that creates the dock.
 */
class OnDemandDockFactory(
    harbour: Harbour,
    private val map: Map<String, (Harbour) -> Dock>
) : DockFactory {

    /**
     * One entry per key of map, made up front so a dock can be shown by setting its property
     * before the dock exists.
     */
    private val visibleProperties = mutableMapOf<String, BooleanProperty>()

    private val binds = mutableMapOf<String, BidirectionalBind>()

    init {
        harbour.dockFactory = this
        for (id in map.keys) {
            // When the associated dock is visible in the harbour, make this eagerly create the dock.
            // We'll need a callback when the dock is shown/hidden
            visibleProperties[id] = SimpleBooleanProperty(false).apply {
                addChangeListener { _, _, newValue ->
                    if (newValue && harbour.findDock(id) == null) {
                        // This will trigger a call to createDock, which will create a bind, which will
                        // update visibleProperty(id)
                        harbour.add(id)
                    }
                }
            }

        }
    }

    override fun createDock(harbour: Harbour, dockID: String): Dock? {
        val existing = harbour.findDock(dockID)
        if (existing != null) return existing
        val dock = map[dockID]?.invoke(harbour)
        if (dock != null) {
            // The !! holds because visibleProperties has every key of map, and dock is non-null
            // only for those keys.
            binds[dockID] = dock.visibleProperty.bidirectionalBind(visibleProperties[dockID]!!)
        }
        return dock
    }

    override fun dockClosed(harbour: Harbour, dock: Dock) {
        // Unbind first, so resetting the property to false leaves the closed dock alone and
        // setting it true later re-adds the dock.
        binds[dock.dockID]?.unbind()
        visibleProperties[dock.dockID]?.value = false
    }

    fun visibleProperty(dockID: String): BooleanProperty? = visibleProperties[dockID]

}
