package unnamed;

/**
 * The IM login status as the pages get it: its LoginStatus name.
 */
public class ImStatus {

    private final LoginStatus status;

    public ImStatus(LoginStatus status) {
        this.status = status;
    }

    public String getStatus() {
        return status.name();
    }
}
