/*
 * Supplies a lazily created instance-scoped preference store. On load, it writes the model's
 * values once when the instance preferences node does not exist yet.
 */
package oracle.eclipse.tools.adf.dtrt.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.validation.ArtifactValidationPreferences;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.service.prefs.BackingStoreException;

/**
 * 
 *  Validation preferences helper backed by the instance-scoped preference store.
 */
public class UIValidationPreferencesHelper extends ValidationPreferencesHelper {
  
  private IPersistentPreferenceStore store;
  
  public UIValidationPreferencesHelper() {
    super();
  }
  
  protected void loadPreferences() {
    try {
      // This step is skipped under testing or when no preferences service is present. nodeExists
      // can throw BackingStoreException, which is logged rather than passed on.
      if (!this.isForTesting() 
          && Platform.getPreferencesService() != null
          && !(Platform.getPreferencesService().getRootNode().nodeExists("/instance/oracle.eclipse.tools.adf.dtrt"))) {
        /*inits Preference page since prefs are not defined.*/
        ArtifactValidationPreferences prefs = new ArtifactValidationPreferences(getPreferencesStore());
        // Loading and then saving persists the model's values to the instance store.
        prefs.load();
        prefs.save();
      }
    } catch (BackingStoreException e) {
      DTRTUIBundle.log(e);
    }
  }

  public IPersistentPreferenceStore getPreferencesStore() {
    // There is one store per helper, and each new helper makes its own.
    if (this.store == null) {
      this.store = new ScopedPreferenceStore(InstanceScope.INSTANCE, "oracle.eclipse.tools.adf.dtrt");
    }
    return this.store;
  }
}
