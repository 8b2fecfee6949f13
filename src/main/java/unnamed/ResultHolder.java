/*
 * Process-wide singleton keeping the latest config, status and data parts; setParts sorts each
 * given part into its slot by runtime type and leaves the other slots as they were.
 */
package unnamed;

public class ResultHolder {
    public ConfigPart configPart;
    public StatusPart statusPart;
    public DataPart dataPart;

    public static class Holder {
        public static final ResultHolder INSTANCE = new ResultHolder();

        public static ResultHolder getInstance() {
            return INSTANCE;
        }
    }

    public static ResultHolder getInstance() {
        return Holder.getInstance();
    }

    public ConfigPart getConfigPart() {
        return configPart;
    }

    public StatusPart getStatusPart() {
        return statusPart;
    }

    public DataPart getDataPart() {
        return dataPart;
    }

    public void setParts(ResultPart... parts) {
        // Null entries fail every instanceof and are skipped; a part of more than one type fills
        // each matching slot, and later parts overwrite earlier ones of the same type.
        for (ResultPart part : parts) {
            if (part instanceof DataPart) {
                dataPart = (DataPart) part;
            }
            if (part instanceof StatusPart) {
                statusPart = (StatusPart) part;
            }
            if (part instanceof ConfigPart) {
                configPart = (ConfigPart) part;
            }
        }
    }

}
