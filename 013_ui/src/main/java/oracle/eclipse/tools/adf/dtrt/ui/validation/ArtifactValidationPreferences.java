package oracle.eclipse.tools.adf.dtrt.ui.validation;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.PageDefinitionMarkerManager;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;

import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Disable artifact validation preferences
 */
public class ArtifactValidationPreferences implements PropertyChangeListener {

  private IPreferenceStore preferenceStore;
  private PropertyChangeSupport pcs;

  /**
   * Working value edited through setValidationDisabled or propertyChange; it may differ from the
   * stored preference until save() runs.
   */
  private boolean disableValidationPrefValue;
  /**
   * Value last loaded or saved; isDirty() and save() compare against it to detect a pending
   * change.
   */
  private boolean savedDisablement;

  /**
   * Working and last saved value of reducing validation errors to warnings.
   */
  private boolean makeErrorsWarnings;
  private boolean savedMakeErrorsWarnings;


  /**
   * Constructs a new ArtifactValidationPreferences 
   * @param preferenceStoreToUse the preference store to use for this instance
   */
  public ArtifactValidationPreferences(IPreferenceStore preferenceStoreToUse) {
    preferenceStore = preferenceStoreToUse;
    pcs = new PropertyChangeSupport(this);
  }

  /**
   * Loads the preferences values
   */
  public void load() {
    // Registering the default first makes getBoolean return false when the key was never stored.
    preferenceStore.setDefault("validation.validationDisabled", 
                               false);
    disableValidationPrefValue = 
        preferenceStore.getBoolean("validation.validationDisabled");
    preferenceStore.setDefault(ValidationPreferencesHelper.REDUCE_ERRORS_TO_WARNINGS, false);
    makeErrorsWarnings = preferenceStore.getBoolean(ValidationPreferencesHelper.REDUCE_ERRORS_TO_WARNINGS);
    // Right after a load there is nothing pending, so isDirty() is false.
    setSavedPreferenceValues();
  }
  
  private void setSavedPreferenceValues() {
    savedDisablement = disableValidationPrefValue;
    savedMakeErrorsWarnings = makeErrorsWarnings;
  }


  /**
   * Saves changes to the preference store
   */
  public void save() {
    // A store that cannot persist is left untouched, and the saved baseline is not moved, so
    // isDirty() stays true.
    if (preferenceStore instanceof IPersistentPreferenceStore) {
      preferenceStore.setValue("validation.validationDisabled",
                               Boolean.toString(disableValidationPrefValue));
      preferenceStore.setValue(ValidationPreferencesHelper.REDUCE_ERRORS_TO_WARNINGS,
                               Boolean.toString(makeErrorsWarnings));
      
      try {
        ((IPersistentPreferenceStore)preferenceStore).save();
      } catch (IOException e) {
        // A failed write is only logged; the markers below are still updated and the baseline
        // still moves.
        DTRTUIBundle.log(e);
      }
      // Markers change only when the disablement actually flipped: re-enabling revalidates the
      // workspace, disabling clears every marker.
      if (disableValidationPrefValue != savedDisablement) {
        if (savedDisablement) {
          PageDefinitionMarkerManager.validateWorkspace();
        } else {
          PageDefinitionMarkerManager.clearAllMarkers();
        }
      }
      // Other severities need new markers while validation is on.
      else if (makeErrorsWarnings != savedMakeErrorsWarnings && !disableValidationPrefValue) {
        PageDefinitionMarkerManager.validateWorkspace();
      }
      // Moving the baseline after the marker work keeps it from repeating on the next save when
      // nothing has changed.
      setSavedPreferenceValues();
    }
  }


  /**
   * Is artifact validation disabled?
   * @return is artifact validation disabled?
   */
  public boolean isValidationDisabled() {
    return disableValidationPrefValue;
  }


  /**
   * Sets whether artifact validation is disabled?
   * @param disabled whether artifact validation is disabled
   */
  public void setValidationDisabled(boolean disabled) {
    boolean oldValue = disableValidationPrefValue;
    disableValidationPrefValue = disabled;
    // PropertyChangeSupport skips the event when old and new values are equal, so setting the same
    // value notifies no one.
    pcs.firePropertyChange("validationDisabled", oldValue, disabled);
  }


  /**
   * Resets the values to their default state
   */
  public void resetToDefaults() {
    setValidationDisabled(false);
    setMakeErrorsWarnings(false);
  }

  /**
   * Whether validation errors are reported as warnings.
   */
  public boolean isMakeErrorsWarnings() {
    return makeErrorsWarnings;
  }

  public void setMakeErrorsWarnings(boolean makeErrorsWarnings) {
    boolean oldValue = this.makeErrorsWarnings;
    this.makeErrorsWarnings = makeErrorsWarnings;
    pcs.firePropertyChange("makeErrorsWarnings", oldValue, makeErrorsWarnings);
  }


  /**
   * Adds a property change listener.
   * @param listener a property change listener
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }


  /**
   * Removes a property change listener.
   * @param listener a property change listener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }


  /**
   * Listens for changes to properties.
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    String propName = evt.getPropertyName();
    if (propName.equals("validationDisabled")) {
      // The cast assumes the event's new value is a non-null Boolean; a null would fail during
      // unboxing.
      disableValidationPrefValue = (Boolean)evt.getNewValue();
    }
  }


  /**
   * Is the preference store dirty?
   * @return Is the preference store dirty
   */
  public boolean isDirty() {
    // XOR of the two flags is true only when the working value differs from the saved one.
    return (disableValidationPrefValue ^ savedDisablement) || (makeErrorsWarnings ^ savedMakeErrorsWarnings);
  }

}
