/*
 * A listener that only keeps a reference to the fragment it was created for.
 */
package unnamed;

class FragmentLifecycleAdapter implements FragmentLifecycleListener {
    final LifecycleRequestFragment fragment;

    FragmentLifecycleAdapter(LifecycleRequestFragment fragment) {
        this.fragment = fragment;
    }
}
