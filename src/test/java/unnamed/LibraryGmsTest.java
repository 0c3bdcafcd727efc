/*
 * Tests Parcelable creators against hand-built parcels, the unhandled-key dispatch, task
 * continuations and listeners, request sharing and the observable value cell. The helpers field,
 * intField and read write the layout the creators read: a field header with the id in its low 16
 * bits and the size in its high 16 bits or, when those hold 0xffff, in the next int. read wraps
 * fields in an object header, puts an unknown field first and an int after the object, so each
 * creator must skip ids it does not know and stop at the object's end. The task tests use
 * TaskSource as a settable task and list-backed executors to control when queued work runs.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.response.zak;
import com.google.android.gms.internal.measurement.zzx;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.zzal;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import zalroto.accountability.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryGmsTest {
    interface Body {
        void write(Parcel p);
    }

    /** A field in the long form: id with 0xffff, then the size, then the body. */
    static void field(Parcel p, int id, Body body) {
        // High 16 bits of 0xffff mark the long form, and the 0 holds the size's place until the
        // body has been written.
        p.writeInt(0xffff0000 | id);
        p.writeInt(0);
        int start = p.dataPosition();
        body.write(p);
        int end = p.dataPosition();
        // Goes back to the size slot, 4 bytes before the body, writes the body length and returns
        // to the end; a body of one int gives size 4.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    /** A 4-byte field in the short form: the size in the header's high 16 bits. */
    static void intField(Parcel p, int id, int value) {
        // For id 1 the header is 0x00040001.
        p.writeInt((4 << 16) | id);
        p.writeInt(value);
    }

    /** Writes an object (with an unknown field 99 among its fields) and reads it with creator. */
    static Object read(Parcelable.Creator creator, Body fields) {
        Parcel p = Parcel.obtain();
        field(p, ParcelUtil.OBJECT_HEADER, q -> {
            // Field 99 comes first, so the creator must use its size to skip it.
            field(q, 99, r -> r.writeString("unknown"));
            fields.write(q);
        });
        // Written after the object to show where reading stops.
        p.writeInt(777);
        p.setDataPosition(0);
        Object object = creator.createFromParcel(p);
        assertEquals("reading stops at the object's end", 777, p.readInt());
        p.recycle();
        return object;
    }

    static Bundle bundle(String value) {
        Bundle b = new Bundle();
        b.putString("k", value);
        return b;
    }

    @Test
    public void parcelCreatorsReadWhatWasWritten() {
        // The bundle in field 2 ends up in the message.
        RemoteMessage message = (RemoteMessage) read(new RemoteMessageCreator(), p -> field(p, 2, q -> q.writeBundle(bundle("data"))));
        assertEquals("data", message.bundle.getString("k"));

        // typed lists: a count, then per entry 1 (present) or 0 (null)
        StringToIntConverter converter = (StringToIntConverter) read(new StringToIntConverterCreator(), p -> {
            intField(p, 1, 3);
            // Field 1 holds version 3; field 2 is a list of count 2 whose second entry is null.
            field(p, 2, q -> { q.writeInt(2); q.writeInt(1); q.writeInt(0); });
        });
        assertEquals(3, converter.version);
        assertEquals(2, converter.entries.size());
        assertNull(converter.entries.get(1));

        // Fields come in descending id order, so the creator goes by each id rather than by
        // position.
        zak dictionary = (zak) read(new ZakCreator(), p -> {
            field(p, 3, q -> q.writeString("key"));
            // A count of 0 gives an empty list.
            field(p, 2, q -> q.writeInt(0));
            intField(p, 1, 5);
        });
        assertEquals(5, dictionary.version);
        assertEquals("key", dictionary.key);
        assertTrue(dictionary.list.isEmpty());

        GoogleSignInOptionsExtensionParcelable extension = (GoogleSignInOptionsExtensionParcelable) read(new GoogleSignInOptionsExtensionCreator(), p -> {
            intField(p, 1, 1);
            intField(p, 2, 7);
            field(p, 3, q -> q.writeBundle(bundle("options")));
        });
        assertEquals(1, extension.version);
        assertEquals(7, extension.type);
        assertEquals("options", extension.bundle.getString("k"));

        zzx params = (zzx) read(new MeasurementParamsCreator(), p -> {
            field(p, 1, q -> q.writeLong(11L));
            field(p, 2, q -> q.writeLong(22L));
            intField(p, 3, 1);
            field(p, 4, q -> q.writeString("origin"));
            field(p, 5, q -> q.writeString("instance"));
            field(p, 6, q -> q.writeString("1.0"));
            field(p, 7, q -> q.writeBundle(bundle("extra")));
        });
        assertEquals(11L, params.a);
        assertEquals(22L, params.b);
        assertTrue(params.c);
        assertEquals(Arrays.asList("origin", "instance", "1.0"), Arrays.asList(params.d, params.e, params.f));
        assertEquals("extra", params.g.getString("k"));

        LocationSettingsStates states = (LocationSettingsStates) read(new LocationSettingsStatesCreator(), p -> {
            // id % 2 gives 1, 0, 1, 0, 1, 0 for ids 1 to 6, which read back as alternating
            // booleans.
            for (int id = 1; id <= 6; id++) {
                intField(p, id, id % 2);
            }
        });
        assertArrayEquals(new boolean[] {true, false, true, false, true, false}, states.states);

        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("fence"), PendingIntent.FLAG_IMMUTABLE);
        zzal request = (zzal) read(new GeofenceRequestCreator(), p -> {
            field(p, 1, q -> q.writeStringList(Arrays.asList("a", "b")));
            // The PendingIntent is written inside field 2 by its own writeToParcel and read back
            // equal.
            field(p, 2, q -> intent.writeToParcel(q, 0));
        });
        assertEquals(Arrays.asList("a", "b"), request.ids);
        assertEquals(intent, request.pendingIntent);
        assertEquals("an absent field keeps its default", "", request.tag);
    }

    @Test
    public void badParcelsAreRefused() {
        Parcel p = Parcel.obtain();
        // A plain field with id 1 where an object header is expected.
        field(p, 1, q -> q.writeInt(0));
        p.setDataPosition(0);
        try {
            new ZakCreator().createFromParcel(p);
            fail("not an object header");
        } catch (BadParcelableException expected) {
        }
        // Rewinds to overwrite the same parcel with a short-form object header.
        p.setDataPosition(0);
        // the object claims 4 bytes, but its field header and int take 8
        p.writeInt((4 << 16) | ParcelUtil.OBJECT_HEADER);
        intField(p, 1, 5);
        p.setDataPosition(0);
        try {
            new ZakCreator().createFromParcel(p);
            fail("read past the object's end");
        } catch (BadParcelableException expected) {
        }
        p.recycle();
    }

    @Test
    public void unhandledKeysGoToDeepestActiveViewFirstAndLastListenerFirst() {
        List<String> asked = new ArrayList<>();
        // An array so the listener lambda sees the value set later in the test.
        boolean[] parentConsumes = {false};
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(root.getContext());
        View leaf = new View(root.getContext());
        View inactive = new View(root.getContext());
        root.addView(parent);
        root.addView(inactive);
        parent.addView(leaf);
        // asked.add returns true, so "&& false" makes a listener record its call and decline the
        // key.
        listen(root, (v, e) -> asked.add("root") && false);
        // This listener would consume the key, but its view is neither active nor an ancestor of
        // the active view, so it is never asked.
        listen(inactive, (v, e) -> asked.add("inactive"));
        listen(parent, (v, e) -> asked.add("parent") && parentConsumes[0]);
        listen(leaf, (v, e) -> asked.add("leaf1") && false, (v, e) -> asked.add("leaf2") && false);
        // activeViews is static, so it is reset to hold only leaf before dispatch.
        UnhandledKeyManager.activeViews.clear();
        UnhandledKeyManager.activeViews.add(new java.lang.ref.WeakReference<>(leaf));

        // forView keeps one manager per root view.
        UnhandledKeyManager manager = UnhandledKeyManager.forView(root);
        assertSame(manager, UnhandledKeyManager.forView(root));
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertFalse(manager.handleKeyEvent(root, down));
        // Listeners are asked from the active leaf up to the root, and on each view the last one
        // added goes first.
        assertEquals(Arrays.asList("leaf2", "leaf1", "parent", "root"), asked);

        asked.clear();
        parentConsumes[0] = true;
        // Once parent consumes, root is not asked and the event counts as handled.
        assertTrue(manager.handleKeyEvent(root, down));
        assertEquals(Arrays.asList("leaf2", "leaf1", "parent"), asked);
        // The consuming view is recorded as the target for that key code.
        assertSame(parent, manager.getKeyTargets().get(KeyEvent.KEYCODE_A).get());
    }

    static void listen(View view, OnUnhandledKeyEventListenerCompat... listeners) {
        // Listeners are looked up under this tag id on each view.
        view.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>(Arrays.asList(listeners)));
    }

    static TaskSource done(Object result) {
        TaskSource task = new TaskSource();
        task.setResult(result);
        return task;
    }

    @Test
    public void continuationsRunOnTheExecutorAndForwardTheOutcome() {
        List<Runnable> queue = new ArrayList<>();
        // Holds each runnable until the test runs it, so the test decides when the continuation
        // runs.
        Executor queued = queue::add;
        TaskSource source = new TaskSource();
        TaskSource next = (TaskSource) source.continueWith(queued, t -> done(((TaskSource) t).result + "!"));
        source.setResult("a");
        // The continuation is queued, not run, so next is still incomplete.
        assertFalse(next.complete);
        queue.remove(0).run();
        assertEquals("a!", next.result);

        Executor direct = Runnable::run;
        IllegalStateException boom = new IllegalStateException("boom");
        // A direct executor runs the continuation at once; an exception it throws becomes the
        // resulting task's exception.
        assertSame(boom, ((TaskSource) done(1).continueWith(direct, t -> { throw boom; })).exception);
        // Returning null instead of a task fails the result with a NullPointerException.
        assertTrue(((TaskSource) done(1).continueWith(direct, t -> null)).exception instanceof NullPointerException);
        TaskSource canceled = new TaskSource();
        canceled.setCanceled();
        // Returning a canceled task cancels the result.
        assertTrue(((TaskSource) done(1).continueWith(direct, t -> canceled)).canceled);
    }

    @Test
    public void cancelListenerHearsOnlyCanceledTasksWhileSet() {
        List<Runnable> queue = new ArrayList<>();
        int[] told = {0};
        ConditionalDispatcher dispatcher = new ConditionalDispatcher(queue::add, () -> told[0]++);
        // A successful task queues nothing.
        dispatcher.dispatch(done("x"));
        assertTrue(queue.isEmpty());
        TaskSource canceled = new TaskSource();
        // The dispatcher is a listener, so cancelling queues one notification.
        canceled.addListener(dispatcher);
        canceled.setCanceled();
        queue.remove(0).run();
        assertEquals(1, told[0]);
        dispatcher.dispatch(canceled);
        // The delegate is cleared after the runnable is queued but before it runs, and the count
        // stays at 1, so the delegate is read when the runnable runs.
        dispatcher.delegate = null;
        queue.remove(0).run();
        assertEquals(1, told[0]);
    }

    @Test
    public void equalRequestsShareOneTaskUntilItFinishes() {
        List<TaskSource> started = new ArrayList<>();
        RequestParams params = new RequestParams();
        // Each call starts a new task and records it.
        params.client = (a, b, c, d) -> {
            TaskSource task = new TaskSource();
            started.add(task);
            return task;
        };
        // A direct executor, so the bookkeeping on completion runs inside setResult.
        RequestDeduplicator requests = new RequestDeduplicator(Runnable::run);
        Task first = requests.getOrStartRequest("sender", "scope", params);
        assertSame(first, requests.getOrStartRequest("sender", "scope", params));
        // A different scope is a different key and starts its own request.
        assertNotSame(first, requests.getOrStartRequest("sender", "other", params));
        assertEquals(2, started.size());

        started.get(0).setResult("token");
        assertEquals("token", ((TaskSource) first).result);
        // Completion removes the (sender, scope) entry, so the next equal request starts a fresh
        // task.
        assertFalse(requests.requests.containsKey(new Pair<>("sender", "scope")));
        assertNotSame(first, requests.getOrStartRequest("sender", "scope", params));
        assertEquals(3, started.size());
    }

    @Test
    public void valueCellTellsObserversEachNewVersionOnTheMainThreadOnly() throws Exception {
        ValueCell cell = new ValueCell();
        List<Object> seen = new ArrayList<>();
        cell.observe(seen::add);
        cell.setValue("a");
        cell.setValue("b");
        // Each set is delivered to the observer as it happens.
        assertEquals(Arrays.asList("a", "b"), seen);
        // Two sets leave the version at 1.
        assertEquals(1, cell.version);
        List<Object> late = new ArrayList<>();
        cell.observe(late::add);
        // A late observer gets only the current value.
        assertEquals(Arrays.asList("b"), late);

        Exception[] thrown = {null};
        // Setting from another thread throws IllegalStateException and leaves the value unchanged.
        Thread worker = new Thread(() -> {
            try {
                cell.setValue("c");
            } catch (IllegalStateException e) {
                thrown[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertNotNull(thrown[0]);
        assertEquals("b", cell.value);
    }
}
