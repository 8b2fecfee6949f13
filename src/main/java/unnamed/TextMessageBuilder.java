package unnamed;

/**
 * The content of a text message to send in an IM conversation.
 */
public class TextMessageBuilder {
    private String text;

    public TextMessageBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
