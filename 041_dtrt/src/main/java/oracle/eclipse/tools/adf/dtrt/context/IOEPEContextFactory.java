package oracle.eclipse.tools.adf.dtrt.context;

/**
 * Creates the contexts of an ADF design-time implementation.
 */
public interface IOEPEContextFactory {

	/**
	 * @return a new context of the type, or <code>null</code> when the type is not supported.
	 */
	<T extends IOEPEContext> T createContext(Class<T> contextType);
}
