package oracle.eclipse.tools.adf.dtrt.object.mobile;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

/**
 * A mobile application.
 */
public interface IMobileApplication extends IMobileObject {

	/**
	 * @return the roots of the EL expressions of the application (device, preferences ...).
	 */
	Collection<? extends ELRoot> getELRoots();

	List<? extends IURLConnection> getURLConnections();
}
