package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The context of the features of a mobile application.
 */
public interface IMobileFeatureContext extends IOEPEExecutableContext {

	/**
	 * A task flow of a feature.
	 */
	interface ITaskFlowProxy {

		String getTaskFlowId();

		IFile getTaskFlowFile();

		/**
		 * @return the AMX pages of the view activities.
		 */
		Set<? extends IFile> getAMXPageViewActivityFiles();

		Set<? extends ITaskFlowProxy> getCalledTaskFlowProxies();
	}

	/**
	 * Reads the task flows of the mobile projects.
	 */
	interface ITaskFlowProvider {

		List<? extends ManagedBeanImpl> getMobileUnboundedTaskFlowManagedBeans(IProject project);

		List<? extends ITaskFlowProxy> getMobileTaskFlows(IFile file);

		ITaskFlowProxy getMobileTaskFlow(IFile file, String taskFlowId);
	}

	/**
	 * Creates an AMX page.
	 */
	interface IAMXCreator extends IContentCreator {
		IFile getFile();
	}

	/**
	 * Creates a task flow of a feature.
	 */
	interface ITaskFlowCreator extends IContentCreator {

		void supportBoundedTaskFlow();

		void supportUnboundedTaskFlow();

		/**
		 * @return the created task flow, <code>null</code> before the creation.
		 */
		ITaskFlowProxy getTaskFlow();
	}

	/**
	 * Initializes the context for a features file.
	 */
	IMobileFeatureContext initialize(IProject assemblyProject, IFile featuresFile, ITaskFlowProvider taskFlowProvider,
			IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * Initializes the context for the features of a view project.
	 */
	IMobileFeatureContext initialize(IProject assemblyProject, IProject viewProject, ITaskFlowProvider taskFlowProvider,
			IContentCreatorProvider contentCreatorProvider, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	IFile getFeaturesFile();

	IMobileApplication getMobileApplication();

	List<? extends IMobileFeature> getMobileFeatures();

	/**
	 * @return <code>true</code> if the application registers the feature.
	 */
	boolean isRegistered(IMobileFeature feature);

	List<? extends ITypedDescribable> getCreatableTypes(Class<?> baseType);
}
