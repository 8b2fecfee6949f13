// Stand-in for the face-verification SDK's VerifyContentBody, the parsed content of a verify request: only the members the project calls.
package faceverify;

import com.dtf.face.network.model.Meta;

public class VerifyContentBody {
    public Meta meta;
}
