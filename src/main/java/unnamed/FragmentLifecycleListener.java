package unnamed;

/**
 * Marks the object a LifecycleRequestFragment hands out as its child listener.
 */
public interface FragmentLifecycleListener {
}
