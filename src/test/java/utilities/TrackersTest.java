/*
 * Robolectric unit tests that drive RequestTracker and TargetTracker through hand-written fakes
 * and check them only through counters, flags and the trackers' visible collections. Req counts
 * every begin, clear and pause call and lets a test flip its running and complete flags between
 * steps. Tgt appends each lifecycle callback to a shared list. The order of those entries shows
 * which targets each tracker event reached, and in what sequence.
 */
package utilities;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import app.manager.RequestTracker;
import app.manager.TargetTracker;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {

    /**
     * Fake request. Begin sets running and unsets cleared, clear does the reverse, and pause only
     * unsets running. isAnyResourceSet mirrors complete, and equivalence is identity.
     */
    static class Req implements Request {
        boolean running, complete, cleared;
        int begins, clears, pauses;
        Req(boolean running, boolean complete) { this.running = running; this.complete = complete; }
        @Override public void begin() { begins++; running = true; cleared = false; }
        @Override public void clear() { clears++; running = false; cleared = true; }
        @Override public void pause() { pauses++; running = false; }
        @Override public boolean isRunning() { return running; }
        @Override public boolean isComplete() { return complete; }
        @Override public boolean isCleared() { return cleared; }
        @Override public boolean isAnyResourceSet() { return complete; }
        @Override public boolean isEquivalentTo(Request other) { return other == this; }
    }

    @Test
    public void runWhilePausedParksUntilResumeAndRemoveOnlyClearsOwnRequests() {
        RequestTracker tracker = new RequestTracker();
        Req first = new Req(false, false);
        // The tracker is not paused yet, so it is expected to begin the request at once.
        tracker.runRequest(first);
        assertEquals(1, first.begins);

        tracker.pauseRunningRequests();
        assertEquals(1, first.pauses);
        // A request run while paused is expected not to begin. Instead it is cleared once and
        // parked in pendingRequests.
        Req parked = new Req(false, false);
        tracker.runRequest(parked);
        assertEquals(0, parked.begins);
        assertEquals(1, parked.clears);
        assertTrue(tracker.pendingRequests.contains(parked));
        // numRequests=2 shows that the parked request is tracked alongside first.
        assertTrue(tracker.toString().endsWith("{numRequests=2, isPaused=true}"));

        // Resume begins first a second time and parked for the first time, then empties pending
        // and unpauses.
        tracker.resumeRequests();
        assertEquals(2, first.begins);
        assertEquals(1, parked.begins);
        assertTrue(tracker.pendingRequests.isEmpty());
        assertFalse(tracker.paused);

        // Removing null is expected to report true.
        assertTrue(tracker.removeRequest(null));
        // This request was never run through the tracker, so removing it reports false and must
        // not clear it.
        Req stranger = new Req(true, false);
        assertFalse(tracker.removeRequest(stranger));
        assertEquals(0, stranger.clears);
        // Removal clears parked again (2 clears in total), and a second removal finds nothing.
        assertTrue(tracker.removeRequest(parked));
        assertEquals(2, parked.clears);
        assertFalse(tracker.removeRequest(parked));
        // clearRequests clears first, its first clear, and empties the tracked set.
        tracker.clearRequests();
        assertEquals(1, first.clears);
        assertTrue(tracker.requests.isEmpty());
    }

    @Test
    public void pauseAllParksRunningAndCompleteAndRestartSkipsFinishedOnes() {
        RequestTracker tracker = new RequestTracker();
        Req running = new Req(false, false);
        Req done = new Req(false, false);
        Req idle = new Req(false, false);
        tracker.runRequest(running);
        tracker.runRequest(done);
        tracker.runRequest(idle);
        // Flags are edited by hand: running stays running, done becomes complete, and idle is
        // neither running nor complete.
        done.running = false;
        done.complete = true;
        idle.running = false;

        // pauseAll is expected to clear the running and the complete request, but not idle, and to
        // park those two.
        tracker.pauseAllRequests();
        assertEquals(1, running.clears);
        assertEquals(1, done.clears);
        assertEquals(0, idle.clears);
        assertEquals(2, tracker.pendingRequests.size());

        // Pending is emptied by hand so that only what restart parks is counted.
        tracker.pendingRequests.clear();
        // The tracker is still paused, so restart touches only idle, the one neither complete nor
        // cleared. It clears and parks idle without a begin.
        tracker.restartRequests();
        assertEquals(1, idle.clears);
        assertEquals(1, idle.begins);
        assertEquals(1, running.clears);
        assertEquals(1, done.clears);
        assertEquals(1, tracker.pendingRequests.size());
        assertTrue(tracker.pendingRequests.contains(idle));

        // With the tracker unpaused and idle made uncleared again, restart begins idle (2 begins).
        // Running, left cleared, keeps its single begin.
        tracker.paused = false;
        idle.cleared = false;
        tracker.restartRequests();
        assertEquals(2, idle.begins);
        assertEquals(1, running.begins);
    }

    /**
     * Fake target that logs start, stop and destroy into a list shared by all instances; the
     * resource callbacks do nothing.
     */
    static class Tgt extends CustomTarget<Object> {
        final List<String> events;
        Tgt(List<String> events) { this.events = events; }
        @Override public void onResourceReady(Object r, Transition<? super Object> t) {}
        @Override public void onLoadCleared(Drawable p) {}
        @Override public void onStart() { events.add("start"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onDestroy() { events.add("destroy"); }
    }

    @Test
    public void targetTrackerFansOutToTrackedTargetsFromASnapshot() {
        final TargetTracker tracker = new TargetTracker();
        List<String> events = new ArrayList<>();
        List<Tgt> held = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each of the four targets removes itself from the tracker inside onStop, which
            // changes the tracked set while the stop fan-out is in progress.
            Tgt t = new Tgt(events) {
                @Override public void onStop() { super.onStop(); tracker.removeTarget(this); }
            };
            held.add(t);
            tracker.addTarget(t);
        }
        // Added and removed at once, so it must receive no callbacks.
        Tgt gone = new Tgt(events);
        tracker.addTarget(gone);
        tracker.removeTarget(gone);

        tracker.onStart();
        List<?> all = tracker.getAll();
        assertEquals(4, all.size());
        // Every target still gets stop even though each one removes itself during the call.
        tracker.onStop();
        // All targets have removed themselves by now, so destroy reaches none.
        tracker.onDestroy();
        assertEquals(List.of("start", "start", "start", "start", "stop", "stop", "stop", "stop"), events);
        // The list returned earlier by getAll still holds 4 entries after the removals, so it does
        // not track later changes.
        assertEquals(4, all.size());
        assertTrue(tracker.getAll().isEmpty());

        // After clear, gone is no longer tracked, so onDestroy adds nothing and the count stays at
        // 8.
        tracker.addTarget(gone);
        tracker.clear();
        tracker.onDestroy();
        assertEquals(8, events.size());
    }
}
