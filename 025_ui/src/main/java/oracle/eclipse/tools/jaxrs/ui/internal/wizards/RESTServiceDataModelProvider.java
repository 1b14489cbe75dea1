/*
 * Data model behind the JAX-RS resource wizard. It declares the property names, supplies defaults,
 * offers workspace projects as the choices for the project and JPA project combos, and validates
 * each property as it changes. Validation depends on which pattern flag is on: class names are
 * checked only for the selected pattern, and the project must carry the JPA facet when the entity
 * pattern is chosen. Class lookups go through the selected project's Java model, both to reject a
 * name already in use and to confirm an Application subclass. The default operation is a
 * RESTServiceClassOperation over the same model.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.jaxrs.ui.Activator;
import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * Data model of the new JAX-RS resource wizard: the project, source folder, package and class
 * names, the resource pattern and the Application class.
 */
public class RESTServiceDataModelProvider extends AbstractDataModelProvider implements IRESTServiceConstants {

	/**
	 * Property keys that the page in this package uses as well; their string values are the keys
	 * stored in the model.
	 */
	static final String PROJECT_NAME = "IArtifactEditOperationDataModelProperties.PROJECT_NAME"; //$NON-NLS-1$
	static final String JAVA_PACKAGE = "NewJavaClassDataModel.JAVA_PACKAGE"; //$NON-NLS-1$
	static final String CLASS_NAME = "NewJavaClassDataModel.CLASS_NAME"; //$NON-NLS-1$

	/**
	 * Compared with the fully qualified names of a type's superclasses.
	 */
	private static final String APPLICATION = "javax.ws.rs.core.Application"; //$NON-NLS-1$

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Set getPropertyNames() {
		// Adds to the superclass's set, so the inherited properties stay declared.
		Set names = super.getPropertyNames();
		for (String n : new String[] { PROJECT_NAME, JAVA_PACKAGE, CLASS_NAME, PATTERN_TYPE, RESOURCE_CLASS_NAME,
				SUBRESOURCE_CLASS_NAME, SRC_FOLDER, NEWRESOURCE_TYPE, ROOT_RESOURCE_TYPE, RESOURCE_SUBRESOURCE_TYPE,
				RESOURCE_SUBRESOURCE_RESOURCE_URI_TYPE, RESOURCE_SUBRESOURCE_CLIENT_URI_TYPE, ENTITY_TYPE,
				TREE_ROOT_OBJECT, IS_RESOURCE_CLASS_NAME, APPLICATION_CLASS_PACKAGE, JPA_PROJECT_NAME,
				APPLICATION_CLASS, ENTITY_NAMES, ENTITY_FACADE_FILE_NAMES }) {
			names.add(n);
		}
		return names;
	}

	@Override
	public Object getDefaultProperty(String name) {
		// A fresh model starts on the root resource pattern with the resource-URI choice on; the
		// other pattern flags and the client-URI choice start off.
		if (ROOT_RESOURCE_TYPE.equals(name) || RESOURCE_SUBRESOURCE_RESOURCE_URI_TYPE.equals(name)) {
			return Boolean.TRUE;
		}
		if (RESOURCE_SUBRESOURCE_TYPE.equals(name) || ENTITY_TYPE.equals(name)
				|| RESOURCE_SUBRESOURCE_CLIENT_URI_TYPE.equals(name) || IS_RESOURCE_CLASS_NAME.equals(name)) {
			return Boolean.FALSE;
		}
		// Name fields start empty, so an untouched class name fails the empty checks in validate,
		// while an empty package only draws a warning.
		if (JAVA_PACKAGE.equals(name) || APPLICATION_CLASS_PACKAGE.equals(name) || CLASS_NAME.equals(name)
				|| RESOURCE_CLASS_NAME.equals(name) || SUBRESOURCE_CLASS_NAME.equals(name) || ENTITY_NAMES.equals(name)) {
			return ""; //$NON-NLS-1$
		}
		if (SRC_FOLDER.equals(name)) {
			return "src"; //$NON-NLS-1$
		}
		return super.getDefaultProperty(name);
	}

	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String name) {
		// Both combos list the accessible projects with the JAX-RS facet, and the JPA list also
		// needs the JPA facet. For example, a JAX-RS project without JPA appears only in the
		// project list, and a JPA-only project appears in neither.
		if (PROJECT_NAME.equals(name) || JPA_PROJECT_NAME.equals(name)) {
			List<DataModelPropertyDescriptor> list = new ArrayList<DataModelPropertyDescriptor>();
			for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				// the JPA project list offers the JAX-RS projects with the JPA facet, whose entities get the facade
				if (p.isAccessible() && JAXRSUtil.hasJaxrsFacetInstalled(p) && (!JPA_PROJECT_NAME.equals(name) || hasJpaFacet(p))) {
					list.add(new DataModelPropertyDescriptor(p.getName()));
				}
			}
			return list.toArray(new DataModelPropertyDescriptor[list.size()]);
		}
		return super.getValidPropertyDescriptors(name);
	}

	@Override
	public IDataModelOperation getDefaultOperation() {
		return new RESTServiceClassOperation(model);
	}

	@Override
	public IStatus validate(String name) {
		// Read once up front, because the entity flag affects both the project check and whether
		// entity names are checked.
		boolean entity = model.getBooleanProperty(ENTITY_TYPE);
		if (PROJECT_NAME.equals(name) || JPA_PROJECT_NAME.equals(name)) {
			IProject project = getProject();
			// && binds tighter than ||, so this is an error when no accessible project is chosen,
			// or when the entity pattern is on and that project lacks the JPA facet.
			if (project == null || entity && !hasJpaFacet(project)) {
				return Activator.createErrorStatus(Messages.RESTServiceDataModelProvider_selectProject);
			}
			// the facade of JPA entities goes into their JPA project, which needs the JAX-RS facet too
			if (!JAXRSUtil.hasJaxrsFacetInstalled(project)) {
				return Activator.createErrorStatus(
						NLS.bind(Messages.RESTServiceDataModelProvider_notAJAXRSEnabledProject, project.getName()));
			}
		} else if (SRC_FOLDER.equals(name)) {
			// Trimmed, so a folder of only spaces counts as missing; the package below is not
			// trimmed, and an empty package only warns because the default package is allowed.
			if (model.getStringProperty(SRC_FOLDER).trim().length() == 0) {
				return Activator.createErrorStatus(Messages.RESTServiceDataModelProvider_srcFolderMissing);
			}
		} else if (JAVA_PACKAGE.equals(name)) {
			if (model.getStringProperty(JAVA_PACKAGE).length() == 0) {
				return Activator.createWarningStatus(Messages.RESTServiceDataModelProvider_defaultPkgWarning);
			}
		} else if (CLASS_NAME.equals(name) && model.getBooleanProperty(ROOT_RESOURCE_TYPE)) {
			// The class name is checked only while the root pattern is on; with any other pattern
			// the key falls through to OK.
			String className = model.getStringProperty(CLASS_NAME);
			if (className.length() == 0) {
				return Activator.createErrorStatus(Messages.RESTServiceDataModelProvider_resourceClassNameEmpty);
			}
			return checkIfClassExists(model.getStringProperty(JAVA_PACKAGE), className);
		} else if (RESOURCE_CLASS_NAME.equals(name) || SUBRESOURCE_CLASS_NAME.equals(name)) {
			// Both names are checked whenever either one changes, so an empty or duplicate name
			// shows up while the other field is being edited. Only the field under validation is
			// looked up as an existing class. For example, container "Items" with item "Items"
			// gives the same-name error.
			if (model.getBooleanProperty(RESOURCE_SUBRESOURCE_TYPE)) {
				String container = model.getStringProperty(RESOURCE_CLASS_NAME);
				String item = model.getStringProperty(SUBRESOURCE_CLASS_NAME);
				if (container.length() == 0) {
					return Activator.createErrorStatus(Messages.RESTServiceDataModelProvider_resourceClassNameEmpty);
				}
				if (item.length() == 0) {
					return Activator.createErrorStatus(Messages.RESTServiceDataModelProvider_subResourceClassNameEmpty);
				}
				if (container.equals(item)) {
					return Activator.createErrorStatus(
							Messages.RESTServiceDataModelProvider_resourceAndSubResourceCannotHavesameName);
				}
				return checkIfClassExists(model.getStringProperty(JAVA_PACKAGE),
						RESOURCE_CLASS_NAME.equals(name) ? container : item);
			}
		} else if (ENTITY_NAMES.equals(name) && entity) {
			// Only a blank list is rejected; the names are not resolved to classes here.
			if (model.getStringProperty(ENTITY_NAMES).trim().length() == 0) {
				return Activator.createErrorStatus(Messages.RESTServiceDataModelProvider_noEntitiesSelected);
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Returns null when no name is set or the named project is missing or closed, and callers
	 * treat that as no project chosen.
	 */
	private IProject getProject() {
		String projName = WizardUtils.getProjectName(model);
		if (projName == null || projName.length() == 0) {
			return null;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		return project.isAccessible() ? project : null;
	}

	/**
	 * Any CoreException from the facet lookup counts as no facet.
	 */
	private static boolean hasJpaFacet(IProject project) {
		try {
			return FacetedProjectFramework.hasProjectFacet(project, "jpt.jpa"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	private IType findType(String pkgName, String className) {
		IProject project = getProject();
		if (project == null || className == null) {
			return null;
		}
		// A null or empty package means the default package, so the class name is used alone; for
		// example, "com.acme" and "Hello" give "com.acme.Hello".
		String fqcn = pkgName == null || pkgName.length() == 0 ? className : pkgName + "." + className; //$NON-NLS-1$
		try {
			IJavaProject jp = JavaCore.create(project);
			// A project with no Java model, or a failed lookup, yields null, and the checks then
			// treat the class as absent.
			return jp.exists() ? jp.findType(fqcn) : null;
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * An error when the class already exists in the project, else OK.
	 */
	public IStatus checkIfClassExists(String pkgName, String className) {
		IType type = findType(pkgName, className);
		// Only a found handle whose type exists counts, and the message names its fully qualified
		// name.
		if (type != null && type.exists()) {
			return Activator.createErrorStatus(
					NLS.bind(Messages.RESTServiceDataModelProvider_classNameAlreadyExists, type.getFullyQualifiedName()));
		}
		return Status.OK_STATUS;
	}

	/**
	 * OK when the existing class extends javax.ws.rs.core.Application, else an error.
	 */
	public IStatus checkIfAppClassExtendsApplication(String pkgName, String className) {
		IType type = findType(pkgName, className);
		try {
			if (type != null) {
				// The hierarchy is built without a progress monitor and only superclasses are
				// walked, so a match anywhere up the class chain is accepted, but interfaces are
				// not.
				ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
				for (IType t : hierarchy.getAllSuperclasses(type)) {
					if (APPLICATION.equals(t.getFullyQualifiedName())) {
						return Status.OK_STATUS;
					}
				}
			}
		} catch (JavaModelException e) {
			// not a known type
		}
		// A missing type, a lookup failure, or a class outside the Application chain each end
		// here, with the message bound to the simple class name.
		return Activator.createErrorStatus(NLS.bind(Messages.RESTServiceDataModelProvider_classNameAlreadyExists,
				className));
	}
}
