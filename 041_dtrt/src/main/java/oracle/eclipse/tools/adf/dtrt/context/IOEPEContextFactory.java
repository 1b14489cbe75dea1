package oracle.eclipse.tools.adf.dtrt.context;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * Creates the contexts of an ADF design-time implementation; a project hands it out as an app service.
 */
public interface IOEPEContextFactory extends IAppService {

	/**
	 * @return a new context of the type, or <code>null</code> when the type is not supported.
	 */
	<T extends IOEPEContext> T createContext(Class<T> contextType);
}
