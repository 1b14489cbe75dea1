package oracle.eclipse.tools.adf.dtrt.object;

/**
 * A child of a typed tree.
 * 
 * @param <C>
 *            the type of the children.
 */
public interface IStructuredTypeChild<C extends IStructuredTypeChild<?>> extends IStructuredTypeObject<C> {

	/**
	 * How a child belongs to its parent.
	 */
	enum StructuredTypeChildKind {
		/** Declared by the type itself. */
		INTRINSIC,
		/** Added from outside the type (customization). */
		EXTRINSIC,
		/** Provided by the framework (built-in operations). */
		IMPLICIT,
		/** Groups other children. */
		CONTAINER;

		/**
		 * @return the kind of the object when it is a child, else <code>null</code>.
		 */
		public static StructuredTypeChildKind getKind(Object object) {
			return object instanceof IStructuredTypeChild ? ((IStructuredTypeChild<?>) object).getKind() : null;
		}
	}

	StructuredTypeChildKind getKind();
}
