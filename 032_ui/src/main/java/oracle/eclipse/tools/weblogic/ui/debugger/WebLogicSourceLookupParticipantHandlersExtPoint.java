/*
 * Builds, on first call, the list of source lookup participants contributed to this extension
 * point of the weblogic ui plugin, creating each one from its class attribute. The synchronized
 * getter caches the list in a static field, so every later call returns that same list and ignores
 * later registry changes.
 */
package oracle.eclipse.tools.weblogic.ui.debugger;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.util.PluginUtil;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Class that loads the WebLogicSourceLookupParticipantHandlersExtPoint extension point.
 * 
 */
public final class WebLogicSourceLookupParticipantHandlersExtPoint {
	/**
	 * Extension point id
	 */
	public static final String EXTENSION_POINT_ID = "sourceLookupParticipant";

	private static final String EL_COMPONENT_HANDLER = "sourceLookupParticipant";
	private static final String ATTR_CLASS = "class";

	/**
	 * Null until the first getHandlers call; afterwards holds the cached list, possibly empty.
	 */
	private static List<WeblogicSourceLookupParticipant> handlers = null;

	/**
	 * @return the source lookup participants contributed to the extension point
	 */
	public static synchronized List<WeblogicSourceLookupParticipant> getHandlers() {
		if ( handlers == null ) {
			handlers = new ArrayList<WeblogicSourceLookupParticipant>();
			for ( IConfigurationElement element : PluginUtil.getTopLevelElements( PluginUtil.findExtensions(
					"oracle.eclipse.tools.weblogic.ui", EXTENSION_POINT_ID ) ) ) {
				// The contributor's name serves as the bundle id, so each class is loaded from the
				// bundle that contributed it.
				String bundleId = element.getContributor().getName();
				if ( element.getName().equals( EL_COMPONENT_HANDLER ) ) {
					// A contribution for which PluginUtil throws InvalidExtensionException is
					// skipped silently, and loading continues with the rest.
					try {
						final String className = PluginUtil.findRequiredAttribute( element, ATTR_CLASS );
						WeblogicSourceLookupParticipant handler =
								PluginUtil
										.instantiate( bundleId, className, WeblogicSourceLookupParticipant.class );
						handlers.add( handler );
					} catch ( PluginUtil.InvalidExtensionException e ) {
						// Nothing to do
					}
				}
			}
		}
		// Callers receive the shared list itself.
		return handlers;
	}

}
