/*
 * Declares a singleton Actions set of text-area commands, each built by define from an id, a
 * display label and, for all but one, a default key combination. Caret movement comes in families
 * on the same key: the bare key moves, Shift extends the selection, and Control skips or jumps to
 * the document's bounds. REDO is given a second key combination after it is defined.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.event.Key

object TextAreaActions : Actions(null) {

    val UNDO = define("undo", "Undo", Key.Z.control())

    /**
     * Redo answers to Ctrl+Shift+Z and also to Ctrl+Y, which apply appends to the object that
     * define returns.
     */
    val REDO = define("redo", "Redo", Key.Z.control().shift()).apply {
        additionalKeyCombinations.add(Key.Y.control())
    }

    val SELECT_ALL = define("select_all", "Select All", Key.A.control())
    /**
     * Select None shares the A key with Select All and differs only by the added Shift.
     */
    val SELECT_NONE = define("select_none", "Select None", Key.A.control().shift())

    val ENTER = define("enter", "Enter", Key.ENTER.noMods())
    val INDENT = define("indent", "Indent", Key.TAB.noMods())
    /**
     * No key combination is given here, since bare Tab already belongs to INDENT and Shift+Tab to
     * UNINDENT.
     */
    val TAB = define("insert_tab", "Insert Tab")
    val UNINDENT = define("unindent", "Unindent", Key.TAB.noMods().shift())

    val COPY = define("copy", "Copy", Key.C.control())
    val PASTE = define("paste", "Paste", Key.V.control())
    val DUPLICATE = define("duplicate", "Duplicate", Key.D.control())
    val CUT = define("cut", "Cut", Key.X.control())

    val DELETE = define("delete", "Delete", Key.DELETE.noMods())

    val BACKSPACE = define("backspace", "Backspace", Key.BACKSPACE.noMods())

    val LEFT = define("left", "Left", Key.LEFT.noMods())
    /**
     * Each horizontal direction has four variants: bare key, Control, Shift, and Control with
     * Shift.
     */
    val SKIP_LEFT = define("skip_left", "Skip Left", Key.LEFT.control())
    val SELECT_LEFT = define("select_left", "Select Left", Key.LEFT.shift())
    val SELECT_SKIP_LEFT = define("select_skip_left", "Select Skip Left", Key.LEFT.control().shift())

    val RIGHT = define("right", "Right", Key.RIGHT.noMods())
    val SKIP_RIGHT = define("skip_right", "Skip Right", Key.RIGHT.control())
    val SELECT_RIGHT = define("select_right", "Select Right", Key.RIGHT.shift())
    val SELECT_SKIP_RIGHT = define("select_skip_right", "Select Skip Right", Key.RIGHT.control().shift())

    val UP = define("up", "Up", Key.UP.noMods())
    val SELECT_UP = define("select_up", "Select Up", Key.UP.shift())

    val DOWN = define("down", "Down", Key.DOWN.noMods())
    val SELECT_DOWN = define("select_down", "Select Down", Key.DOWN.shift())

    val START_OF_LINE = define("start_of_line", "Start of Line", Key.HOME.noMods())
    val SELECT_START_OF_LINE = define("select_start_of_line", "Select Start of Line", Key.HOME.shift())
    val START_OF_DOCUMENT = define("start_of_document", "Start of Document", Key.HOME.control())
    /**
     * Home with both Shift and Control selects to the document start, while Control alone only
     * moves there.
     */
    val SELECT_START_OF_DOCUMENT =
        define("select_start_of_document", "Select Start of Document", Key.HOME.shift().control())

    val END_OF_LINE = define("end_of_line", "End of Line", Key.END.noMods())
    val SELECT_END_OF_LINE = define("select_end_of_line", "Select End of Line", Key.END.shift())
    val END_OF_DOCUMENT = define("end_of_document", "End of Document", Key.END.control())
    val SELECT_END_OF_DOCUMENT =
        define("select_end_of_document", "Select End of Document", Key.END.shift().control())

    val PAGE_UP = define("page_up", "Page Up", Key.PAGE_UP.noMods())
    val SELECT_PAGE_UP = define("select_page_up", "Select Page Up", Key.PAGE_UP.shift())
    val PAGE_DOWN = define("page_down", "Page Down", Key.PAGE_DOWN.noMods())
    val SELECT_PAGE_DOWN = define("select_page_down", "Select Page Down", Key.PAGE_DOWN.shift())

}
