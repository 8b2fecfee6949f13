package unnamed;

/**
 * Native memory tracing: start records allocations for a scene, print writes what is still held.
 */
public interface MemoryLeakService {

    void startMemoryTrace(String scene);

    void printMemory();
}
