package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.DTRTManagerFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.NotRegisteredADFElementException;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.UnexpectedRootElement;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

/**
 * Internal use only.<br>
 * OEPE version of 'Object locator' context.
 * 
 */
final class ObjectLocatorContext
	extends OEPEContextImpl
	implements IObjectLocatorContext, IManagerListener {

	/**
	 * Association between managed element and manager.
	 * 
	 * 
	 */
	private static class ADFInfo<T> {
		private IDTRTManager manager;
		private T element;

		private ADFInfo(IDTRTManager manager, T element) {
			this.manager = manager;
			this.element = element;
		}

		public IDTRTManager getManager() {
			return manager;
		}

		public T getElement() {
			return element;
		}
	}

	private List<IDTRTManager> managers = new ArrayList<IDTRTManager>();
	private IContextValidator contextValidator;

	/**
	 * @see OEPEContextImpl#OEPEContextImpl()
	 */
	public ObjectLocatorContext() {
		super();
	}

	/**
	 * @see OEPEContextImpl#doDispose()
	 */
	protected void doDispose() {
		// All access to the manager list goes through this lock, so disposal cannot race a lookup
		// that is still iterating or adding a manager.
		synchronized(managers) {
			// Dispose managers
			DTRTUtil.dispose(managers);
			// Clearing after disposal means a later lookup starts with an empty cache instead of
			// finding managers that are already disposed.
			managers.clear();
		}

		// Dispose validator
		if(contextValidator != null) {
			// The validator is built lazily, so it may never exist; setting the field to null
			// afterwards lets getValidator build a fresh one.
			contextValidator.dispose();
			contextValidator = null;
		}

		// The superclass is disposed last, so the managers and the validator are released while
		// the context's own state is still usable.
		super.doDispose();
	}

	/**
	 * @see IObjectLocatorContext#initialize(IProgressMonitor)
	 */
	public ObjectLocatorContext initialize(IProgressMonitor monitor)
		throws InterruptedException, CoreException {
		// This context needs no work that reports progress, so the monitor is marked done before
		// the generic initialization is delegated to.
		ProgressMonitorUtil.done(monitor);
		// The cast holds because initialize(this) is handed this instance.
		return initialize(this);
	}

	/**
	 * @see IObjectLocatorContext#getTranslator()
	 */
	public IObjectTranslator getTranslator() {
		return ObjectTranslator.INSTANCE;
	}

	/**
	 * @see IObjectLocatorContext#getValidator()
	 */
	public IContextValidator getValidator() {
		IContextValidator validator;

		// The lazy creation is not synchronized, so two threads calling at once could each build
		// and return a separate validator.
		if(contextValidator == null)
			contextValidator = validator = new ContextValidator(this);
		else
			validator = contextValidator;

		return validator;
	}

	/**
	 * @see IObjectLocatorContext#isKnown(IObject)
	 */
	public boolean isKnown(IObject object)
		throws IllegalStateException {

		// Manage the special case of data control child
		if(object instanceof IDataControlChild) {
			// A data control child is not registered with a manager, so the lookup is done on the
			// data control that owns it.
			object = DTRTObjectUtil.getDataControl(((IDataControlChild)object));
		}

		// Manage the special case of structured type children
		while((object instanceof IStructuredTypeChild) &&
			  (((IStructuredTypeChild)object).getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER)) {
			// Container kinds of structured type children are climbed one level at a time until a
			// non-container object is reached, since only that object can be matched to a manager.
			object = object.getParent();
		}

		// Retrieve the ADF information for the managed element
		ADFInfo<BaseElementObject> adfInfo = computeADFInfo(object);

		// Return true if the element is known
		if(adfInfo != null) {
			// Unlike the file and declaration lookups, this does not call checkInitialized and
			// never throws for an unknown object; it returns false instead.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see IObjectLocatorContext#getAccessibleFile(IObject)
	 */
	public IFile getAccessibleFile(IObject object)
		throws IllegalArgumentException, IllegalStateException {

		// Check that the OEPE context is initialized
		checkInitialized();

		// Delegate to internal method
		return doGetAccessibleFile(object, true);
	}

	/**
	 * @see IObjectLocatorContext#getAccessibleDeclarations(IObject)
	 */
	public List<? extends IFileMarker> getAccessibleDeclarations(IObject object)
		throws IllegalArgumentException, IllegalStateException {

		// Check that the OEPE context is initialized
		checkInitialized();

		// Delegate to internal method
		return doGetAccessibleDeclarations(object);
	}

	/**
	 * @see IObjectLocatorContext#getPageDefinitions(IProject, IContainer)
	 */
	public List<? extends IPageDefinition> getPageDefinitions(
		IProject assemblyProject, IContainer container) {
		// A null or workspace-root container gives an empty list, not null.
		return getObjects(assemblyProject, container, IPageDefinition.class);
	}

	/**
	 * @see IObjectLocatorContext#getPageDefinition(IProject, IFile)
	 */
	public IPageDefinition getPageDefinition(IProject assemblyProject,
											 IFile pageDefinitionFile) {

		// Check that the OEPE context is initialized
		checkInitialized();

		// Get the manager corresponding to the file's project
		IDTRTManager manager = getManager(assemblyProject,
										  pageDefinitionFile,
										  true);

		// Proceed
		if(manager != null) {
			// Create the context
			PageDefinitionContext context = createPageDefinitionContext(manager,
																		pageDefinitionFile);

			// Query it
			if(context != null)
				return context.getPageDefinition();
		}

		// Null covers a missing project, a failed manager creation and a file that could not open
		// a page definition context.
		return null;
	}

	/**
	 * @see IObjectLocatorContext#getPageDefinitionForViewPage(IProject, IFile)
	 */
	public IPageDefinition getPageDefinitionForViewPage(IProject assemblyProject,
														IFile viewPageFile) {
		// Check that the OEPE context is initialized
		checkInitialized();

		// Get the manager corresponding to the file's project
		IDTRTManager manager = getManager(assemblyProject,
										  viewPageFile,
										  true);

		// Proceed
		if(manager != null) {
			// Create the context
			WebPageContext context = createWebPageContext(manager,
														  viewPageFile);

			// Query it
			if(context != null)
				return context.getPageDefinition();
		}

		return null;
	}

	/**
	 * @see IObjectLocatorContext#getPageDefinitions(IProject, ITaskFlowContext.ITaskFlowProxy)
	 */
	public List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject,
															  ITaskFlowContext.ITaskFlowProxy taskFlow) {
		// Check that the OEPE context is initialized
		checkInitialized();

		// A null task flow gives null, not an empty list.
		if(taskFlow != null) {
			// Get the manager corresponding to the file's project
			IDTRTManager manager = getManager(assemblyProject,
											  taskFlow.getTaskFlowFile(),
											  true);

			// Proceed
			if(manager != null) {
				// Create the context
				TaskFlowContext context = createTaskFlowContext(manager,
																taskFlow);

				// Query it
				if(context != null)
					return context.getPageDefinitions();
			}
		}

		return null;
	}

	/**
	 * @see IObjectLocatorContext#getPageDefinitionForTaskFlowActivity(IProject, ITaskFlowContext.ITaskFlowProxy, Object)
	 */
	public IPageDefinition getPageDefinitionForTaskFlowActivity(IProject assemblyProject,
																ITaskFlowContext.ITaskFlowProxy taskFlow,
																Object activity) {
		// Check that the OEPE context is initialized
		checkInitialized();

		if(taskFlow != null) {
			// Get the manager corresponding to the file's project
			IDTRTManager manager = getManager(assemblyProject,
											  taskFlow.getTaskFlowFile(),
											  true);

			// Proceed
			if(manager != null) {
				// Create the context
				TaskFlowContext context = createTaskFlowContext(manager,
																taskFlow);

				// Query it
				if(context != null)
					return context.getPageDefinition(activity);
			}
		}

		return null;
	}

	/**
	 * @see IObjectLocatorContext#getMobileApplicationForViewProject(IProject, IProject)
	 */
	public IMobileApplication getMobileApplicationForViewProject(IProject assemblyProject,
																 IProject viewProject) {
		 // Mobile applications are not supported by this context, so null is always returned.
		 return null;
	}

	/**
	 * @see IObjectLocatorContext#getApplication(IProject, IFile)
	 */
	public IApplication getApplication(IProject assemblyProject,
									   IFile applicationFile) {
		// Check that the OEPE context is initialized
		checkInitialized();

		// Get the manager corresponding to the file's project
		IDTRTManager manager = getManager(assemblyProject,
										  applicationFile,
										  true);

		// Proceed
		if(manager != null) {
			// Any failure while loading or translating is logged and turned into null, so callers
			// never see an exception from this lookup.
			try{
				// Retrieve the application
				Application adfApplication = manager.loadRegisteredApplication(applicationFile);

				// A file that is not a registered application gives null.
				if(adfApplication == null)
					return null;

				// Convert the ADF application into an IApplication
				IApplication application = getTranslator().fromADFObject(adfApplication,
																		 IApplication.class);

				// Adjust the object before returning
				return adjustObject(manager,
									application);
			} catch(Exception e) {
				// Log the exception
				DTRTvBundle.log(e);
			}
		}

		return null;
	}

	/**
	 * @see IObjectLocatorContext#getApplications(IPageDefinition)
	 */
	public Map<IApplication, List<IPageDefinition.IBoundSource>> getApplications(IPageDefinition pageDefinition) {

		// Retrieve the ADF information for the page definition
		ADFInfo<PageDefinition> adfInfo = computeADFInfo(pageDefinition);

		// Proceed
		if(adfInfo != null) {
			// Query the manager
			Map<Application, List<IPageDefinition.IBoundSource>> adfApplicationMap = adfInfo.getManager().getApplications(adfInfo.getElement());

			// Exit if empty
			if(!adfApplicationMap.isEmpty()) {
				// Create a new map which return values adjusted to this context
				Map<IApplication, List<IPageDefinition.IBoundSource>> applicationMap = new HashMap<IApplication, List<IPageDefinition.IBoundSource>>(adfApplicationMap.size());

				// Convert and adjust the keys
				for(Map.Entry<Application, List<IPageDefinition.IBoundSource>> entry : adfApplicationMap.entrySet()) {
					// Translate the application
					IApplication application = getTranslator().fromADFObject(entry.getKey(),
																			 IApplication.class);

					// Adjust the object before putting it into the map
					application = adjustObject(adfInfo.getManager(),
											   application);

					// Put it
					applicationMap.put(application,
									   entry.getValue());
				}

				// The returned map cannot be modified. Each key is a new wrapper built by the
				// translator, so it is not identical to the keys of earlier calls.
				return Collections.unmodifiableMap(applicationMap);
			}
		}

		// Unknown page definitions and page definitions with no applications both give the same
		// empty map.
		return Collections.emptyMap();
	}

	/**
	 * @see IObjectLocatorContext#getPageDefinitions(IApplication)
	 */
	public List<? extends IPageDefinition> getPageDefinitions(IApplication application) {

		// Retrieve the ADF information for the application
		ADFInfo<Application> adfInfo = computeADFInfo(application);

		// Proceed
		if(adfInfo != null) {
			// Query the manager
			List<? extends PageDefinition> adfPageDefinitions = adfInfo.getManager().getPageDefinitions(adfInfo.getElement());

			// Exit if empty
			if(!adfPageDefinitions.isEmpty()) {
				// Create a new list which return values adjusted to this context
				List<IPageDefinition> pageDefinitions = new ArrayList<IPageDefinition>(adfPageDefinitions.size());

				// Convert and adjust the elements
				for(PageDefinition adfPageDefinition : adfPageDefinitions) {

					// Convert the object
					IPageDefinition pageDefinition = getTranslator().fromADFObject(adfPageDefinition,
																				   IPageDefinition.class);

					// Adjust it
					if(pageDefinition instanceof PageDefinitionImpl)
						((PageDefinitionImpl)pageDefinition).setManager(adfInfo.getManager());

					// Adjust the object before putting it into the list
					pageDefinition = adjustObject(adfInfo.getManager(),
												  pageDefinition);

					// Put it into the list
					pageDefinitions.add(pageDefinition);
				}

				// The scope is set on each page definition here, and adjustObject sets it again;
				// both set the same context and manager.
				return Collections.unmodifiableList(pageDefinitions);
			}
		}

		// An unknown application gives an empty list, never null and never an exception.
		return Collections.emptyList();
	}

	/**
	 * @see IObjectLocatorContext#getApplications(IProject, IContainer)
	 */
	public List<? extends IApplication> getApplications(IProject assemblyProject,
														IContainer container) {
		return getObjects(assemblyProject, container, IApplication.class);
	}

	/**
	 * @see IObjectLocatorContext#hasUpdateableStructure(IStructure.IStructureSource)
	 */
	public boolean hasUpdateableStructure(IStructure.IStructureSource source) {
		// A model project has no assembly project: its own manager is asked, then disposed.
		IResource resource = (source != null) ? source.getResource() : null;
		if(resource != null) {
			try {
				IDTRTManager manager = DTRTManagerFactory.createManager(resource.getProject());
				try {
					return hasBeanStructure(manager, source);
				} finally {
					manager.dispose();
				}
			} catch(IllegalArgumentException e) {
				// not a model project
			}
		}
		return false;
	}

	/**
	 * @see IObjectLocatorContext#hasUpdateableStructure(IProject, IStructure.IStructureSource)
	 */
	public boolean hasUpdateableStructure(IProject assemblyProject,
										  IStructure.IStructureSource source) {
		return (source != null) && hasBeanStructure(getManager(assemblyProject, source.getResource(), true), source);
	}

	/**
	 * A Java type has an updateable structure when the project keeps the bean structure written
	 * for it, which a data control made from the type or using it has.
	 */
	private static boolean hasBeanStructure(IDTRTManager manager, IStructure.IStructureSource source) {
		IType type = (source instanceof IStructure.ITypeSource) ? ((IStructure.ITypeSource)source).getType() : null;
		return (manager != null) && (type != null) &&
			   (manager.getBeanStructure(type.getFullyQualifiedName(), false) != null);
	}

	/**
	 * @see IManagerListener#handleReversibleExternalChange(IDTRTManager)
	 */
	public void handleReversibleExternalChange(IDTRTManager manager) {
		// Simply reset the manager
		manager.reset();
	}

	/**
	 * @see IManagerListener#handleStructureLoading(IDTRTManager)
	 */
	public void handleStructureLoading(IDTRTManager manager) {
		// Not supported here
	}

	/**
	 * @see IManagerListener#handleStructureChange(IDTRTManager)
	 */
	public void handleStructureChange(IDTRTManager manager) {
		// Simply reset the manager's structures
		manager.resetStructures();
	}

	/**
	 * @see IObjectLocatorContext#getCachedAssemblyProject(IProject)
	 */
	public IProject getCachedAssemblyProject(IProject project) {
		// Only managers that have an assembly project are considered. If more than one manager has
		// the same project, the first one added wins.
		if(project != null) {

			// Search for a manager with the same project
			synchronized(managers) {
				for(IDTRTManager manager : managers) {
					// Check if the managed project matches
					// If true, return the assembly project if defined
					if((manager.getAssemblyProject() != null) &&
						manager.getProject().equals(project)) {
						return manager.getAssemblyProject();
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns the manager corresponding to the target project.
	 *
	 * @see IDTRTManager
	 *
	 * @param assemblyProject The parent application project
	 * @param projectResource The project or the file contained
	 * 		into the target project
	 * @param create True to create the manager if needed
	 *
	 * @return The manager corresponding to the target project,
	 * 		<code>null</code> if none has been found
	 */
	private IDTRTManager getManager(IProject assemblyProject,
									IResource projectResource,
									boolean create) {
		// A manager is keyed by the pair of assembly project and resource project, so both must be
		// present.
		if((assemblyProject == null) ||
		   (projectResource == null))
			return null;

		// Retrieve the project
		IProject project = projectResource.getProject();
		// The workspace root has no project, so a root resource ends here with null.
		if(project == null)
			return null;

		// Manage managers
		synchronized(managers) {
			// Search for a manager with the same project
			for(IDTRTManager manager : managers) {
				// Check if the managed project matches
				if(project.equals(manager.getProject())) {
					// Check if the assembly project matches
					if(assemblyProject.equals(manager.getAssemblyProject()))
						return manager;
				}
			}

			// No existing manager, create a new one if required
			if(create) {
				// The search and the creation happen under one lock, so two threads cannot both
				// create a manager for the same pair.
				try {
					// Create the new manager
					IDTRTManager manager = DTRTManagerFactory.createManager(assemblyProject,
																			project);

					// Track its change
					manager.addListener(this);

					// Add it into the cache
					managers.add(manager);

					// The context registers as a listener on the new manager, so later external
					// changes reset it through the handlers above.
					return manager;
				} catch(Exception e) {
					// Log the exception
					DTRTvBundle.log(e);
				}
			}
		}

		return null;
	}

	/**
	 * Creates a page definition context.
	 *
	 * @param manager The manager
	 * @param pageDefinitionFile The underlying file
	 *
	 * @return The page definition context
	 */
	private PageDefinitionContext createPageDefinitionContext(IDTRTManager manager,
														  	  IFile pageDefinitionFile) {
		// When the file's root element is not a page definition, or the element is not registered,
		// this is an expected outcome. It yields null without logging, even when one of those
		// errors is wrapped in a CoreException.
		try {
			// Create the OEPE context
			PageDefinitionContext context = (PageDefinitionContext)
					OEPEContextFactory.INSTANCE.createContext(IPageDefinitionContext.class);

			// Set the manager
			context.setManager(manager);

			// Initialize it
			return context.initialize(manager.getAssemblyProject(),
									  pageDefinitionFile,
									  null);
		} catch(UnexpectedRootElement e) {
			// Don't log this exception
		} catch(NotRegisteredADFElementException e) {
			// Don't log this exception
		} catch(CoreException e) {
			// Retrieve the root cause
			Throwable cause = DTRTUtil.getRootCause(e);

			// Log it only if the root cause is not one of the two exceptions above
			if(!((cause instanceof UnexpectedRootElement) ||
				 (cause instanceof NotRegisteredADFElementException))) {
				// Log the exception
				DTRTvBundle.log(e);
			}
		} catch(Exception e) {
			// Log the exception
			DTRTvBundle.log(e);
		}

		// Null is returned for both expected mismatches and logged failures.
		return null;
	}

	/**
	 * Creates a view page context.
	 *
	 * @param manager The manager
	 * @param viewPageFile The underlying file
	 *
	 * @return The view page context
	 */
	private WebPageContext createWebPageContext(IDTRTManager manager,
											   	IFile viewPageFile) {
		// Unlike the page definition case, every failure here is logged, including files that are
		// simply not view pages.
		try {
			WebPageContext context = (WebPageContext)
					OEPEContextFactory.INSTANCE.createContext(IWebPageContext.class);

			// Set the manager
			context.setManager(manager);

			// Initialize it
			return context.initialize(manager.getAssemblyProject(),
									  viewPageFile,
									  null);
		} catch(Exception e) {
			// Log the exception
			DTRTvBundle.log(e);
		}

		return null;
	}

	/**
	 * Creates a task flow context.
	 *
	 * @param manager The manager
	 * @param taskFlow The task flow proxy
	 *
	 * @return The task flow context
	 */
	private TaskFlowContext createTaskFlowContext(IDTRTManager manager,
											   	  ITaskFlowContext.ITaskFlowProxy taskFlow) {
		try {
			// Each call creates and initializes a new task flow context; nothing is cached between
			// calls.
			TaskFlowContext context = (TaskFlowContext)
					OEPEContextFactory.INSTANCE.createContext(ITaskFlowContext.class);

			// Set the manager
			context.setManager(manager);

			// Initialize it
			return context.initialize(manager.getAssemblyProject(),
									  taskFlow,
									  null);
		} catch(Exception e) {
			// Log the exception
			DTRTvBundle.log(e);
		}

		return null;
	}

	/**
	 * Returns the declarations where the data of the object are accessible.
	 *
	 * @see DTRTvUtil#getAccessibleDeclarations(IDTRTManager, IObjectTranslator, Object)
	 *
	 * @param object The object of interest
	 *
	 * @return The declarations where the object is accessible
	 *
	 * @throws IllegalStateException The context is invalid
	 * @throws IllegalArgumentException The argument is not managed
	 * 		by the current context
	 */
	private List<? extends IFileMarker> doGetAccessibleDeclarations(IObject object)
		throws IllegalStateException {

		// Retrieve the ADF information for the managed element
		ADFInfo<?> adfInfo = computeADFInfo(object);

		// Proceed
		if(adfInfo != null) {
			// The original object is passed here, not the element converted to its ADF form; only
			// the manager is taken from the lookup.
			return DTRTvUtil.getAccessibleDeclarations(adfInfo.getManager(),
													   getTranslator(),
													   object);
		} else {
			throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the file containing the data accessible through the managed object.<br>
	 * Returns <code>null</code> if the data is not accessible.
	 *
	 * @param object The managed object
	 * @param throwUnknownObjectException If true, throws an exception
	 *		 if the object is unknown
	 *
	 * @return The file containing the data accessible through the managed object,
	 * 		<code>null</code> if the data is not accessible
	 *
	 * @throws IllegalStateException The context is in an illegal state
	 * @throws IllegalArgumentException The argument is not managed
	 * 		by the current context
	 */
	private IFile doGetAccessibleFile(IObject object, boolean throwUnknownObjectException)
		throws IllegalStateException {

		// Retrieve the ADF information for the managed element
		ADFInfo<?> adfInfo = computeADFInfo(object);

		// Proceed
		if(adfInfo != null) {
			// Get the file containing the element
			IFile file = adfInfo.getManager().getElementFile(adfInfo.getElement());

			// Return it if accessible
			return adfInfo.getManager().isAccessible(file)?file:null;

		} else if(throwUnknownObjectException) {
			// Only the public entry point passes true, so an unknown object always leads to this
			// exception there.
			throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
		} else {
			return null;
		}
	}

	/**
	 * Computes the ADF information for the provided object.<br>
	 * Returns <code>null</code> if the information can't be retrieved.
	 *
	 * @param <T> The type of the ADF object
	 * @param object The object of interest
	 *
	 * @return The ADF information for the provided object,
	 * 		<code>null</code> if the information can't be retrieved
	 *
	 * @throws IllegalStateException if the context is invalid
	 */
	@SuppressWarnings("unchecked")
	private <T extends BaseElementObject> ADFInfo<T> computeADFInfo(IObject object)
		throws IllegalStateException {

		if(object != null) {
			// Translation and the manager search are both done under the lock, so the list cannot
			// change during the scan. The first manager that claims the element is used.
			synchronized(managers) {
				// Convert the object if needed
				Object adfObject = getTranslator().toADFObject(object);

				// Search for a manager managing the element
				for(IDTRTManager manager : managers) {
					// If true, return an ADFInfo containing the manager
					if(manager.isManagedElement(adfObject))
						return new ADFInfo<T>(manager, (T)adfObject);
				}
			}
		}

		return null;
	}

	/**
	 * Returns the java object corresponding to the specified type.
	 *
	 * @param <T> The type of the java objects to return
	 * @param assemblyProject The assembly project containing the manager
	 * @param container The container in which the object should be located
	 * @param objectType The type of the objects to return
	 *
	 * @return The java object corresponding to the specified type,
	 * 		an empty list if no object is found
	 */
	private <T extends IObject> List<T> getObjects(IProject assemblyProject,
                                                   IContainer container,
                                                   Class<T> objectType) {

		// Check that the OEPE context is initialized
		this.checkInitialized();

		// The object locator context doesn't manage the workspace root
		if((container == null) ||
			(container instanceof IWorkspaceRoot))
			return Collections.emptyList();

		// Get the manager corresponding to the container's project
		IDTRTManager manager = this.getManager(assemblyProject,
										  	   container,
										  	   true);

		// Proceed
		if(manager != null) {
			// Retrieve the available ADF objects
			List<?> elements = null;
			// Only applications and page definitions are listed; any other type gives an empty
			// list.
			if(objectType == IApplication.class) {
				elements = manager.getApplications();
			} else if(objectType == IPageDefinition.class) {
				elements = manager.getPageDefinitions();
			}

			// Exit if no elements have been found
			if((elements == null) ||
			   elements.isEmpty())
				return Collections.emptyList();

			// Create a new list which return values adjusted to this context
			List<T> result = new ArrayList<T>(elements.size());

			// Filter the elements
			for(Object element : elements) {
				// Convert the object
				IObject object = getTranslator().fromADFObject(element,
															   objectType);

				// Check that it is not null and that it
				// should be returned by the context
				if((object != null) &&
					((container instanceof IProject) ||
					 DTRTUtil.contains(container,
									   manager.getElementFile(element)))) {

					// Adjust the object before putting it into the list
					object = adjustObject(manager,
										  object);

					// The object should be included in the result
					result.add(objectType.cast(object));
				}
			}

			// When the container is a project, every element is kept. Otherwise an element is kept
			// only when its file is inside the container.
			return Collections.unmodifiableList(result);
		}

		return Collections.emptyList();
	}

	/**
	 * Adjust the object following this context.
	 *
	 * @param <T> The type of the returned object
	 * @param manager The manager
	 * @param object The object to adjust
	 *
	 * @return The adjusted object
	 */
	private <T extends IObject> T adjustObject(IDTRTManager manager,
											   T object) {

		// Adjust page definition
		if(object instanceof PageDefinitionImpl) {
			((PageDefinitionImpl)object).setManager(manager);
		}

		// The same instance is returned. Only page definitions change, because they are bound to
		// this context and to the manager.
		return object;
	}

	/**
	 * @see OEPEContextImpl#doFind(URI)
	 */
	protected IObject doFind(URI objectURI)
		throws Exception {
		// URI lookup is not supported, so null is always returned.
		return null;
	}

}
