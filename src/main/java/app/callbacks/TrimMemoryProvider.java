/*
 * Contract for adding and removing callbacks that each receive an Integer trim-memory level from
 * the implementer.
 */
package app.callbacks;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public interface TrimMemoryProvider {
  void addOnTrimMemoryListener(@NonNull Consumer<Integer> listener);

  void removeOnTrimMemoryListener(@NonNull Consumer<Integer> listener);
}
