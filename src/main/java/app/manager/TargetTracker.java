/*
 * Keeps a weak set of image targets and forwards the lifecycle start, stop and destroy events to
 * each one. Forwarding walks ListUtil.snapshot of the set rather than the set itself. A target
 * drops out once nothing else references it. clear only forgets the targets and does not notify
 * them.
 */
package app.manager;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.stream.ListUtil;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;

public final class TargetTracker implements LifecycleListener {
  public final Set<Target<?>> targets =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  public void clear() {
    targets.clear();
  }

  @NonNull
  public List<Target<?>> getAll() {
    // Returns the list from ListUtil.snapshot rather than the live set, so callers iterate apart
    // from later adds and removes.
    return ListUtil.snapshot(targets);
  }

  public void addTarget(@NonNull Target<?> target) {
    targets.add(target);
  }

  public void removeTarget(@NonNull Target<?> target) {
    targets.remove(target);
  }

  @Override
  public void onDestroy() {
    for (Target<?> target : ListUtil.snapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> target : ListUtil.snapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : ListUtil.snapshot(targets)) {
      target.onStop();
    }
  }
}
