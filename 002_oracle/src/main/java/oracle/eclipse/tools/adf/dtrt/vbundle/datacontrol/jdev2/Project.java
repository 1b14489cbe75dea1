/*
 * Wraps a DTRT manager for one creatable-types walk and owns the processed-name map and result
 * list that every helper on it shares. getType resolves a name to a Java type in the manager's
 * Eclipse project. getBeanStructure fetches a bean structure and resets the structure provider for
 * it. dispose clears the manager, so it must come after the last lookup.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.adfdt.model.objects.BeanStructure;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

final class Project {

	private IDTRTManager manager;
	
	HashMap<Object,Object> _processedClassesOrTypes = new HashMap<Object,Object>();
    ArrayList<String> _creatableClasses = new ArrayList<String>();
	
    Project(IDTRTManager manager){
		this.manager = manager;
	}
	
	void dispose() {
		manager = null;
	}
	
	BeanStructure getBeanStructure(String beanpath, boolean b) {
		BeanStructure beanStructure = manager.getBeanStructure(beanpath, b);
		if(beanStructure!=null){
			// The provider is reset for the structure's URI only when a structure was actually
			// found.
			manager.getStructureProvider().reset(manager.getElementURI(beanStructure));
		}
		return beanStructure;
	}

	Object getType(String fullyenclosedname) {
		IProject project = manager.getProject();
		assert(project!=null);
		IJavaProject jproject = JavaCore.create(project);
		if(jproject!=null){
			try {
				// A CoreException from the lookup is swallowed and ends as null, the same result
				// as a type that was not found.
				return manager.getTypeHelper().findType(jproject, fullyenclosedname);
			} catch (CoreException e) {
			}
		}
		return null;
	}
}
