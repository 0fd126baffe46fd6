/*
 * Contract for adding and removing callbacks that receive an Android Configuration when the
 * implementer reports a configuration change.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public interface ConfigurationChangeProvider {
  void addOnConfigurationChangedListener(@NonNull Consumer<Configuration> listener);

  void removeOnConfigurationChangedListener(@NonNull Consumer<Configuration> listener);
}
