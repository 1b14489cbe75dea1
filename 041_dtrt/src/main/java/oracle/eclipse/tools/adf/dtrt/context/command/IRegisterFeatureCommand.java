/*
 * Takes the application and the feature through two chained setters that return
 * IRegisterFeatureCommand.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

/**
 * Registers a feature in a mobile application.
 */
public interface IRegisterFeatureCommand extends IContextCommand {

	IRegisterFeatureCommand setApplication(IMobileApplication application);

	/**
	 * Neither value has a getter in this interface.
	 */
	IRegisterFeatureCommand setFeature(IMobileFeature feature);
}
