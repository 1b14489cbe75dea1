/*
 * Mirrors the register command, with the same two chained setters for the application and the
 * feature.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

/**
 * Unregisters a feature from a mobile application.
 */
public interface IUnregisterFeatureCommand extends IContextCommand {

	IUnregisterFeatureCommand setApplication(IMobileApplication application);

	/**
	 * Neither value has a getter in this interface.
	 */
	IUnregisterFeatureCommand setFeature(IMobileFeature feature);
}
