package unnamed;

/**
 * Hears when the app sets the colour of a system bar.
 */
public interface SystemBarColorListener {
    void onSystemBarColorChanged(SystemBarType barType, int color);
}
