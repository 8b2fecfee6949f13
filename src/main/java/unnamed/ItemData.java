package unnamed;

import java.util.HashMap;

/**
 * What a page is opened or answered with: its parameters (keys such as "CUSCTOM_BUNDLE" and
 * "PAGE_COUNT"), the page class it belongs to and the result code handed back to the opener.
 */
public final class ItemData {

    /**
     * The intent or object that started the page, when there is one.
     */
    public final Object source;

    public final HashMap<String, Object> params;

    public final Class<?> dataClass;

    /**
     * The request code of the opener; set when the page is attached with its options.
     */
    public int resultCode;

    public ItemData(Object source, HashMap<String, Object> params) {
        this(source, params, null);
    }

    public ItemData(Object source, HashMap<String, Object> params, Class<?> dataClass) {
        this.source = source;
        this.params = params;
        this.dataClass = dataClass;
    }
}
