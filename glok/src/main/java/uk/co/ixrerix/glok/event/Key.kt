package uk.co.ixrerix.glok.event

/**
 * The keys of a keyboard. Keys which have no entry here arrive as [UNKNOWN].
 */
enum class Key {
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
    DIGIT_0, DIGIT_1, DIGIT_2, DIGIT_3, DIGIT_4, DIGIT_5, DIGIT_6, DIGIT_7, DIGIT_8, DIGIT_9,
    F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12,
    SPACE, ESCAPE, ENTER, TAB, BACKSPACE, INSERT, DELETE,
    LEFT, RIGHT, UP, DOWN, PAGE_UP, PAGE_DOWN, HOME, END,
    UNKNOWN;

    /**
     * Key has no alt builder, so alt can only be set through the KeyCombination constructor.
     */
    fun noMods() = KeyCombination(this)
    fun control() = KeyCombination(this, control = true)
    fun shift() = KeyCombination(this, shift = true)
}

/**
 * A [key] pressed with exactly these modifiers held down. e.g. `Key.Z.control().shift()`.
 */
data class KeyCombination(
    val key: Key,
    val control: Boolean = false,
    val shift: Boolean = false,
    val alt: Boolean = false
) {
    /**
     * copy keeps the other modifiers, so chained calls accumulate them.
     */
    fun control() = copy(control = true)
    fun shift() = copy(shift = true)

    /**
     * Is [event] this key, with exactly these modifiers?
     */
    fun matches(event: KeyEvent) =
        event.key == key && event.isControlDown == control && event.isShiftDown == shift && event.isAltDown == alt

    /**
     * The modifiers always print in the order Ctrl, Alt, Shift, whatever order they were set in.
     * For example, Key.Z.shift().control() prints "Ctrl+Shift+Z".
     */
    override fun toString() = (if (control) "Ctrl+" else "") + (if (alt) "Alt+" else "") + (if (shift) "Shift+" else "") + key
}
