package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * An object of a typed tree (data controls, structures, page definitions).
 * 
 * @param <C>
 *            the type of the children.
 */
public interface IStructuredTypeObject<C extends IStructuredTypeChild<?>> extends IObject {

	List<? extends C> getChildren();

	@Override
	IStructuredTypeObject<?> getParent();

	/**
	 * @return <code>true</code> when a descendant may repeat an ancestor (recursive types), so a
	 *         walk of the tree must stop somewhere.
	 */
	default boolean mayHaveRepeatedDescendants() {
		return false;
	}
}
