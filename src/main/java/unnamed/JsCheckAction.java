package unnamed;

/**
 * A JS action that answers with the result of a check made before the call: the checked data is
 * handed in through phoneCheckData.
 */
public abstract class JsCheckAction extends JsAction {

    public PhoneCheckData phoneCheckData;
}
