package unnamed;

/**
 * Told by LifecycleRequestFragment when the system runs low on memory.
 */
public interface MemoryTrimListener {
    /**
     * Takes no arguments, so it carries no measure of how low memory is.
     */
    void onLowMemory();
}
