package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The context of the data controls of a project.
 */
public interface IDataControlContext extends IOEPEExecutableContext, IDataControlProvider {

	IDataControlContext initialize(IProject assemblyProject, IProject project, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	IDataControlContext initialize(IProject project, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	IProject getProject();

	/**
	 * @return the project when it is a model project, else <code>null</code>.
	 */
	default IProject getModelProject() {
		IProject project = getProject();
		return DTRTApplicationProjectType.getApplicationProjectType(project) == DTRTApplicationProjectType.WEB_APP_MODEL
				? project : null;
	}

	/**
	 * @return the project when it is a web (view) project, else <code>null</code>.
	 */
	default IProject getWebProject() {
		IProject project = getProject();
		return DTRTApplicationProjectType.getApplicationProjectType(project) == DTRTApplicationProjectType.WEB_APP_VIEW
				? project : null;
	}

	/**
	 * @return the data controls of the type read from the source.
	 */
	List<? extends IDataControl> getDataControls(IDescribable type, IStructure.IStructureSource source,
			IProgressMonitor monitor) throws IllegalStateException, InterruptedException, CoreException;

	Collection<? extends IDescribable> getDataControlTypes();

	/**
	 * @return the types of data controls the source can give.
	 */
	List<? extends IDescribable> getDataControlTypes(IStructure.IStructureSource source) throws CoreException;

	Collection<? extends IStructure.IStructureSource> getStructureSources(IDescribable dataControlType);

	String computeUniqueDataControlId(IDescribable type, IStructure.IStructureSource source) throws CoreException;

	boolean hasUpdateableStructure(IStructure.IStructureSource source);

	<T extends IObjectEditor> T createObjectEditor(Class<T> type, IObject object);
}
