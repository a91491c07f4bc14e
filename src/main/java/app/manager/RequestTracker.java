/*
 * Tracks image load requests and starts, pauses, restarts or clears them as a group according to
 * the paused flag. Requests are kept in a weak-keyed set, so requests no longer referenced
 * elsewhere drop out. Requests that must run again later are also held strongly in
 * pendingRequests. Each loop walks ListUtil.snapshot of the set rather than the live set while it
 * adds or removes requests.
 */
package app.manager;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.Request;
import app.stream.ListUtil;

public class RequestTracker {
  public final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  public final List<Request> pendingRequests = new ArrayList<>();

  public boolean paused;

  public boolean removeRequest(Request request) {
    if (request == null) {
      return true;
    }
    boolean isOwnedByUs = requests.remove(request);
    // Removal is tried on both collections, and the result is true if either one held the request.
    // Only then is the request cleared, so a request this tracker does not hold is left alone.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  /**
   * Clears and removes every tracked request and empties the pending list.
   */
  public void clearRequests() {
    for (Request request : ListUtil.snapshot(requests)) {
      removeRequest(request);
    }
    pendingRequests.clear();
  }

  /**
   * Pauses the tracker and clears all running or completed requests, keeping them as pending.
   */
  public void pauseAllRequests() {
    // Unlike pauseRunningRequests, completed requests are cleared as well, so their results are
    // loaded again on resume.
    paused = true;
    for (Request request : ListUtil.snapshot(requests)) {
      if (request.isRunning() || request.isComplete()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  public void pauseRunningRequests() {
    paused = true;
    for (Request request : ListUtil.snapshot(requests)) {
      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }

  public void restartRequests() {
    for (Request request : ListUtil.snapshot(requests)) {
      // Only unfinished and uncleared requests are reset. They begin again at once unless the
      // tracker is paused.
      if (!request.isComplete() && !request.isCleared()) {
        request.clear();
        if (!paused) {
          request.begin();
        } else {
          // Kept as pending until the tracker is resumed.
          pendingRequests.add(request);
        }
      }
    }
  }

  public void resumeRequests() {
    paused = false;
    for (Request request : ListUtil.snapshot(requests)) {
      // Begins every incomplete request that is not already running, whether or not it sat in
      // pendingRequests, then drops the strong references.
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  public void runRequest(Request request) {
    requests.add(request);
    if (!paused) {
      request.begin();
    } else {
      // While paused, a new request is cleared and kept pending so that resumeRequests starts it.
      request.clear();
      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
  }
}
