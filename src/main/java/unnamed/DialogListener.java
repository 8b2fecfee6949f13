package unnamed;

/**
 * The debug window switch of the mock options dialog: once the switch has stored the setting,
 * the menu brings its debug overlay in line with it.
 */
public class DialogListener implements MockDialogs.SwitchCallback {

    public final MockMenuController controller;

    public DialogListener(MockMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onToggled(boolean checked) {
        controller.updateDebugWindow();
    }
}
