/*
 * Unit-checks the library-level helpers under Robolectric: request tracking, the lifecycle
 * fragment, load-provider fallbacks, type capture, logging, activity callbacks, permissions and
 * clamping. recorder builds a dynamic proxy for a listener interface that appends each called
 * method's name to a shared list. FakeRequest is a hand-driven Request whose counters show what
 * the tracker did. The tests drive real lifecycles or direct calls, then compare the recorded
 * names, counts or returned objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.NullDecoder;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.provider.LoadProvider;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /** An object of the given interface that notes each call's method name. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, final List<String> calls) {
        // Object methods are answered here and kept out of calls. hashCode and equals use
        // identity, so a proxy can sit in sets and maps, and any other one, such as toString,
        // returns the text "recorder".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy)
                                : method.getName().equals("equals") ? (Object) (proxy == args[0]) : "recorder";
                    }
                    calls.add(method.getName());
                    // Every other call returns false for a boolean result and null otherwise. An
                    // interface method with an int or another primitive non-boolean result would
                    // therefore fail when unboxing the null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /**
     * The running flag is its whole state. begin sets it and counts, pause and clear drop it,
     * clear also counts, and isPaused is its negation. complete is set only by the test.
     */
    static class FakeRequest implements Request {
        boolean running;
        boolean complete;
        int begun;
        int cleared;

        @Override public void begin() { running = true; begun++; }
        @Override public void pause() { running = false; }
        @Override public void clear() { running = false; cleared++; }
        @Override public boolean isPaused() { return !running; }
        @Override public boolean isRunning() { return running; }
        @Override public boolean isComplete() { return complete; }
        @Override public boolean isResourceSet() { return complete; }
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isFailed() { return false; }
        @Override public void recycle() { }
    }

    @Test
    public void requestTrackerRunsPausesResumesClearsAndRestarts() {
        RequestTracker tracker = new RequestTracker();
        FakeRequest first = new FakeRequest();
        FakeRequest done = new FakeRequest();
        done.complete = true;
        // Nothing is paused yet, so both requests begin at once: first.begun and done.begun become
        // 1.
        tracker.runRequest(first);
        tracker.runRequest(done);
        assertTrue(first.isRunning());
        // Forcing done off means only its complete flag can stop resume and restart from beginning
        // it again.
        done.running = false;

        tracker.pauseRequests();
        assertFalse(first.isRunning());
        FakeRequest later = new FakeRequest();
        // While paused, a new request is tracked but not begun.
        tracker.runRequest(later);
        assertEquals(0, later.begun);

        // Resume begins first (begun 2) and later (begun 1), but skips done because it is
        // complete.
        tracker.resumeRequests();
        assertTrue(first.isRunning() && later.isRunning());
        assertEquals(1, done.begun);

        // Restart begins first once more, raising it to 3, and leaves done at 1.
        tracker.restartRequests();
        assertEquals(3, first.begun);
        assertEquals(1, done.begun);

        // Removing later drops it without clearing it. clearRequests then clears first once and
        // never touches later.
        tracker.removeRequest(later);
        tracker.clearRequests();
        assertEquals(1, first.cleared);
        assertEquals(0, later.cleared);
    }

    @Test
    public void lifecycleFragmentForwardsEventsAndNestsUnderTheRoot() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        LifecycleRequestFragment root = FragmentRetriever.getInstance().getFragment(fm);
        // A second lookup on the same manager returns the same fragment rather than adding another
        // one.
        assertSame(root, FragmentRetriever.getInstance().getFragment(fm));
        List<String> calls = new ArrayList<String>();
        // Both recorders share one list, so the final check also fixes the order across lifecycle
        // and memory events.
        root.getLifecycle().addListener(recorder(com.bumptech.glide.manager.LifecycleListener.class, calls));
        root.setRequestManager(recorder(MemoryTrimListener.class, calls));
        // Running pending transactions lets the fragment's add take effect before the lookup by
        // tag.
        fm.executePendingTransactions();
        assertSame(root, fm.findFragmentByTag(FragmentRetriever.FRAGMENT_TAG));

        LifecycleRequestFragment child = new LifecycleRequestFragment();
        fm.beginTransaction().add(child, "child").commitNow();
        // childFragments is private, so reflection reads it. A fragment added to or removed from
        // the same manager is expected to join and then leave the root's collection.
        java.lang.reflect.Field children = LifecycleRequestFragment.class.getDeclaredField("childFragments");
        children.setAccessible(true);
        assertTrue(((Collection<?>) children.get(root)).contains(child));
        fm.beginTransaction().remove(child).commitNow();
        assertFalse(((Collection<?>) children.get(root)).contains(child));

        // The expected list has no pause entry; only start, low memory, stop and destroy are
        // recorded.
        controller.get().onLowMemory();
        controller.pause().stop().destroy();
        assertEquals(java.util.Arrays.asList("onStart", "onLowMemory", "onStop", "onDestroy"), calls);
    }

    @Test
    public void registryAndRequestBuilderFallBackWhereNothingIsSet() {
        LoadProviderRegistry registry = new LoadProviderRegistry();
        DataProvider<String, File> provider = recorder(DataProvider.class, new ArrayList<String>());
        registry.register(String.class, File.class, provider);
        assertSame(provider, registry.getProvider(String.class, File.class));
        // An unregistered pair still gets a non-null provider, whose source decoder is null.
        assertNull(registry.getProvider(Integer.class, File.class).getSourceDecoder());

        final ResourceDecoder<String, String> baseDecoder = new NullDecoder<String, String>();
        final Encoder<String> baseEncoder = new NullEncoder<String>();
        LoadProvider<Integer, String, String, String> base = new LoadProvider<Integer, String, String, String>() {
            @Override public ModelLoader<Integer, String> getModelLoader() { return null; }
            @Override public ResourceTranscoder<String, String> getTranscoder() { return UnitTranscoder.get(); }
            @Override public ResourceDecoder<File, String> getCacheDecoder() { return null; }
            @Override public ResourceDecoder<String, String> getSourceDecoder() { return baseDecoder; }
            @Override public Encoder<String> getSourceEncoder() { return baseEncoder; }
            @Override public ResourceEncoder<String> getEncoder() { return NullResourceEncoder.get(); }
        };
        GenericRequestBuilder<Integer, String, String, String> builder = new GenericRequestBuilder<Integer, String, String, String>(base);
        // With nothing set on the builder, its decoder and transcoder come from base.
        assertSame(baseDecoder, builder.getSourceDecoder());
        assertSame(UnitTranscoder.get(), builder.getTranscoder());
        ResourceDecoder<String, String> ownDecoder = new NullDecoder<String, String>();
        builder.setSourceDecoder(ownDecoder);
        // The copy keeps the decoder set on the builder and still falls back to base for the
        // encoder that was never set.
        GenericRequestBuilder<Integer, String, String, String> copy = builder.copy();
        assertSame(ownDecoder, copy.getSourceDecoder());
        assertSame(baseEncoder, copy.getSourceEncoder());
    }

    @Test
    public void typeReferenceCapturesTheGenericType() {
        // The expected ArrayList<String> must match an anonymous subclass with the same argument
        // in equality and hash, and must match one rebuilt from its Type. The raw ArrayList class
        // counts as a different type.
        TypeReference<ArrayList<String>> pinned = new StringListTypeReference(null);
        assertEquals("java.util.ArrayList<java.lang.String>", pinned.toString());
        assertSame(ArrayList.class, pinned.getRawType());
        TypeReference<ArrayList<String>> other = new TypeReference<ArrayList<String>>() { };
        assertEquals(pinned, other);
        assertEquals(pinned.hashCode(), other.hashCode());
        assertEquals(pinned, TypeReference.fromType(pinned.getType()));
        assertFalse(pinned.equals(TypeReference.fromClass(ArrayList.class)));
        try {
            // A raw subclass has no type argument, so construction throws. The AssertionError
            // after it is an Error rather than a RuntimeException, so the catch cannot swallow it
            // if nothing is thrown.
            new TypeReference() { };
            throw new AssertionError("a raw subclass has no type to capture");
        } catch (RuntimeException expected) {
            assertEquals("Missing type parameter.", expected.getMessage());
        }
    }

    @Test
    public void loggerPrintsOnlyAtOrAboveItsLevelUnlessForced() {
        // At level WARN, debug and the plain INFO println are dropped and warn prints. Passing
        // true prints the INFO line anyway. ShadowLog keeps whatever reached Log.
        Logger logger = new Logger(Log.WARN);
        logger.debug("t", "quiet");
        logger.warn("t", "loud");
        logger.println(Log.INFO, "t", "skipped");
        logger.println(Log.INFO, "t", "forced", true);
        List<String> printed = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("t")) {
            printed.add(item.msg);
        }
        assertEquals(java.util.Arrays.asList("loud", "forced"), printed);
        assertFalse(new Logger().isLoggable("t", Log.DEBUG));
    }

    @Test
    public void callbacksRegistryForwardsUntilUnregistered() {
        ActivityCallbacksRegistry registry = new ActivityCallbacksRegistry(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<String>();
        // registerCallbacks returns true here. From then on, each lifecycle step of a built
        // activity is forwarded in order.
        assertTrue(registry.registerCallbacks(recorder(LifecycleListener.class, calls)));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop().destroy();
        assertEquals(java.util.Arrays.asList("onActivityCreated", "onActivityStarted", "onActivityResumed",
                "onActivityPaused", "onActivityStopped", "onActivityDestroyed"), calls);
        registry.unregisterCallbacks();
        Robolectric.buildActivity(Activity.class).setup();
        // After unregistering, a whole new activity run adds nothing, and the count stays at the
        // six events above.
        assertEquals(6, calls.size());
    }

    @Test
    public void permissionHelperChecksAndRequests() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(helper.hasCameraPermission());
        assertFalse(helper.hasLocationPermission());
        // hasPermissions needs every listed permission, so the missing location one makes it
        // false. With a null context it returns true.
        assertFalse(PermissionHelper.hasPermissions(activity, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(PermissionHelper.hasPermissions(null, Manifest.permission.ACCESS_FINE_LOCATION));

        helper.requestLocationPermission();
        // The location request goes out with code 4. The camera request below, made with the
        // rationale flag set, is expected to carry the same code and also show a toast.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        helper.requestCameraPermission();
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Camera permission needed."));
    }

    @Test
    public void clampKeepsValuesInRange() {
        // 15 is cut to the upper bound 10, -3 is raised to the lower bound 0, and 7, already
        // inside the range, comes back unchanged.
        assertEquals(10, IntMath.clamp(15, 0, 10));
        assertEquals(0, IntMath.clamp(-3, 0, 10));
        assertEquals(7, IntMath.clamp(7, 0, 10));
    }
}
