package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

/**
 * Resolve the java type for a DataControlChild
 * 
 * Uses the application specific class loader
 * of the class load project or of the context's project.
 */
public class DataControlJavaTypeResolver {

	private IOEPEContext context;
	private IProject classLoadProject;
	
	/**
	 * Ctor
	 * @param context the context whose manager's project supplies the class loader
	 */
	public DataControlJavaTypeResolver(IOEPEContext context) {
		// Without a class load project the class loader comes from the context's manager project.
		this.context = context;
	}
	
	public DataControlJavaTypeResolver(IOEPEContext context, IProject classLoadProject) {
		this.context = context;
		this.classLoadProject = classLoadProject;
	}

	public Class<?> resolve(NamedDefinition namedDefinition) {
		// Types 30 and 40 are taken as attribute and accessor here; any other type, or a
		// collection accessor that is not scalar, resolves to null.
		switch (namedDefinition.getDefinitionType()) {
		case Definition.TYPE_ATTRIBUTE: // attribute
			AttributeDefinition attribute = (AttributeDefinition) namedDefinition;
			return classOrNull(attribute.getJavaTypeString());
			
		case Definition.TYPE_ACCESSOR: // accessor
			AccessorDefinition accessor = (AccessorDefinition) namedDefinition;
			if (accessor.isCollection()) {
				if (accessor.isScalarCollection()) {
					String javaTypeString = accessor.getJavaTypeString();
					return classOrNull(javaTypeString);
				}
				// a non-scalar collection has no java type to resolve
				return null;
			} else {
				// not a collection
				StructureDefinition structure = accessor.getStructure();
				// An accessor that is not a collection and has no structure falls through to null.
				if (structure != null) {
					String fullName = structure.getFullName();
					return classOrNull(fullName);
				}
			}
		}

		return null;
	}

	/**
	 * Null type names skip loading entirely; any load failure yields null rather than an
	 * exception.
	 */
	private Class<?> classOrNull(String javaTypeString) {
		if (javaTypeString == null) {
			return null;
		}
		IAppClassLoaderProvider.IClassLoader classLoader = getClassLoader();
		if (classLoader != null) {
			try {
				Class<?> loadedClass = classLoader.loadClass(javaTypeString);
				return loadedClass;
			} catch (ClassNotFoundException e) {
				if (Platform.inDebugMode()) {
					DTRTvBundle.log(e);
				}
			} catch (UnsupportedClassVersionError e) {
				if (Platform.inDebugMode()) {
					DTRTvBundle.log(e);
				}
				// logging is suppressed when not in debug mode; an unloadable class yields null
			} finally {
				// The loader is closed after every attempt, success or failure, so each call
				// obtains a fresh one.
				classLoader.close();
			}
		}
		return null;
	}
	
	/**
	 * An explicit class load project takes precedence over the context's manager project.
	 */
	private IAppClassLoaderProvider.IClassLoader getClassLoader() {
		if (classLoadProject != null) {
			return DTRTvCommonUtil.getClassLoader(classLoadProject);
		}
		// fall back to the project of the context's manager
		IDTRTManager manager = DTRTvContextUtil.getManager(context);
		if (manager != null) {
			return DTRTvCommonUtil.getClassLoader(manager.getProject());
		}
		return null;
	}

	/**
	 * Resolves the class of the elements of a collection accessor.
	 */
	public Class<?> resolveCollectionBaseType(NamedDefinition namedDefinition) {
		// Scalar collections resolve the type of their "element" attribute; other collections
		// resolve the structure's full name. Non-collections and non-accessors give null.
		if (namedDefinition != null) {
			switch (namedDefinition.getDefinitionType()) {
			case Definition.TYPE_ACCESSOR: // accessor
				AccessorDefinition accessor = (AccessorDefinition) namedDefinition;
				if (accessor.isCollection()) {
					if (accessor.isScalarCollection()) {
						// This assumes a scalar collection always has a structure; unlike the
						// other branch there is no null check.
						Definition find = accessor.getStructure().getAttributeDefinitions().find("element"); //$NON-NLS-1$
						if (find instanceof AttributeDefinition) {
							String javaTypeString = ((AttributeDefinition)find).getJavaTypeString();
							return classOrNull(javaTypeString);
						}						
					} else {
						StructureDefinition structure = accessor.getStructure();
						if (structure != null) {
							String fullName = structure.getFullName();
							return classOrNull(fullName);
						}
					}
				}
			}
		}
		return null;
	}
}
