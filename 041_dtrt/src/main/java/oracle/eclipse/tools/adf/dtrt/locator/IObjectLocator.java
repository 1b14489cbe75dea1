package oracle.eclipse.tools.adf.dtrt.locator;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Finds the ADF objects of the workspace (page definitions, applications ...) without opening an
 * editor context.
 */
public interface IObjectLocator {

	IFile getAccessibleFile(IObject object) throws IllegalArgumentException, IllegalStateException;

	IStatus validate(IObject object, IProgressMonitor monitor);

	IPageDefinition getPageDefinition(IProject assemblyProject, IFile pageDefinitionFile);

	List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, IContainer container);

	IPageDefinition getPageDefinitionForViewPage(IProject assemblyProject, IFile viewPageFile);

	/**
	 * @return the page definition of a web page, with its executables apart.
	 */
	default oracle.eclipse.tools.adf.dtrt.object.IPageDefinition getPageDefinitionForWebPage(IProject assemblyProject, IFile webPageFile) {
		IPageDefinition pageDefinition = getPageDefinitionForViewPage(assemblyProject, webPageFile);
		return pageDefinition instanceof oracle.eclipse.tools.adf.dtrt.object.IPageDefinition
				? (oracle.eclipse.tools.adf.dtrt.object.IPageDefinition) pageDefinition : null;
	}

	List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, ITaskFlowContext.ITaskFlowProxy taskFlow);

	IPageDefinition getPageDefinitionForTaskFlowActivity(IProject assemblyProject,
			ITaskFlowContext.ITaskFlowProxy taskFlow, Object activity);

	IMobileApplication getMobileApplicationForViewProject(IProject assemblyProject, IProject viewProject);

	IApplication getApplication(IProject assemblyProject, IFile applicationFile);

	/**
	 * @return the applications registering the page definition, with the sources bound to it.
	 */
	Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications(IPageDefinition pageDefinition);

	List<? extends IPageDefinition> getPageDefinitions(IApplication application);

	List<? extends IApplication> getApplications(IProject assemblyProject, IContainer container);

	boolean hasUpdateableStructure(IProject assemblyProject, IStructure.IStructureSource source);

	boolean hasUpdateableStructure(IStructure.IStructureSource source);

	/**
	 * @return the assembly project known for the project, <code>null</code> if none was found yet.
	 */
	IProject getCachedAssemblyProject(IProject project);
}
