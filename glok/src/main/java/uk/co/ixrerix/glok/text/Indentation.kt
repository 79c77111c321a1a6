package uk.co.ixrerix.glok.text

/**
 * How text is indented : with tab characters, or with spaces.
 * A tab character is [columns] wide. When indenting with spaces, [behaveLikeTabs] makes the
 * spaces of one indentation act as one unit (e.g. when deleting).
 */
data class Indentation(val indentWithTabs: Boolean, val columns: Int, val behaveLikeTabs: Boolean) {
    companion object {
        /**
         * tabIndentation always sets behaveLikeTabs; spacesIndentation leaves it off unless asked.
         */
        fun tabIndentation(columns: Int) = Indentation(true, columns, true)
        fun spacesIndentation(columns: Int, behaveLikeTabs: Boolean = false) = Indentation(false, columns, behaveLikeTabs)
    }
}
