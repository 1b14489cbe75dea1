package oracle.eclipse.tools.adf.dtrt.object.mobile;

import org.eclipse.core.resources.IProject;

/**
 * A connection of a mobile application.
 */
public interface IMobileConnection extends IMobileObject {

	IProject getAssemblyProject();
}
