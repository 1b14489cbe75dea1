/*
 * Gives read access to a mobile application and to three lists around it: feature archives,
 * external plugins and core plugins.
 */
package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;

/**
 * The context of a mobile application.
 */
public interface IMobileApplicationContext extends IOEPEExecutableContext {

	IMobileApplication getMobileApplication();

	List<? extends IMobileFeatureArchive> getMobileFeatureArchives();

	List<? extends IMobileExternalPlugin> getMobileExternalPlugins();

	/**
	 * Core plugins are typed only as IMobileChild, while the other two lists use dedicated element
	 * types.
	 */
	List<? extends IMobileChild> getMobileCorePlugins();
}
