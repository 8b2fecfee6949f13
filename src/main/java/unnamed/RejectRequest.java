package unnamed;

/**
 * The permission request that a RejectResponse answers.
 */
public class RejectRequest {
}
