package oracle.eclipse.tools.adf.dtrt.el;

/**
 * The type of an EL property or method.
 */
public interface IELType {

	/**
	 * @return the name of the type (of the collection for a collection).
	 */
	String getType();

	boolean isCollection();

	/**
	 * @return the name of the type of the elements of a collection, else <code>null</code>.
	 */
	String getElementType();
}
