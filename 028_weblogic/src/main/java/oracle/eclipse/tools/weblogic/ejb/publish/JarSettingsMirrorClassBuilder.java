/*
 * Adds JarSettings values to the EJBGen class annotations. After the base class has updated them,
 * it reads the project's annotation-processor options and copies each non-empty jarSettings.*
 * option onto one weblogic.ejbgen.JarSettings annotation on the destination element. Each value is
 * stored with its declared type: an enum-like type, a Bool constant or a String.
 */
package oracle.eclipse.tools.weblogic.ejb.publish;

import com.bea.util.jam.JClass;
import com.bea.util.jam.mutable.MAnnotatedElement;
import com.bea.util.jam.mutable.MAnnotation;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.ClassDeclaration;

import java.util.Map;

import oracle.eclipse.tools.weblogic.ejb.apt.MirrorClassBuilder;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IJavaProject;

public class JarSettingsMirrorClassBuilder extends MirrorClassBuilder {

	/**
	 * Supplies both the processor options and the project location used to resolve a relative
	 * client jar path.
	 */
	protected IJavaProject project;

	public JarSettingsMirrorClassBuilder(
			AnnotationProcessorEnvironment env, IJavaProject project) {
		super(env);
		this.project = project;
	}

	protected void updateEJBGenClassAnnotations(MAnnotatedElement dest, 
			ClassDeclaration cd,
			Class ejbgenAnnClass) {
		super.updateEJBGenClassAnnotations(dest, cd, ejbgenAnnClass);
		
		Map<String, String> options = AptConfig.getProcessorOptions(project);
		for (Map.Entry<String, String> entry :options.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Options with an empty value are skipped, so they add no attribute to the annotation.
			if (value == null || value.length() == 0)
				continue;
			if (key.equals("jarSettings.createTables")) { //$NON-NLS-1$
				setCreateTable(dest, value);
			}else if (key.equals("jarSettings.disableWarning")) { //$NON-NLS-1$
				setStringValue(dest, "disableWarning", value);
			}else if (key.equals("jarSettings.ejbClientJar")) { //$NON-NLS-1$
				IPath path = new Path(value);
				// A relative value such as lib/client.jar is appended to the project's file system
				// location, and the result is stored as an OS-specific absolute path.
				if (!path.isAbsolute()){
					path = project.getProject().getLocation().append(value);
				}
				setStringValue(dest, "ejbClientJar", path.toOSString());
			}else if (key.equals("jarSettings.beanClassRedeploy")) { //$NON-NLS-1$
				setBeanClassRedeploy(dest, value);
			}
		}		
	}

	private void setCreateTable(MAnnotatedElement dest, String value) {
		setAnntationValue(dest, "createTables", value, "weblogic.ejbgen.JarSettings.CreateTables");
	}

	private void setStringValue(MAnnotatedElement dest, String key, String value) {
		setAnntationValue(dest, key, value, "java.lang.String");
	}

	private void setBeanClassRedeploy(MAnnotatedElement dest, String value) {
		setAnntationValue(dest, "enableBeanClassRedeploy", value, "weblogic.ejbgen.Constants.Bool");
	}
	
	private void setAnntationValue(MAnnotatedElement dest, String key,
			String value, String type) {
		// findOrCreateAnnotation lets every option set in the loop land on the same JarSettings
		// annotation, not on one annotation per option.
		MAnnotation ann = dest.findOrCreateAnnotation("weblogic.ejbgen.JarSettings");//$NON-NLS-1$
		// The type name is resolved through the class loader of the inherited _ctx field, because
		// setSimpleValue needs a JClass rather than a name.
		JClass jclass = _ctx.getClassLoader().loadClass(type);
		ann.setSimpleValue(key, value, jclass);		
	}
	
}
