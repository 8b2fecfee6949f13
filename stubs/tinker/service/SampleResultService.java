// Stand-in for the outside SDK class SampleResultService (not served by any registry reached here): only the members the project calls.
package tinker.service;

public class SampleResultService {
    public SampleResultService() {
    }
}
