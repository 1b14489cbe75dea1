package oracle.eclipse.tools.adf.dtrt.el;

/**
 * The EL properties of an object and the prefix of the expressions reaching it.
 */
public interface IELMetadata extends IELPropertyProvider {

	/**
	 * @return the EL prefix (<code>bindings.id</code> ...) for the owner of the metadata.
	 */
	String getELPrefix(Object owner);
}
