/*
 * A FormPostRequest whose content type is reported as application/json.
 */
package unnamed;

public class JsonContentType extends FormPostRequest {
    @Override
    public String getContentType() {
        return "application/json";
    }
}
