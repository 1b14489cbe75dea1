/*
 * Marker node that groups shared-library modules; it adds nothing to PublishedModule.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

public class SharedLibraryRoot extends PublishedModule {
	SharedLibraryRoot(String name, String type, PublishedModule parent) {
		super(name, type, parent);
	}
}
