/*
 * Seven priority levels: three UI ones, a default, then three background ones.
 */
package unnamed;

public enum ThreadPriority {
    UI_TOP,

    UI_NORMAL,

    UI_LOW,

    DEFAULT,

    BG_TOP,

    BG_NORMAL,

    BG_LOW
}
