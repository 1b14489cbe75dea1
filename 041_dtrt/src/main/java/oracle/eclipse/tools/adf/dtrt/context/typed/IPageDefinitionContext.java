package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The context of a page definition file.
 */
public interface IPageDefinitionContext extends IOEPEExecutableContext, IDataControlProvider {

	IPageDefinitionContext initialize(IProject assemblyProject, IFile pageDefinitionFile, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	IPageDefinition getPageDefinition();

	/**
	 * @return the assembly (EAR) project the context was initialized with.
	 */
	IProject getAssemblyProject();

	/**
	 * @return the applications registering the page definition, with the sources bound to it.
	 */
	default Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications() {
		IObjectLocator locator = ObjectLocatorManager.getDefault();
		IPageDefinition pageDefinition = getPageDefinition();
		return locator != null && pageDefinition != null ? locator.getApplications(pageDefinition)
				: Collections.<IApplication, List<IPageDefinition.IBoundSource>> emptyMap();
	}

	/**
	 * @return <code>true</code> when breakpoints can be set on the objects.
	 */
	default boolean isDebugSupported() {
		return false;
	}

	/**
	 * @return the types of the objects that can be created under the parent.
	 */
	List<? extends ITypedDescribable> getCreatableTypes(IObject parent);

	List<? extends ITypedDescribable> getCreatableTypes(Class<? extends IObject> baseType);

	/**
	 * @return a new editor of the type for the object, <code>null</code> when not supported.
	 */
	default <T extends IObjectEditor> T createObjectEditor(Class<T> type, IObject object) {
		return null;
	}

	String computeUniqueId(ITypedDescribable creatableType, String baseId);

	String computeUniqueId(IObject parent, ITypedDescribable creatableType, String baseId);

	boolean canModifyId(ITypedDescribable creatableType);
}
