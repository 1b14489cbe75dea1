package oracle.eclipse.tools.adf.dtrt.context.util;

/**
 * Provides mobile objects.
 */
public interface IMobileObjectProvider {

	/** Kind of the mobile features. */
	String MOBILE_FEATURES = "mobileFeatures"; //$NON-NLS-1$
}
