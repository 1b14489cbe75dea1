/*
 * Resolves a fully qualified type name through a Project's type lookup, returning null when no
 * type is found.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

class JdevUtils {

	public static Object getJavaNode(Project project, String fullyenclosedname) {

		Object element =  project.getType(fullyenclosedname);
		if(element != null){
			return element;
		}
		return null;
	}
}
