package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

/**
 * Finds Java classes for the engines.
 * 
 * @see Project
 */
public abstract class JavaManager {

	public static JavaManager getJavaManager(Project project) {
		// The lookup is left to Project, which decides which manager serves the given project.
		return Project.getJavaManager(project);
	}
	
	/**
	 * Finds a <code>JavaClass</code> class handler for the given class name.
	 * 
	 * @param name name of the class
	 * 
	 * @return handle of the class
	 */
	public abstract JavaClass getClass(String name);
	
	
}
