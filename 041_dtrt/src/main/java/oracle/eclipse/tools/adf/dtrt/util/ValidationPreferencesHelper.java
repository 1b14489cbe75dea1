package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Reads the validation preferences of the ADF design-time objects (instance scope of the core
 * bundle).
 */
public class ValidationPreferencesHelper {

	/** Key of the preference disabling the validation. */
	public static final String VALIDATION_DISABLED = "validation.validationDisabled"; //$NON-NLS-1$

	/** Key of the preference reporting the errors as warnings. */
	public static final String REDUCE_ERRORS_TO_WARNINGS = "validation.reduceErrorsToWarnings"; //$NON-NLS-1$

	private boolean forTesting;

	public ValidationPreferencesHelper() {
	}

	/**
	 * @return a helper whose preferences are loaded.
	 */
	public static ValidationPreferencesHelper createValidationPreferencesHelper() {
		ValidationPreferencesHelper helper = new ValidationPreferencesHelper();
		helper.loadPreferences();
		return helper;
	}

	/**
	 * Prepares the preferences (defaults ...); nothing by default.
	 */
	protected void loadPreferences() {
	}

	protected boolean isForTesting() {
		return this.forTesting;
	}

	public void setForTesting(boolean forTesting) {
		this.forTesting = forTesting;
	}

	/**
	 * @return the preference node, to read or listen to.
	 */
	public IEclipsePreferences getValidationPreferences() {
		return InstanceScope.INSTANCE.getNode(DTRTUtil.PLUGIN_ID);
	}

	public boolean isValidationDisabled() {
		return getValidationPreferences().getBoolean(VALIDATION_DISABLED, false);
	}

	public boolean isReduceErrorsToWarnings() {
		return getValidationPreferences().getBoolean(REDUCE_ERRORS_TO_WARNINGS, false);
	}
}
