package oracle.eclipse.tools.application.common.services.variables;

/**
 * A path provider serves to translate between model objects (like a UIComponent) and files. It can also be used to 
 * get a path object that does not point to any object. 
 */
public interface IPathProvider<PATH, INPUT, CONTEXT> {

	/**
	 * @param input -   provide some information that we are trying to compute a path for
	 * @param context - The context provides us with hints about how to resolve the input.
	 * @return a PATH from the file. Returned PATH can denote a file. 
	 * Returns null if no path is available.
	 */
	PATH getPath(INPUT input, CONTEXT context);

	/**
	 * @return a path that does not point to any object. Will not return null.
	 */
	PATH getNoPath();

}
