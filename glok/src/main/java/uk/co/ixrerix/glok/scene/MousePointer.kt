package uk.co.ixrerix.glok.scene

/**
 * The shape of the mouse pointer. See `Stage.mousePointer`.
 */
enum class MousePointer { ARROW, RESIZE_EW, RESIZE_NS, RESIZE_NWSE, RESIZE_NESW, RESIZE_ALL }
