/*
 * Declares a listener that is called with a satellite message and an int status, along with the
 * message value type it receives.
 */
package unnamed;

public interface SatelliteMessageListener {
    void onMessage(SatelliteMessage message, int status);

    public static final class SatelliteMessage {
        public final String message;
        public final String sender;
        /**
         * The only mutable field; it stays false unless the three-argument constructor sets it.
         */
        public boolean isRemain;

        public SatelliteMessage(String message, String sender) {
            this.message = message;
            this.sender = sender;
        }

        public SatelliteMessage(String message, String sender, boolean isRemain) {
            this(message, sender);
            this.isRemain = isRemain;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("SatelliteMessage{message='");
            builder.append(this.message);
            builder.append("', sender='");
            builder.append(this.sender);
            builder.append("', isRemain=");
            // isRemain and the closing brace are passed to ToStringHelper.appendLast to finish the
            // string.
            return com.amap.api.services.a.ToStringHelper.appendLast(builder, this.isRemain, '}');
        }
    }
}
