/*
 * Registers a singleton service that starts and prints native memory tracing through Raphael.
 * startMemoryTrace asks the router for the file manager and writes trace output into its internal
 * "memory" directory. printMemory asks Raphael to print what it has recorded.
 */
package unnamed;

import com.valdevia.android.file.api.IFileManagerService;
import com.valdevia.router.interfaces.annotation.RouterService;
import com.bytedance.raphael.Raphael;

import java.io.File;

@RouterService(
        interfaces = {
                AppLifecycleCallback.class,
                MemoryLeakService.class
        },
        priority = 3900,
        singleton = true
)
public class RaphaelMemoryService extends BaseService implements MemoryLeakService {

    public RaphaelMemoryService(AppContext environment) {
        super(environment);
    }

    @Override
    public void startMemoryTrace(String day) {
        IFileManagerService fileManagerService = ServiceLookup.getDefaultImpl(IFileManagerService.class);
        File memoryPath = fileManagerService.getInternalDir("memory");
        // Combines Raphael's MAP64 and ALLOC mode flags with two raw bit values, and passes the
        // day argument through unchanged.
        Raphael.start(Raphael.MAP64_MODE | Raphael.ALLOC_MODE | 0xf0000 | 0x400, memoryPath.getAbsolutePath(), day);
    }

    @Override
    public void printMemory() {
        Raphael.print();
    }
}
