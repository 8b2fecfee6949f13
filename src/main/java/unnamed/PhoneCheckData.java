package unnamed;

/**
 * The outcome of a phone number check, handed to the JS action that reports it: the number, the
 * data of the request that asked for it, and the check results (empty when there are none).
 */
public class PhoneCheckData {
    public String phoneNumber;
    public String requestData;
    public String checkResults;
}
