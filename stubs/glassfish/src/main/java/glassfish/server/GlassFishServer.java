/* Stand-in for the GlassFish server adapter: a plain server of a GlassFish installation's domain. */
package glassfish.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.model.ServerDelegate;

/**
 * A GlassFish server: one domain of its runtime's installation, kept with its administrator in the
 * server's instance properties (domain folder, admin name, admin port, admin password).
 */
public class GlassFishServer extends ServerDelegate {
	public static final String PROPERTIES = "generic_server_instance_properties";
	public static final String DOMAIN_PATH = "sunappserver.domainpath";
	public static final String ADMIN_NAME = "sunappserver.adminname";
	public static final String ADMIN_PORT = "sunappserver.adminserverportnumber";
	public static final String ADMIN_PASSWORD = "sunappserver.adminpassword";

	/** The installation's first domain (domain1 when there is one), its default administrator admin on port 4848. */
	public void setDefaults(IProgressMonitor monitor) {
		super.setDefaults(monitor);
		Map<String, String> p = new HashMap<>();
		File[] domains = domains(getServer().getRuntime());
		if (domains.length > 0) {
			File d = new File(domains[0].getParentFile(), "domain1");
			p.put(DOMAIN_PATH, (d.isDirectory() ? d : domains[0]).getAbsolutePath());
		}
		p.put(ADMIN_NAME, "admin");
		p.put(ADMIN_PORT, "4848");
		p.put(ADMIN_PASSWORD, "");
		setAttribute(PROPERTIES, p);
	}

	/** The domain folders (those with config/domain.xml) under the runtime's domains folder. */
	static File[] domains(IRuntime runtime) {
		if (runtime == null || runtime.getLocation() == null) {
			return new File[0];
		}
		File[] l = new File(runtime.getLocation().toFile(), "domains").listFiles(f -> new File(f, "config/domain.xml").isFile());
		if (l != null) {
			java.util.Arrays.sort(l);
		}
		return l == null ? new File[0] : l;
	}
}
