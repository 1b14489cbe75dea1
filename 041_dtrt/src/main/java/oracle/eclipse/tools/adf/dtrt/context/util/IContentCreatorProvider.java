package oracle.eclipse.tools.adf.dtrt.context.util;

/**
 * Gives the content creators of a type.
 */
public interface IContentCreatorProvider {

	/**
	 * @return a new creator of the type, or <code>null</code>.
	 */
	<T extends IContentCreator> T create(Class<T> type);
}
