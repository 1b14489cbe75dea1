package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.beans.PropertyVetoException;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.ElementObjectFactory;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdt.model.objects.PageMap;
import oracle.adfdt.model.objects.PageMapEntry;
import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.LocatorUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.PropertiesElement;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Internal implementation of a {@link PersistenceManager persistence manager}.
 * <p>
 * This manager can be initialized with one of the following project types:
 * <ol>
 * <li> a web application model project
 * <li> a web application EAR project and one of its referenced web view project members.
 * </ol>
 * If the initialization project does not conform to one of the above specifications (i.e. for example, the
 * referenced web project is not a view or model project or the assembly project is not a web application EAR
 * project) an {@code IllegalArgumentException} is thrown.
 * <p>
 * When a managed file is deleted from the project, the manager removes the reference(s) to it from the registry or
 * from the application. Also, when all the references to page definitions have been removed from an application,
 * the application is deleted. Similarly, when all the references have been removed from the registry, the
 * registry itself is deleted.
 */
final class DTRTManagerImpl extends PersistenceManager {
	/** the name of the version attribute */
	static final String VERSION_ATT = "version";

	/** the version of the manager */
	static final String VERSION_VALUE = "12.01.02.0.0";

	private static final String DEFAULT_CONFIGURATION = "model.DataControls";
	private static final String DEFAULT_APPLICATION = "view.DataBindings";

	/** the prefix of the package name for generated persdef view objects */
	private static final String PDEF_PACKAGE_PREFIX = "persdef.";

	/** the bundle folder holding the built-in bean structure definitions */
	private static final String BUILT_IN_BEAN_STRUCTURES_FOLDER = "builtinBeanStructures/";

	/** the full names of the built-in bean structures */
	private static final Set<String> BUILT_IN_BEAN_STRUCTURE_FULL_NAMES;

	static {
		Set<String> set = new HashSet<String>(3);
		set.add("ReadOnlySingleValue");
		set.add("UpdateableCollection");
		set.add("UpdateableSingleValue");
		BUILT_IN_BEAN_STRUCTURE_FULL_NAMES = Collections.unmodifiableSet(set);
	}

	private IProject assemblyProject;
	private IProject project;
	private DTRTApplicationProjectType projectType;
	private IBoundSource boundSource;
	private Document viewPageDocument;

	// ---------------------------------------------------------------------------
	/**
	 * Constructor: initializes the instance given a model web project.
	 * 
	 * @param project
	 *            a non-null valid and accessible ADF model web project
	 * @throws IllegalArgumentException
	 *             if the specified project does not satisfy the conditions in the instance doc comment
	 */
	DTRTManagerImpl(final IProject project) throws IllegalArgumentException {
		super();

		projectType = DTRTApplicationProjectType.getApplicationProjectType(project);

		// Only a model project is accepted here; view projects need the assembly constructor.
		if (projectType != DTRTApplicationProjectType.WEB_APP_MODEL) {
			throw new IllegalArgumentException("The specified project is not a web application model project.");
		}

		this.project = project;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Constructor: initializes the instance given an assembly and a view project member.
	 * 
	 * @param assemblyProject
	 *            a non-null valid and accessible ADF assembly EAR project
	 * @param project
	 *            a non-null valid and accessible view project member of the assembly project
	 */
	DTRTManagerImpl(final IProject assemblyProject, final IProject project) throws IllegalArgumentException {
		super();

		// check the EAR project
		DTRTApplicationProjectType assemblyProjectType =
			DTRTApplicationProjectType.getApplicationProjectType(assemblyProject);
		if (assemblyProjectType != DTRTApplicationProjectType.WEB_APP_EAR) throw new IllegalArgumentException(String.format(
			"\'%s\' is not a web application EAR project (web project: \'%s\')", assemblyProject, project));

		// check the web project
		projectType = DTRTApplicationProjectType.getApplicationProjectType(project);
		if (projectType != DTRTApplicationProjectType.WEB_APP_VIEW) throw new IllegalArgumentException(String.format(
			"\'%s\' is not a web view project (ear project: \'%s\')", project, assemblyProject));

		// The view project must be one the EAR references, since assembly lookups later search
		// only those projects.
		if (!DTRTApplicationUtil.getAssemblyReferencedProjects(assemblyProject).contains(project)) throw new IllegalArgumentException(
			String.format("\'%s\' is not a web project referenced by the EAR project \'%s\'", project,
				assemblyProject));

		this.assemblyProject = assemblyProject;
		this.project = project;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Releases resources being used by this object and calls <code>super.dispose()</code>. This method can be called
	 * again safely.
	 */
	@Override
	public void dispose() {
		assemblyProject = null;
		project = null;
		projectType = null;
		boundSource = null;
		viewPageDocument = null;

		super.dispose();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns whether this instance is disposed.
	 * 
	 * @return whether this instance is disposed
	 */
	@Override
	public boolean isDisposed() {
		// A disposed manager is recognized by its null project, which dispose always clears.
		if (project == null) {
			return true;
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the assembly project (if initialized with an EAR and web projects) or {@code null} (if initialized
	 * with a single web project).
	 * 
	 * @return the assembly project
	 */
	@Override
	public IProject getAssemblyProject() {
		return assemblyProject;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the project type for the initialization project, which is either a web view project or a web model
	 * project.
	 * 
	 * @return the project type
	 */
	private DTRTApplicationProjectType getProjectType() {
		return projectType;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Checks if the manager is properly initialized with a web view project to allow invoking methods that assume
	 * this. It throws an {@code IllegalStateException} if the initialization project is not a web view project.
	 */
	private void checkInitilisedWithViewProject() {
		// Methods that depend on bound sources, applications or page definitions require a view
		// project; a model-only manager fails here.
		if (getProjectType() != DTRTApplicationProjectType.WEB_APP_VIEW) {
			throw new IllegalStateException(
				"To support this method the manager must be initialized with "
					+ "an EAR and web projects.");
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Checks if the manager created or loaded the specified element. It throws an {@code IllegalStateException} if
	 * this manager is not responsible for this element.
	 * 
	 * @param element
	 *            a model element
	 */
	private void checkManaged(final BaseElementObject element) {
		final boolean managed = isManagedElement(element);
		if (!managed) {
			throw new IllegalStateException("The specified element was not created " + "by this manager: " + element); //$NON-NLS-1$
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Checks whether the bound source is set. The bound source must be set and the file must exist. Otherwise an
	 * {@code IllegalStateException} is thrown.
	 * 
	 * @throws IllegalStateException
	 *             if the bound source is not set or its file does not exist
	 */
	private void checkBoundSource() {
		if (getBoundSource() == null) {
			throw new IllegalStateException("The bound source must be set.");
		}

		if (!getBoundSource().getFile().isAccessible()) {
			throw new IllegalStateException("This is not a valid source for ADF binding.");
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the project used to initialize this manager.
	 * 
	 * @return the non-null project or {@code null} if it has been disposed
	 */
	@Override
	public IProject getProject() {
		return project;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Sets the bound source if the manager is initialized with an EAR and view projects and the bound source file
	 * is accessible.
	 * <p>
	 * Setting the bound source enables new elements (such as page definitions) to be created for the bound source
	 * file.
	 * 
	 * @param boundSource
	 *            a bound source or {@code null} to prevent the manager from creating new elements
	 * @throws IllegalStateException
	 *             if the manager is not initialized with a web view project
	 * @throws IllegalArgumentException
	 *             if the specified bound source's file does not exist
	 */
	@Override
	public void setBoundSource(IBoundSource boundSource) {
		checkInitilisedWithViewProject();

		// Null is accepted so the manager can be stopped from creating elements.
		if (boundSource != null && !boundSource.getFile().isAccessible()) {
			throw new IllegalArgumentException("The bound source file must exist.");
		}

		this.boundSource = boundSource;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the bound source used by this manager. If the bound source is not initialized the manager will not be
	 * allowed to create elements (such as page definitions).
	 * <p>
	 * The bound source must be set if the manager is initialized with an EAR and web projects and {@link
	 * #getPageDefinition(Application, boolean)} is then invoked.
	 * 
	 * @return the bound source or {@code null} if it is not set
	 * @throws IllegalStateException
	 *             if the manager is not initialized with a web view project
	 */
	@Override
	public IBoundSource getBoundSource() {
		checkInitilisedWithViewProject();

		return doGetBoundSource();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Internal method: returns the bound source used by this manager.
	 * 
	 * @return the bound source or {@code null}
	 */
	@Override
	protected IBoundSource doGetBoundSource() {
		return boundSource;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Sets the view page document.
	 * 
	 * @param document
	 *            a view page document or {@code null}
	 */
	@Override
	public void setViewPageDocument(Document document) {
		checkInitilisedWithViewProject();

		this.viewPageDocument = document;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the view page document.
	 * 
	 * @return the view page document or {@code null} if not available.
	 */
	@Override
	public Document getViewPageDocument() {
		checkInitilisedWithViewProject();

		return viewPageDocument;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the usages of the specified page definition in the specified application. If the specified page
	 * definition has no usages in the application, an empty list is returned.
	 * 
	 * @param application
	 *            an application
	 * @param pageDefinition
	 *            a page definition
	 * @return an unmodifiable list of the specified page definition usages or an empty list
	 */
	private List<? extends PageDefinitionUsage> getPageDefinitionUsages(Application application,
		PageDefinition pageDefinition) {
		String fullName = pageDefinition.getFullName();

		Map<String, PageDefinitionUsage> pageDefinitionUsages = application.getPageDefinitionUsages();
		if (pageDefinitionUsages != null && !pageDefinitionUsages.isEmpty()) {
			List<PageDefinitionUsage> list = new ArrayList<PageDefinitionUsage>(pageDefinitionUsages.size());
			for (PageDefinitionUsage pageDefinitionUsage : pageDefinitionUsages.values()) {
				if (fullName.equals(pageDefinitionUsage.getPath())) {
					list.add(pageDefinitionUsage);
				}
			}

			if (!list.isEmpty()) {
				return Collections.unmodifiableList(list);
			}
		}

		return Collections.emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the registered web page bound sources (if any) for the specified page definition in the specified
	 * application. These bound sources are computed with the help of the page map of the application whose entries
	 * determine the bound sources (one per entry) via the page definition usage ID in the page map entry.
	 * 
	 * @param application
	 *            an application
	 * @param pageDefinition
	 *            a page definition
	 * @param boundSourcePaths
	 *            the paths of the bound sources already registered
	 * @return the list of registered bound sources, an empty list if the application uses the page definition but
	 *         has no new bound sources for it, or {@code null} if the application does not use the page definition
	 */
	private List<IBoundSource> computeRegisteredBoundSources(Application application,
		PageDefinition pageDefinition, Set<String> boundSourcePaths) {
		String fullName = pageDefinition.getFullName();

		// check the application page definition usages
		Map<String, PageDefinitionUsage> pageDefinitionUsages = application.getPageDefinitionUsages();
		if (pageDefinitionUsages != null && !pageDefinitionUsages.isEmpty()) {
			List<IBoundSource> boundSources = null;

			PageMap pageMap = application.getPageMap();
			boolean usesPageDefinition = false;

			for (PageDefinitionUsage pageDefinitionUsage : pageDefinitionUsages.values()) {
				if (fullName.equals(pageDefinitionUsage.getPath())) {
					String usageId = pageDefinitionUsage.getId();
					if (usageId != null) {
						// A usage with an ID but no page map still counts as a use of the page
						// definition, so an empty list rather than null is returned.
						if (pageMap == null) {
							return Collections.emptyList();
						}

						usesPageDefinition = true;

						for (PageMapEntry entry : pageMap.getEntries()) {
							if (usageId.equals(entry.getPageDefinitionId())) {
								String path = entry.getPath();
								// The shared path set removes bound sources already reported for
								// earlier applications, so each page path appears at most once
								// across the whole result.
								if (path != null && boundSourcePaths.add(path)) {
									if (boundSources == null) {
										boundSources = new ArrayList<IBoundSource>(5);
									}

									IBoundSource boundSource =
										BoundSourceUtil.createBoundSource(getProject(), path,
											IBoundSource.BoundSourceType.WEB_PAGE,
											DTRTvContextUtil.SUPPORTED_WEB_PAGE_BOUND_SOURCE_SUB_TYPES);

									if (boundSource != null) {
										// The manager's own bound source is moved to the front of
										// this application's list; the others keep page map order.
										if (boundSource.equals(this.boundSource)) {
											boundSources.add(0, boundSource);
										} else {
											boundSources.add(boundSource);
										}
									}
								}
							}
						}
					}
				}
			}

			if (boundSources != null) {
				return Collections.unmodifiableList(boundSources);
			}

			// An empty list means the application uses the page definition but adds no new bound
			// sources; null means it does not use it at all, and callers treat those differently.
			if (usesPageDefinition) {
				return Collections.emptyList();
			}
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the list of the registered bound sources which use the specified page definition.
	 * <p>
	 * All the registered applications are iterated and for each of them the registered bound sources using the
	 * specified page definition are computed. The returned bound sources are in the same order that they appear in
	 * the page map of each application. However, if the bound source associated to the manager is used by the
	 * specified page definition it appears first within the sources of its application.
	 * <p>
	 * Note: the manager must be initialized with a web view project.
	 * 
	 * @param pageDefinition
	 *            a page definition
	 * @return the list of registered bound sources which use the specified page definition or an empty list
	 */
	@Override
	public List<? extends IBoundSource> computeRegisteredBoundSources(PageDefinition pageDefinition) {
		if (pageDefinition != null) {
			checkInitilisedWithViewProject();

			Set<String> boundSourcePaths = new HashSet<String>(5);
			List<IBoundSource> boundSources = new ArrayList<IBoundSource>(5);

			String fullName = pageDefinition.getFullName();
			if (fullName != null) {
				for (Application application : getApplications()) {
					List<IBoundSource> sources =
						computeRegisteredBoundSources(application, pageDefinition, boundSourcePaths);

					if (sources != null) {
						boundSources.addAll(sources);
					}
				}

				if (!boundSources.isEmpty()) {
					return Collections.unmodifiableList(boundSources);
				}
			}
		}

		return Collections.emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Loads the specified registered element and adds it to the managed set of elements, and returns it. If the
	 * element is already managed it is returned directly.
	 * 
	 * @param elementType
	 *            a model element type
	 * @param uri
	 *            a URI to a model element file
	 * @return the loaded element or {@code null} if the element type or URI is {@code null}
	 * @throws Exception
	 *             if an error occurs while initializing the element
	 * @throws FileNotFoundException
	 *             if the specified file is not accessible
	 * @throws IllegalArgumentException
	 *             if an application or page definition file is not located in the view project
	 * @throws IllegalStateException
	 *             if the element cannot be loaded or has no valid full name
	 */
	public <E> E loadRegisteredElement(ElementType<E> elementType, URI uri) throws Exception {
		if (elementType != null && uri != null) {
			// check this element is already managed
			E element = getElement(elementType, uri);

			if (element == null) {
				IFile file = ElementData.computeElementFile(elementType, uri);

				if (!isAccessible(file)) {
					throw new FileNotFoundException(file.getFullPath().toString());
				}

				// Applications and page definitions must come from the view project; other element
				// types may come from any project.
				if (elementType == ElementType.APPLICATION || elementType == ElementType.PAGE_DEFINITION) {
					checkInitilisedWithViewProject();

					// check: view file
					if (!getProject().equals(file.getProject())) {
						throw new IllegalArgumentException(
							String.format(
								"The file must be located in the view project used to initialize the manager%n(view project: \'%s\', file: \'%s\')",
								getProject().getFullPath(), file.getFullPath()));
					}
				}

				E loadedElement = initializeElement(elementType, file, false);

				if (loadedElement == null) {
					throw new IllegalStateException(String.format("Unable to load the \'%s\' from \'%s\'.", elementType
						.getType().getSimpleName(), file.getFullPath()));
				}

				String fullName = ElementType.getFullName(loadedElement);

				// validate full name
				if (DTRTUtil.isEmpty(ElementType.getFullName(loadedElement))) {
					throw new IllegalStateException(String.format("Invalid \'%s\' in \'%s\'.", elementType.getType()
						.getSimpleName(), file.getFullPath()));
				}

				Object managedElement;

				// the cases follow the element type ordinals
				switch (elementType.ordinal()) {
				case ElementType.REGISTRY_ORDINAL:
				case ElementType.WEB_APPLICATION_ORDINAL:
					// element types without a lookup by full name are managed as loaded
					manage(loadedElement);
					managedElement = loadedElement;
					break;

				case ElementType.CONFIGURATION_ORDINAL:
					managedElement = getConfiguration(fullName, false);
					break;

				case ElementType.APPLICATION_ORDINAL:
					managedElement = getApplication(fullName, false);
					break;

				case ElementType.BEAN_STRUCTURE_ORDINAL:
					managedElement = getBeanStructure(fullName, false);
					break;

				case ElementType.PAGE_DEFINITION_ORDINAL:
					managedElement = getPageDefinition(fullName, false);
					break;

				case ElementType.PDEF_VIEW_OBJECT_ORDINAL:
					managedElement = getViewObject(fullName, false);
					break;

				case ElementType.PROPERTIES_ELEMENT_ORDINAL:
					managedElement = getPropertiesElement(fullName, false);
					break;

				default:
					managedElement = null;
					break;
				}

				// The by-name lookups may return an element other than the one just loaded, for
				// example one from the manager project that is already managed; that managed
				// instance is the one returned.
				element = elementType.getType().cast(managedElement);
			}

			return element;
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Loads the registered page definition with the specified file and adds it to the managed set of elements, and
	 * returns it or {@code null} if the file is {@code null}.
	 * 
	 * @param pageDefinitionFile
	 *            a page definition file
	 * @return the loaded page definition
	 * @throws Exception
	 *             if an error occurs while initializing the page definition
	 */
	@Override
	public PageDefinition loadRegisteredPageDefinition(IFile pageDefinitionFile) throws Exception {
		if (pageDefinitionFile != null) {
			return loadRegisteredElement(ElementType.PAGE_DEFINITION, DTRTUtil
				.toPlatformResourceURI(pageDefinitionFile));
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Loads the registered page definition with the specified URI and adds it to the managed set of elements, and
	 * returns it.
	 * 
	 * @param pageDefinitionURI
	 *            a URI to a page definition file
	 * @return the loaded page definition
	 * @throws Exception
	 *             if an error occurs while initializing the page definition
	 */
	@Override
	public PageDefinition loadRegisteredPageDefinition(URI pageDefinitionURI) throws Exception {
		return loadRegisteredElement(ElementType.PAGE_DEFINITION, pageDefinitionURI);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Loads the registered application with the specified file and adds it to the managed set of elements, and
	 * returns it or {@code null} if the file is {@code null}.
	 * 
	 * @param applicationFile
	 *            an application file
	 * @return the loaded application
	 * @throws Exception
	 *             if an error occurs while initializing the application
	 */
	@Override
	public Application loadRegisteredApplication(IFile applicationFile) throws Exception {
		if (applicationFile != null) {
			return loadRegisteredElement(ElementType.APPLICATION, DTRTUtil.toPlatformResourceURI(applicationFile));
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the page definition matching the bound source of this manager. The application is retrieved (or
	 * created if {@code create} is {@code true}) with {@link #getApplication(boolean)} and the page definition is
	 * then retrieved (or created) with {@link #getPageDefinition(Application, boolean)}.
	 * 
	 * @param create
	 *            if {@code true} the application, the page definition and/or its usage will be created if not
	 *            available
	 * @return the page definition or {@code null} if it is not available and {@code create} is {@code false}
	 * @see #setBoundSource(IBoundSource)
	 * @see #computeUniquePageDefinitionFullName()
	 */
	@Override
	public PageDefinition getPageDefinition(boolean create) {
		checkInitilisedWithViewProject();

		// check the bound source is set and is accessible
		checkBoundSource();

		// try to retrieve an existing page definition
		Application application = getApplication(create);

		return application != null ? getPageDefinition(application, create) : null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the registered applications where the specified page definition is used.
	 * <p>
	 * This is done by looking at the page definition usages in each of the registered applications and locating a
	 * usage with the same full name. If such a usage exists the list of registered bound sources that use the page
	 * definition is computed using the page map of the application.
	 * <p>
	 * Note1: the manager must be initialized with a web view project.
	 * <p>
	 * Note2: if the manager did not previously create or load the specified page definition an empty map is
	 * returned.
	 * 
	 * @param pageDefinition
	 *            a page definition
	 * @return an unmodifiable map of the applications which use the specified page definition to their bound
	 *         sources or an empty map
	 */
	@Override
	public Map<Application, List<IBoundSource>> getApplications(PageDefinition pageDefinition) {
		checkInitilisedWithViewProject();

		// An unmanaged page definition yields an empty map rather than a lookup of its usages.
		if (isManagedElement(pageDefinition)) {
			Map<Application, List<IBoundSource>> map = new LinkedHashMap<Application, List<IBoundSource>>(5);

			String fullName = pageDefinition.getFullName();
			if (fullName != null) {
				Set<String> boundSourcePaths = new HashSet<String>(5);

				// check the applications with the same page definition
				for (Application application : getApplications()) {
					PageDefinitionUsage usage = application.getPageDefinitionUsageWithPath(fullName);

					if (usage != null) {
						List<IBoundSource> boundSources =
							computeRegisteredBoundSources(application, pageDefinition, boundSourcePaths);

						if (boundSources != null) {
							// found a usage of the page definition: add the application with its bound sources
							map.put(application, boundSources);
						}
					}
				}

				if (!map.isEmpty()) {
					return Collections.unmodifiableMap(map);
				}
			}
		}

		return Collections.emptyMap();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the data controls defined in the configurations of the registries. The list is unmodifiable.
	 * 
	 * @return a list of the defined data controls
	 */
	@Override
	public List<? extends DataControl> getDataControls() {
		return Collections.unmodifiableList(findDataControls(null, null));
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the ADFm registries. If none is managed yet, the registry files are located and loaded.
	 * 
	 * @return a list of the registries or an empty list
	 */
	public List<ADFmRegistry> getRegistries() {
		List<ADFmRegistry> registries = getManagedElements(ElementType.REGISTRY);

		// Registries are located and loaded only when none is managed yet; once one is managed,
		// files added later are picked up through resource deltas instead.
		if (registries.isEmpty()) {
			final List<IFile> registryFiles =
				LocatorUtil.getADFmRegistryFiles(getAssemblyProject(), getProject());

			registries = new ArrayList<ADFmRegistry>(registryFiles.size());

			// search for one per registry file
			for (IFile registryFile : registryFiles) {
				ADFmRegistry registry = getRegistry(registryFile, false);

				if (registry != null) {
					registries.add(registry);
				}
			}

			// An empty list is returned as is, so callers must not rely on it being unmodifiable.
			if (!registries.isEmpty()) {
				registries = Collections.unmodifiableList(registries);
			}

			return registries;
		}

		return registries;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Checks the created files for the project ADFm registries and manages any new one.
	 * 
	 * @param rootDelta
	 *            a resource delta
	 * @return {@code true} if this method triggered managing new registries
	 */
	@Override
	protected boolean manageNewADFmRegistries(final IResourceDelta rootDelta) {
		boolean managed = false;

		// check the project is accessible
		if (getProject().isAccessible()) {
			// get the project registry files (there could be more than one)
			List<IFile> registryFiles =
				LocatorUtil.getADFmRegistryFiles(getAssemblyProject(), getProject());

			// check each of the registries
			for (IFile registryFile : registryFiles) {
				managed |= manageNewADFmRegistry(rootDelta, registryFile);
			}
		}

		return managed;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Manages the specified registry if it is not yet managed and its file was added.
	 * 
	 * @param rootDelta
	 *            a resource delta
	 * @param registryFile
	 *            a registry file
	 * @return {@code true} if this method triggered managing a new registry
	 */
	private boolean manageNewADFmRegistry(IResourceDelta rootDelta, IFile registryFile) {
		// check the registry is not yet managed
		if (registryFile != null && getManagedRegistry(registryFile) == null) {
			final IResourceDelta resourceDelta = rootDelta.findMember(registryFile.getFullPath());

			// Only an ADDED delta for the registry file triggers managing it; changes to existing
			// files are ignored here.
			if (resourceDelta != null && resourceDelta.getKind() == IResourceDelta.ADDED) {
				if (getRegistry(registryFile, false) != null) {
					return true;
				}
			}
			// the delta does not add the file
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns a managed registry with the same file as the specified file or {@code null} if none is found.
	 * 
	 * @param file
	 *            a registry file
	 * @return the first registry found with the same file as the specified file or {@code null}
	 */
	private ADFmRegistry getManagedRegistry(IFile file) {
		if (file != null) {
			for (ADFmRegistry registry : getManagedElements(ElementType.REGISTRY)) {
				if (file.equals(registry.getFile())) {
					return registry;
				}
			}

			return null;
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the project's ADFm registry or {@code null} if it is not available and {@code create} is {@code false}.
	 * 
	 * @param create
	 *            if {@code true} the registry will be created
	 * @return the project's ADFm registry or {@code null}
	 */
	ADFmRegistry getLocalRegistry(boolean create) {
		// get the project registry file
		if (!getRegistries().isEmpty()) {
			// Only the first registry is checked for being local; if it belongs to another
			// project, the local one is resolved again from its file.
			final ADFmRegistry registry = getRegistries().get(0);
			if (isLocalRegistry(registry)) {
				return registry;
			}
		}

		// The first located registry file is taken as the local one; this assumes the locator
		// always returns at least one file.
		final IFile registryFile =
			LocatorUtil
				.getADFmRegistryFiles(getAssemblyProject(), getProject())
				.get(0);

		return getRegistry(registryFile, create);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns whether the local registry is being created or deleted.
	 * 
	 * @return {@code true} if the local registry file is not accessible yet or is about to be deleted, {@code false}
	 *         otherwise
	 */
	@Override
	public boolean isCreatingOrDeletingLocalRegister() {
		final ADFmRegistry registry = getLocalRegistry(false);

		// An existing local registry whose file is not yet accessible counts as being created.
		if (registry != null) {
			return !isAccessible(getElementFile(registry));
		}

		// check if one of the files to be deleted is the registry
		final Collection<IFile> filesToBeDeleted = new HashSet<IFile>(getFilesToBeDeleted());

		if (!filesToBeDeleted.isEmpty()) {
			try {
				final IPath path = LocatorUtil.getADFmRegistryPath(getProject());

				if (path != null) {
					for (IFile file : filesToBeDeleted) {
						if (path.equals(file.getFullPath())) {
							return true;
						}
					}
				}

				return false;
			} catch (Exception e) {
				return false;
			}
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns whether the specified registry is in the project used by this manager.
	 * 
	 * @param registry
	 *            a registry element which may be {@code null}
	 * @return {@code true} if the registry is not {@code null} and is in this project, {@code false} otherwise
	 */
	private boolean isLocalRegistry(ADFmRegistry registry) {
		if (registry != null && getProject().equals(registry.getFile().getProject())) {
			return true;
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the ADFm registry for the specified file and creates it if {@code create} is {@code true}. If the file
	 * is not accessible and {@code create} is {@code false}, the file is added to the set of inaccessible managed
	 * files.
	 * 
	 * @param file
	 *            a registry file
	 * @param create
	 *            if {@code true} then the registry will be created if not available
	 * @return the ADFm registry or {@code null} if not available or not created
	 */
	private ADFmRegistry getRegistry(IFile file, boolean create) {
		ADFmRegistry registry = null;

		if (file != null) {
			if (isAccessible(file)) {
				registry = initializeElement(ElementType.REGISTRY, file, false);
			} else if (create) {
				registry = initializeElement(ElementType.REGISTRY, file, true);

				ElementType.initializeCreatedElement(registry, null);
			} else {
				// An inaccessible file requested without create is recorded so the manager can
				// pick it up when the file appears.
				addInaccessibleManagedFile(file);
			}

			if (registry != null) {
				manage(registry);
			}
		}

		return registry;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the first configuration registered in the local registry.
	 * 
	 * @param create
	 *            if {@code true} then a default configuration will be created if none is available
	 * @return the local configuration or {@code null}
	 */
	@Override
	public Configuration getLocalConfiguration(boolean create) {
		final ADFmRegistry registry = getLocalRegistry(create);
		if (registry != null) {
			final List<String> paths = registry.getConfigurationPaths();

			// find the first one from the registry configuration paths
			for (final String path : paths) {
				final IFile file =
					JavaUtil.getSourceFile(registry.getFile().getProject(), path, true, "adfmsrc");

				// check if the configuration is already managed
				for (Configuration configuration : getManagedElements(ElementType.CONFIGURATION)) {
					// Only the first registry path is examined; its managed configuration or
					// loaded file is returned, and the loop continues only if loading it yields
					// null.
					if (file.equals(ElementType.getElementData(configuration).getFile())) {
						return configuration;
					}
				}

				// initialize the configuration file
				final Configuration configuration =
					initializeElement(ElementType.CONFIGURATION, file, false);

				if (configuration != null) {
					manage(configuration);

					return configuration;
				}
			}

			// nothing has been found: create a new one if needed
			if (create) {
				final Configuration configuration = createConfiguration(DEFAULT_CONFIGURATION);

				return configuration;
			}
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the configuration with the specified full name or creates it if {@code create} is {@code true} or
	 * returns {@code null} if not available and {@code create} is {@code false}.
	 * <p>
	 * This method first attempts to retrieve it from the managed set of elements. If it is not available or not from
	 * the project used by this manager it searches for it in the registries.
	 * <p>
	 * If there is no local registry available when invoked with {@code create} {@code true}, this method will create
	 * it in the manager project.
	 * <p>
	 * The manager manages the configuration before returning it.
	 * 
	 * @param sFullName
	 *            a non-null and non-empty configuration full name
	 * @param create
	 *            if {@code true} the configuration will be created if not already available
	 */
	public Configuration getConfiguration(String sFullName, boolean create) {
		assert sFullName != null;

		// check if the configuration is in the managed set of elements
		Collection<? extends Configuration> managedConfigurations =
			getManagedElements(ElementType.CONFIGURATION, sFullName);

		// return the first one from the manager project
		for (Configuration configuration : managedConfigurations) {
			// Configurations from the manager project are preferred over same-named ones loaded
			// from other projects.
			if (isFromManagerProject(configuration)) {
				return configuration;
			}
		}

		// Without create, any managed configuration is returned before the registries are
		// searched.
		if (!create) {
			// return any managed one, otherwise search
			if (!managedConfigurations.isEmpty()) {
				return managedConfigurations.iterator().next();
			}

			// try searching in all the registries
			for (ADFmRegistry registry : getRegistries()) {
				final Configuration configuration = findConfiguration(registry, sFullName);

				if (configuration != null) {
					// we have found one, now manage it
					manage(configuration);

					return configuration;
				}
			}

			return null;
		}

		// find or create the configuration in the local registry
		final ADFmRegistry registry = getLocalRegistry(true);
		// With create, only the local registry is searched, and a configuration missing there is
		// created in it even if another registry has one.
		Configuration configuration = findConfiguration(registry, sFullName);

		if (configuration != null) {
			// found: manage it
			manage(configuration);
		} else {
			// not found: create it
			configuration = createConfiguration(sFullName);
		}

		return configuration;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Creates the configuration, adds its reference to the local registry and manages it.
	 * 
	 * @param sFullName
	 *            the configuration full name
	 */
	private Configuration createConfiguration(String sFullName) {
		final ADFmRegistry registry = getLocalRegistry(true);
		final IFile configurationFile =
			JavaUtil.getClasspathEntryFile(registry.getFile().getProject(), sFullName,
				ElementType.CONFIGURATION.getFileExtension(), true, "adfmsrc");

		final Configuration configuration =
			initializeElement(ElementType.CONFIGURATION, configurationFile, true);

		if (configuration != null) {
			// set the full name
			ElementType.initializeCreatedElement(configuration, sFullName);

			// add the configuration file path to the registry
			final String registryPath = JavaUtil.computeSourcePath(configurationFile, "adfmsrc");

			assert registryPath != null;

			registry.addConfigurationReference(registryPath);

			manage(configuration);
		}

		return configuration;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the configuration with the specified full name that is found in the specified registry or {@code null}
	 * if not found.
	 * <p>
	 * Note: this method does not manage the returned element.
	 * 
	 * @param registry
	 *            a non-null registry element
	 * @param sFullName
	 *            the full name of the configuration to be found and returned
	 * @return the registered configuration or {@code null} if not found
	 */
	private Configuration findConfiguration(ADFmRegistry registry, String sFullName) {
		for (String configurationPath : registry.getConfigurationPaths()) {
			IFile configurationFile =
				JavaUtil.getSourceFile(registry.getFile().getProject(), configurationPath, false,
					"adfmsrc");

			if (configurationFile != null) {
				Configuration configuration =
					initializeElement(ElementType.CONFIGURATION, configurationFile, false);

				if (configuration != null) {
					String fullName = configuration.getFullName();

					// check it is a valid full name
					if (fullName != null && sFullName.equals(configuration.getFullName())) {
						return configuration;
					}
				}
			}
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the data control with the specified name or path, or all the available ones if both are {@code null}.
	 * <p>
	 * This is implemented by iterating through each of the configuration paths of all the registries. It first uses
	 * the managed configurations for those paths and then loads the configurations of the remaining paths.
	 * 
	 * @param dataControlName
	 *            a data control name or {@code null} if a path is specified
	 * @param dataControlPath
	 *            a data control path or {@code null} if a name is specified
	 */
	private List<DataControl> findDataControls(String dataControlName, String dataControlPath) {
		List<DataControl> dataControls = new ArrayList<DataControl>();

		final List<ADFmRegistry> registries = getRegistries();

		for (ADFmRegistry registry : registries) {
			final List<String> configurationPaths = registry.getConfigurationPaths();

			if (!configurationPaths.isEmpty()) {
				// use the managed configurations first
				for (final Configuration configuration : getManagedElements(ElementType.CONFIGURATION)) {
					String configurationPath = registry.getPath(configurationPaths, configuration);

					if (configurationPath != null) {
						// Each path served by a managed configuration is removed so the second
						// loop only loads configurations not yet managed.
						configurationPaths.remove(configurationPath);

						// add the data controls
						if (dataControlName == null && dataControlPath == null) {
							dataControls.addAll(configuration.getDataControls());
						} else {
							DataControl dataControl =
								findDataControl(configuration, dataControlName, dataControlPath);

							if (dataControl != null) {
								dataControls.add(dataControl);
								// A lookup by name or path stops at the first match, so the list
								// holds at most one data control.
								return dataControls;
							}
						}
					}
				}

				// check remaining configuration paths: these may not have been loaded yet
				for (final String configurationPath : configurationPaths) {
					final IFile configurationFile =
						JavaUtil.getSourceFile(registry.getFile().getProject(), configurationPath, false,
							"adfmsrc");

					if (configurationFile != null) {
						final Configuration configuration =
							initializeElement(ElementType.CONFIGURATION, configurationFile, false);

						if (configuration != null) {
							String fullName = configuration.getFullName();

							// check it is a valid full name
							if (fullName != null) {
								// add the data controls
								if (dataControlName == null && dataControlPath == null) {
									// Configurations loaded while listing all data controls are
									// managed; those loaded for a lookup are managed only when
									// they hold the match.
									manage(configuration);

									dataControls.addAll(configuration.getDataControls());
								} else {
									DataControl dataControl =
										findDataControl(configuration, dataControlName, dataControlPath);

									if (dataControl != null) {
										manage(configuration);
										dataControls.add(dataControl);
										return dataControls;
									}
								}
							}
						}
					}
				}
			}
		}

		return dataControls;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the data control of the specified configuration with the same name or path as the one specified, or
	 * {@code null} if none is found.
	 * 
	 * @param dataControlName
	 *            a data control name or {@code null} if a path is specified
	 * @param dataControlPath
	 *            a data control path or {@code null} if a name is specified
	 */
	private DataControl findDataControl(Configuration configuration, String dataControlName,
		String dataControlPath) {
		if (dataControlName != null) {
			return configuration.findDataControl(dataControlName);
		} else if (dataControlPath != null) {
			for (DataControl dataControl : configuration.getDataControls()) {
				if (dataControlPath.equals(dataControl.getReferencePath())) {
					return dataControl;
				}
			}

			return null;
		} else {
			// neither a name nor a path is specified
			return null;
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the data control with same name or {@code null} if not available.
	 * 
	 * @param sName
	 *            a data control name
	 */
	public DataControl getDataControl(String sName) {
		final List<DataControl> dataControls = findDataControls(sName, null);

		return dataControls.isEmpty() ? null : dataControls.get(0);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the data control with same reference path or {@code null} if not available.
	 * 
	 * @param sPath
	 *            a data control path
	 */
	@Override
	public DataControl getDataControlByPath(String sPath) {
		final List<DataControl> dataControls = findDataControls(null, sPath);

		return dataControls.isEmpty() ? null : dataControls.get(0);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the preferred application, or creates and returns one if {@code create} is {@code true}, or returns
	 * {@code null} if not available or not created.
	 * 
	 * @param create
	 *            if {@code true} then the application will be created
	 */
	public Application getApplication(boolean create) {
		return getApplication(null, create);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the application with the specified full name. It first searches the managed applications. If none is
	 * found it searches for it in the application references of the local registry. If none is found, an application
	 * is created and returned if {@code create} is {@code true} or {@code null} is returned otherwise.
	 * <p>
	 * When the name is {@code null} this method prefers the application which maps the bound source page path and
	 * otherwise uses the first application found.
	 * 
	 * @param sFullName
	 *            the application full name or {@code null}
	 * @param create
	 *            if {@code true} an application will be created
	 * @throws IllegalStateException
	 *             if the manager is not initialized with a web view project
	 */
	public Application getApplication(String sFullName, boolean create) {
		checkInitilisedWithViewProject();

		Application application = null;

		if (sFullName == null) {
			// the name is not available: find the preferred one
			for (Application app : getManagedElements(ElementType.APPLICATION)) {
				// When no name is given, an application that maps the bound source page path wins;
				// otherwise the first managed application is the fallback.
				if (isValidUnnamedApplication(app)) {
					application = app;
					break;
				} else if (application == null) {
					application = app;
				}
			}
		} else {
			application = DTRTUtil.getFirstElement(getManagedElements(ElementType.APPLICATION, sFullName));
		}

		if (application == null) {
			// the application is not managed here: try to find it in the registry files
			final ADFmRegistry registry = getLocalRegistry(create);

			if (registry != null) {
				application = findApplication(registry, sFullName);

				// nothing has been found: create a new one
				if (application == null && create) {
					application = createApplication(sFullName);
				}

				// manage it
				if (application != null) {
					manage(application);
				}
			}
		}

		return application;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns whether the specified application is valid for the bound source associated to this manager (i.e. its
	 * page map has an entry with the bound source page path). If there is no bound source, {@code true} is returned.
	 * 
	 * @param application
	 *            a non-null application
	 * @return {@code true} if the application maps the bound source page path or there is no bound source,
	 *         {@code false} otherwise
	 */
	private boolean isValidUnnamedApplication(Application application) {
		assert application != null;

		// With no bound source every application qualifies, so the first one found is used.
		if (boundSource == null) {
			return true;
		}

		final PageMap pageMap = application.getPageMap();
		if (pageMap != null) {
			// check the entries with the same page path
			for (PageMapEntry entry : pageMap.getEntries()) {
				String path = entry.getPath();

				if (boundSource.getPagePath().equals(path)) {
					return true;
				}
			}
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Creates and returns an application in the local registry project or {@code null} if not created.
	 * 
	 * @param sFullName
	 *            the full name for the new application or {@code null} for the default name
	 */
	private Application createApplication(String sFullName) {
		if (sFullName == null) {
			// An unnamed application gets the default full name, placing it at the default
			// location in the registry project.
			sFullName = DEFAULT_APPLICATION;
		}

		final ADFmRegistry registry = getLocalRegistry(true);
		final IFile applicationFile =
			JavaUtil.getClasspathEntryFile(registry.getFile().getProject(), sFullName,
				ElementType.APPLICATION.getFileExtension(), true, "adfmsrc");

		final Application application =
			initializeElement(ElementType.APPLICATION, applicationFile, true);

		if (application != null) {
			final String applicationPath = JavaUtil.computeSourcePath(applicationFile, "adfmsrc");

			assert applicationPath != null;

			registry.addApplicationReference(applicationPath);

			// The registry reference is added before the full name is set on the new element.
			ElementType.initializeCreatedElement(application, sFullName);
		}

		return application;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the application referenced by the specified registry that matches the specified name or, if no name is
	 * specified, the one valid for the bound source or the first one. It returns {@code null} if it is not available.
	 * <p>
	 * This method does not manage the application.
	 * 
	 * @param registry
	 *            a non-null ADFm registry
	 * @param sFullName
	 *            the name of an application to find or {@code null}
	 * @return the matching application or {@code null}
	 */
	private Application findApplication(ADFmRegistry registry, String sFullName) {
		if (sFullName != null) {
			final IFile applicationFile =
				JavaUtil.getClasspathEntryFile(registry.getFile().getProject(), sFullName,
					ElementType.APPLICATION.getFileExtension(), false, "adfmsrc");

			if (applicationFile != null) {
				final String applicationPath = JavaUtil.computeSourcePath(applicationFile, "adfmsrc");

				if (registry.findApplicationReference(applicationPath) != null) {
					final Application application =
						initializeElement(ElementType.APPLICATION, applicationFile, false);

					// The file found by full name must also be referenced by the registry and
					// declare the same full name before it is returned.
					if (application != null && sFullName.equals(application.getFullName())) {
						return application;
					}
				}
			}

			return null;
		}

		Application application = null;
		final List<String> paths = registry.getApplicationPaths();

		for (String path : paths) {
			final IFile applicationFile =
				JavaUtil.getSourceFile(registry.getFile().getProject(), path, false, "adfmsrc");

			// An application path in the registry that cannot be resolved to a file is treated as
			// an inconsistent registry, not skipped.
			if (applicationFile == null) {
				throw new IllegalStateException(
					String
						.format(
							"The registry has an application path that cannot be located%n(registry:\'%s\' - path:\'%s\')",
							registry.getFile(), path));
			}

			final Application app = initializeElement(ElementType.APPLICATION, applicationFile, false);
			if (isValidUnnamedApplication(app)) {
				application = app;
				break;
			} else if (application == null) {
				application = app;
			}
		}

		return application;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the applications registered in the local registry, in the order in which they appear in the registry.
	 * 
	 * @return a list of the registered applications or an empty list
	 */
	@Override
	public List<Application> getApplications() {
		checkInitilisedWithViewProject();

		final ADFmRegistry registry = getLocalRegistry(false);

		if (registry != null) {
			// the paths list is processed directly: items are removed once managed elements are found for them
			final List<String> applicationPaths = registry.getApplicationPaths();

			if (!applicationPaths.isEmpty()) {
				// The map is keyed by registry path so the managed and newly loaded applications
				// can be merged and then emitted in registry order.
				final Map<String, Application> applicationMap = new HashMap<String, Application>(applicationPaths.size());
				final List<String> applicationPathsCopy = new ArrayList<String>(applicationPaths);

				// first process the managed applications
				for (final Application application : getManagedElements(ElementType.APPLICATION)) {
					final String applicationPath = registry.getPath(applicationPaths, application);

					assert applicationPath != null;
					assert applicationPaths.contains(applicationPath) : applicationPath;

					// This removes from the registry's own path list, not a copy; the order copy
					// made above is what the result list is built from.
					applicationPaths.remove(applicationPath);
					applicationMap.put(applicationPath, application);
				}

				// check remaining application paths: these may not have been loaded yet
				for (final String applicationPath : applicationPaths) {
					final IFile applicationFile =
						JavaUtil.getSourceFile(registry.getFile().getProject(), applicationPath,
							false, "adfmsrc");

					if (applicationFile != null) {
						final Application application =
							initializeElement(ElementType.APPLICATION, applicationFile, false);

						if (application != null) {
							applicationMap.put(applicationPath, application);

							// manage the element now
							manage(application);
						}
					}
				}

				// return the registered elements in the order in which they appear in the registry
				if (!applicationMap.isEmpty()) {
					final List<Application> applications = new ArrayList<Application>(applicationMap.size());

					// The result follows registry order; a path whose application failed to
					// load is skipped.
					for (String applicationPath : applicationPathsCopy) {
						final Application application = applicationMap.get(applicationPath);
						if (application != null) {
							applications.add(application);
						}
					}

					return applications;
				}
			}
		}

		return new ArrayList<Application>(0);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns all the unique page definitions in all the locally registered applications. Duplicates are removed. If
	 * no page definitions are found an empty list is returned.
	 * 
	 * @return an unmodifiable list of page definitions
	 */
	@Override
	public List<? extends PageDefinition> getPageDefinitions() {
		final Map<URI, PageDefinition> map = new LinkedHashMap<URI, PageDefinition>();
		for (Application application : getApplications()) {
			for (PageDefinition pageDefinition : getPageDefinitions(application)) {
				putIfAbsent(map, pageDefinition);
			}
		}

		return DTRTUtil.toUnmodifiablePrunedList(map.values());
	}

	/**
	 * Puts the specified element in the specified map if its URI is not {@code null} and not already in the map.
	 * 
	 * @param map
	 *            a map
	 * @param element
	 *            a model element
	 * @return {@code true} if the element was successfully added, {@code false} otherwise
	 */
	private <T> boolean putIfAbsent(final Map<URI, T> map, final T element) {
		final URI uri = getElementURI(element);
		if (uri != null && !map.containsKey(uri)) {
			map.put(uri, element);
			return true;
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the unique page definitions in the specified application.
	 * 
	 * @param application
	 *            a non-null application
	 * @return an unmodifiable list of page definitions
	 */
	@Override
	public List<? extends PageDefinition> getPageDefinitions(Application application) {
		final Map<String, PageDefinitionUsage> pageDefinitionUsages =
			application.getPageDefinitionUsages();

		if (pageDefinitionUsages != null) {
			final Collection<PageDefinitionUsage> usages = pageDefinitionUsages.values();
			final Map<URI, PageDefinition> map = new LinkedHashMap<URI, PageDefinition>();

			for (PageDefinitionUsage pageDefinitionUsage : usages) {
				final String pageDefinitionFullName = pageDefinitionUsage.getPath();

				PageDefinition pageDefinition =
					DTRTUtil.getFirstElement(getManagedElements(ElementType.PAGE_DEFINITION,
						pageDefinitionFullName));

				if (pageDefinition == null) {
					pageDefinition =
						getPageDefinition(application, pageDefinitionUsage, pageDefinitionFullName, false);
				}

				putIfAbsent(map, pageDefinition);
			}

			return DTRTUtil.toUnmodifiablePrunedList(map.values());
		}

		return Collections.emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the page definition used in the application for the bound source or {@code null} if not available.
	 * <p>
	 * It is retrieved in the following order or not at all:
	 * <ol>
	 * <li> from the managed set of elements, using the page definition usage mapped to the bound source page path
	 * <li> from the page definition file of that usage
	 * <li> if {@code create} is {@code true}, from a newly created page definition with the unique full name computed
	 * by {@link #computeUniquePageDefinitionFullName()}
	 * </ol>
	 * 
	 * @param application
	 *            an application
	 * @param create
	 *            if {@code true} the page definition and/or its usage will be created if it is not available in
	 *            the manager or the project, otherwise {@code null} is returned
	 * @return the page definition or {@code null} if it is not available and {@code create} is {@code false}
	 */
	public PageDefinition getPageDefinition(Application application, boolean create) {
		if (application != null) {
			checkInitilisedWithViewProject();
			checkManaged(application);

			// check the bound source is set and is accessible
			checkBoundSource();

			// retrieve the usage ID mapped to the bound source page in the page map
			String usageId = application.findPageMapEntry(boundSource.getPagePath());
			if (usageId != null) {
				PageDefinitionUsage pageDefinitionUsage = application.findPageDefinitionUsage(usageId);
				if (pageDefinitionUsage != null) {
					String pageDefinitionFullName = pageDefinitionUsage.getPath();

					PageDefinition pageDefinition =
						DTRTUtil.getFirstElement(getManagedElements(ElementType.PAGE_DEFINITION,
							pageDefinitionFullName));

					if (pageDefinition == null) {
						pageDefinition =
							getPageDefinition(application, pageDefinitionUsage, pageDefinitionFullName, create);
					}

					if (pageDefinition != null) {
						return pageDefinition;
					}
				}
			}

			// create a new page definition file and usage using a new page definition full name
			if (create) {
				// The computed name has no existing file, so no managed page definition can carry
				// it; the assertion below relies on that.
				final String fullName = computeUniquePageDefinitionFullName();

				if (fullName != null) {
					PageDefinition pageDefinition =
						DTRTUtil.getFirstElement(getManagedElements(ElementType.PAGE_DEFINITION, fullName));

					assert pageDefinition == null;

					// check a matching page definition usage exists
					PageDefinitionUsage pageDefinitionUsage =
						application.getPageDefinitionUsageWithPath(fullName);

					pageDefinition =
						getPageDefinition(application, pageDefinitionUsage, fullName, true);

					return pageDefinition;
				}
			}
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns a unique page definition full name based on the preferred name of the bound source.
	 * <p>
	 * This is done by appending an incremental number at the end of the preferred name until no file exists with
	 * that name. If the bound source does not have a preferred name, {@code null} is returned.
	 * 
	 * @return a unique page definition full name or {@code null}
	 * @throws IllegalStateException
	 *             if this manager does not have a valid bound source
	 */
	public String computeUniquePageDefinitionFullName() {
		checkBoundSource();

		final String fullName = getBoundSource().getPreferredPageDefinitionFullName();
		String aux;

		if (fullName != null) {
			aux = fullName;
			IFile pageDefinitionFile;

			// The loop has no upper bound; it ends at the first name whose file is not accessible.
			// For a preferred name "p" the candidates are "p", "p_1", "p_2" and so on.
			for (int i = 0;; i++) {
				// check the file does not already exist
				pageDefinitionFile =
					JavaUtil.getClasspathEntryFile(getProject(), aux, ElementType.PAGE_DEFINITION
						.getFileExtension(), true, "adfmsrc");

				if (isAccessible(pageDefinitionFile)) {
					// it already exists: add an incremental numeric suffix
					aux = fullName + "_" + (i + 1);
				} else {
					// we found the non-existing file name
					break;
				}
			}
		} else {
			aux = null;
		}

		return aux;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the page definition with the specified full name. If it is not managed, the registered applications
	 * are searched for a usage with that full name and the page definition is loaded, or created if {@code create}
	 * is {@code true}.
	 * 
	 * @return the page definition or {@code null} if it is not available and {@code create} is {@code false}
	 */
	public PageDefinition getPageDefinition(String sFullName, boolean create) {
		checkInitilisedWithViewProject();

		PageDefinition pageDefinition =
			DTRTUtil.getFirstElement(getManagedElements(ElementType.PAGE_DEFINITION, sFullName));

		if (pageDefinition == null) {
			Application application = null;
			PageDefinitionUsage pageDefinitionUsage = null;

			// find the application using the page definition, otherwise use the first one
			for (Application app : getApplications()) {
				PageDefinitionUsage usage = app.getPageDefinitionUsageWithPath(sFullName);
				if (usage != null) {
					application = app;
					pageDefinitionUsage = usage;
					break;
				} else if (application == null) {
					application = app;
				}
			}

			pageDefinition =
				getPageDefinition(application, pageDefinitionUsage, sFullName, create);

			return pageDefinition;
		} else {
			return pageDefinition;
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the page definition for the specified name, application and page definition usage or {@code null} if
	 * not found (or created if {@code create} is {@code true}).
	 * <p>
	 * The existing page definition is only loaded if a usage is specified. When created, a missing application,
	 * usage and page map entry for the bound source are created too.
	 * <p>
	 * The page definition file is located in the project holding the local ADFm registry.
	 * 
	 * @param application
	 *            an application or {@code null}
	 * @param pageDefinitionUsage
	 *            a usage in the specified application or {@code null}
	 * @param sFullName
	 *            the page definition full name
	 * @param create
	 *            if {@code true} the page definition will be created if not available
	 */
	private PageDefinition getPageDefinition(Application application,
		PageDefinitionUsage pageDefinitionUsage, String sFullName, boolean create) {
		assert sFullName != null;

		PageDefinition pageDefinition = null;
		ADFmRegistry registry = getLocalRegistry(false);

		if (registry != null) {
			// check the file associated with the specified page definition usage
			IFile pageDefinitionFile =
				JavaUtil.getClasspathEntryFile(registry.getFile().getProject(), sFullName,
					ElementType.PAGE_DEFINITION.getFileExtension(), true, "adfmsrc");

			// initialize the page definition from its local file if we have its usage and it is
			// available
			if (pageDefinitionUsage != null && isAccessible(pageDefinitionFile)) {
				pageDefinition =
					initializeElement(ElementType.PAGE_DEFINITION, pageDefinitionFile, false);
			}
		}

		// create the page definition and its page map entry
		boolean newApplication = false;

		if (pageDefinition == null && create) {
			checkBoundSource();

			String usageId = null;

			if (application == null) {
				// create an application for the bound source
				application = createApplication(null);
				newApplication = true;

				if (pageDefinitionUsage == null) {
					// A newly created application gets its usage ID computed with false and an
					// existing one with true; the flag is passed through to DTRTvUtil unchanged.
					usageId = DTRTvUtil.computePageDefinitionUsageId(application, false);
				}
			} else if (pageDefinitionUsage == null) {
				usageId = DTRTvUtil.computePageDefinitionUsageId(application, true);
			}

			// create the usage
			if (pageDefinitionUsage == null) {
				pageDefinitionUsage = application.createPageDefinitionUsage();

				try {
					pageDefinitionUsage.setId(usageId);
				} catch (final PropertyVetoException e) {
					throw new RuntimeException(e);
				}

				pageDefinitionUsage.setPath(sFullName);

				application.addPageDefinitionUsage(pageDefinitionUsage);
			} else {
				usageId = pageDefinitionUsage.getId();
			}

			// bind bound source with the page definition usage
			application.addPageMapEntry(boundSource.getPagePath(), usageId);

			// create the page definition
			registry = getLocalRegistry(false);

			assert registry != null;
			IFile pageDefinitionFile =
				JavaUtil.getClasspathEntryFile(registry.getFile().getProject(), sFullName,
					ElementType.PAGE_DEFINITION.getFileExtension(), true, "adfmsrc");

			pageDefinition =
				initializeElement(ElementType.PAGE_DEFINITION, pageDefinitionFile, true);

			ElementType.initializeCreatedElement(pageDefinition, sFullName);

			pageDefinitionUsage.setPageDefinition(pageDefinition);
		}

		// manage the page definition and the new application if needed
		if (pageDefinition != null) {
			manage(pageDefinition);

			// A newly created application is managed only after its page definition exists, so a
			// failed creation leaves it unmanaged.
			if (newApplication) {
				manage(application);
			}
		}

		return pageDefinition;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns a data control in a given application.
	 * 
	 * @param application
	 *            the application
	 * @param dcName
	 *            the data control name
	 */
	public DataControl getDataControl(final Application application, final String dcName) {
		checkManaged(application);

		final Element dcUsageElement = application.findDataControlElement(dcName);

		if (dcUsageElement != null) {
			// the path to the data control
			final String path = dcUsageElement.getAttributeNS(null, "path");

			// A data control usage without a path attribute yields null rather than a lookup by an
			// empty path.
			if (!DTRTUtil.isEmpty(path)) {
				return getDataControlByPath(path);
			}
		}

		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Registers an unsupported {@link ElementObjectFactory element object factory} for the namespaces in the document
	 * of the specified page definition which have no registered factory.
	 * 
	 * @param pageDefinition
	 *            a page definition
	 */
	@Override
	public void registerUnknownElementObjectFactories(PageDefinition pageDefinition) {
		Set<String> namespaces = getNamespaces(pageDefinition);

		for (String namespace : namespaces) {
			try {
				// findFactory signals an unknown namespace by throwing, so the exception is the
				// branch that registers the fallback factory.
				FactoryManager.getInstance().findFactory(namespace);
			} catch (Exception e) {
				// not a registered namespace: use a special factory
				FactoryManager.getInstance().registerFactory(getUnsupportedElementObjectFactory(namespace));
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns an unsupported element object factory for the specified namespace.
	 * 
	 * @param namespace
	 *            a non-null namespace
	 * @return an unsupported element object factory for the specified namespace
	 */
	private ElementObjectFactory getUnsupportedElementObjectFactory(String namespace) {
		final ElementObjectFactory factory = new UnsupportedElementObjectFactory(namespace);

		return factory;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the namespaces declared with an {@code xmlns} attribute on the elements of the specified page
	 * definition document, not including the document element.
	 * 
	 * @param pageDefinition
	 *            a page definition
	 * @return a set of namespaces
	 */
	private Set<String> getNamespaces(PageDefinition pageDefinition) {
		Set<String> namespaces = new HashSet<String>();
		collectNamespaces(pageDefinition.getDocument().getDocumentElement(), true, namespaces);
		return namespaces;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Adds the namespaces declared with an {@code xmlns} attribute on the specified element and its descendants to
	 * the specified set, excluding the specified element if {@code isDocumentElement} is {@code true}.
	 * 
	 * @param element
	 *            the element to process
	 * @param isDocumentElement
	 *            if {@code true} the namespace of the specified element is not added
	 * @param namespaces
	 *            the namespace set to add the namespaces
	 */
	private void collectNamespaces(Element element, boolean isDocumentElement, Set<String> namespaces) {
		// The document element's own namespace is skipped; only its descendants' xmlns
		// declarations are collected.
		if (!isDocumentElement) {
			// add the namespace declaration of the element
			if (element.hasAttribute("xmlns")) {
				namespaces.add(element.getAttribute("xmlns"));
			}
		}

		// recursively process element nodes
		for (int i = 0; i < element.getChildNodes().getLength(); i++) {
			Node childNode = element.getChildNodes().item(i);
			if (childNode instanceof Element) {
				// Only element children are visited; text and comment nodes carry no xmlns
				// attribute.
				Element child = ((Element) childNode);
				collectNamespaces(child, false, namespaces);
			}
		}
	}

	// ---------------------------------------------------------------------------
	/** {@inheritDoc} */
	@Override
	protected void handleAboutToBeDeleted(Object element, IFile file) throws Exception {
		// Deleting is restricted to elements whose file is in the manager project.
		if (!getProject().equals(file.getProject())) {
			throw new IllegalArgumentException(
				"Cannot delete an element from another project (element file: "
					+ file + " - current project: " + getProject());
		}

		// unregister the element from its parent container
		if (element instanceof PageDefinition) {
			// the file is a page definition: remove the usage from the application
			removePageDefinitionFromApplication((PageDefinition) element);
		} else if (element instanceof Application) {
			// remove the application path reference from the registry
			removeApplicationFromRegistry((Application) element);

			// unmanage the deleted application page definitions
			unmanageAllPageDefinitions((Application) element);
		} else if (element instanceof Configuration) {
			// remove the configuration path reference from the registry
			removeConfigurationFromRegistry((Configuration) element);
		} else if (element instanceof ADFmRegistry) {
			// unmanage all applications
			unmanageAllApplications((ADFmRegistry) element);

			// unmanage all configurations
			unmanageAllConfigurations((ADFmRegistry) element);
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Unmanages all the configurations registered in the specified ADFm registry.
	 * 
	 * @param registry
	 *            a non-null registry usually about to be deleted
	 */
	private void unmanageAllConfigurations(final ADFmRegistry registry) {
		final List<String> configurationPaths = registry.getConfigurationPaths();

		for (final Configuration configuration : getManagedElements(ElementType.CONFIGURATION)) {
			String path = registry.getPath(configurationPaths, configuration);

			if (path == null) {
				continue;
			}

			// remove it from the managed set
			unmanage(configuration);
			configurationPaths.remove(path);

			// Stops once every registered path has been matched, since no further managed
			// configuration can belong to this registry.
			if (configurationPaths.isEmpty()) {
				break;
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Unmanages all the applications registered in the specified ADFm registry.
	 * 
	 * @param registry
	 *            a non-null registry usually about to be deleted
	 */
	private void unmanageAllApplications(final ADFmRegistry registry) {
		final List<String> applicationPaths = registry.getApplicationPaths();

		for (final Application application : getManagedElements(ElementType.APPLICATION)) {
			String path = registry.getPath(applicationPaths, application);

			if (path == null) {
				continue;
			}

			// remove it from the managed set
			unmanage(application);
			applicationPaths.remove(path);

			if (applicationPaths.isEmpty()) {
				break;
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Unmanages all the page definitions used in the specified application.
	 * 
	 * @param application
	 *            a non-null application usually about to be deleted
	 */
	private void unmanageAllPageDefinitions(final Application application) {
		for (PageDefinitionUsage pageDefinitionUsage : application.getPageDefinitionUsages().values()) {
			// A usage whose page definition is not managed passes null to unmanage.
			unmanage(DTRTUtil.getFirstElement(getManagedElements(ElementType.PAGE_DEFINITION, pageDefinitionUsage
				.getPath())));
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Removes the specified page definition from the applications where it is used. Applications left without page
	 * definition usages are deleted.
	 * 
	 * @param pageDefinition
	 *            a non-null page definition
	 */
	private void removePageDefinitionFromApplication(PageDefinition pageDefinition) throws Exception {
		String fullName = pageDefinition.getFullName();

		if (fullName != null) {
			// remove the usage and its page map entries from each application using the page definition
			for (Application application : getApplications()) {
				PageDefinitionUsage usage = application.getPageDefinitionUsageWithPath(fullName);
				if (usage != null) {
					// remove entries with this page definition usage
					application.removePageMapEntriesWithUsageId(usage.getId());

					// remove the usage
					application.removePageDefinitionUsage(usage);

					// delete the application file if empty
					if (isEmpty(application)) {
						delete(application);
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Removes the specified application path from the local registry. The registry is deleted if it becomes empty.
	 * 
	 * @param application
	 *            a non-null application
	 */
	private void removeApplicationFromRegistry(Application application) throws Exception {
		final ADFmRegistry registry = getLocalRegistry(false);

		if (registry != null) {
			final String path = registry.getPath(application);

			if (path != null) {
				// removing the path
				registry.removeApplicationReference(path);

				// delete the registry if empty
				if (isEmpty(registry)) {
					delete(registry);
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Removes the specified configuration path from the local registry. The registry is deleted if it becomes empty.
	 * 
	 * @param configuration
	 *            a non-null configuration
	 */
	private void removeConfigurationFromRegistry(Configuration configuration) throws Exception {
		ADFmRegistry registry = getLocalRegistry(false);

		if (registry != null) {
			final String path = registry.getPath(configuration);

			if (path != null) {
				// removing the path
				registry.removeConfigurationReference(path);

				// delete the registry if empty
				if (isEmpty(registry)) {
					delete(registry);
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns {@code true} if the application has no page definition usages.
	 * 
	 * @param application
	 *            a non-null application
	 * @return {@code true} if the application has no page definition usages, {@code false} otherwise
	 */
	private boolean isEmpty(final Application application) {
		return application.getPageDefinitionUsages().isEmpty();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns {@code true} if the registry has no document or has neither application nor configuration references.
	 * 
	 * @param registry
	 *            a non-null registry
	 * @return {@code true} if the registry is empty, {@code false} otherwise
	 */
	private boolean isEmpty(final ADFmRegistry registry) {
		// A registry with no document is treated as empty and is deleted too.
		if (registry.getDocument() == null
			|| (registry.getApplicationPaths().isEmpty() && registry.getConfigurationPaths().isEmpty())) {

			return true;
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns whether the file of the specified element is in the project used by the manager.
	 * 
	 * @param element
	 *            an element object
	 * @return {@code true} if the element file is available and is in this project, {@code false} otherwise
	 */
	private boolean isFromManagerProject(Object element) {
		assert getProject() != null;

		IFile file = getElementFile(element);

		if (file != null && file.getProject().equals(getProject())) {
			return true;
		}

		return false;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the web application descriptor of the project. If it is not managed yet, the {@code WEB-INF/web.xml}
	 * file of the web content folder is loaded and managed. If the project is not a dynamic web project or the
	 * descriptor is not available, {@code null} is returned.
	 * 
	 * @return the web application or {@code null}
	 */
	@Override
	public WebApplication getWebApplication() {
		if (WtpProjectUtil.isDynamicWebProject(getProject())) {
			// first try to locate the managed web application of this project
			WebApplication webApplication = null;

			for (WebApplication webApp : getManagedElements(ElementType.WEB_APPLICATION)) {
				if (getProject().equals(webApp.getFile().getProject())) {
					webApplication = webApp;
					break;
				}
			}

			if (webApplication == null) {
				// locate the web application descriptor in the web content folder
				IContainer webContentContainer = ProjectUtils.getWebContentContainer(getProject());

				if (webContentContainer != null) {
					IResource resource = webContentContainer.findMember(new Path("WEB-INF/web.xml"));

					if (resource instanceof IFile) {
						webApplication = initializeElement(ElementType.WEB_APPLICATION, (IFile) resource, false);

						manage(webApplication);
					}
				}
			}

			if (webApplication != null) {
				return webApplication;
			}

			return null;
		}

		// not a dynamic web project
		return null;
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the file markers to each accessible place where the specified element is declared:
	 * <ul>
	 * <li>configuration element: the registry reference to the configuration
	 * <li>application element: the registry reference to the application
	 * <li>page definition element: the application usages of the page definition
	 * </ul>
	 * 
	 * @param element
	 *            a DTRT model element
	 * @return an unmodifiable list of file markers or an empty list
	 */
	@Override
	public List<? extends IFileMarker> getAccessibleDeclarations(Object element) {
		// Only configurations, applications and page definitions have declarations; any other
		// element yields an empty list.
		return (element instanceof Configuration) ? getAccessibleDeclarations((Configuration) element)
			: (element instanceof Application) ? getAccessibleDeclarations((Application) element)
				: (element instanceof PageDefinition) ? getAccessibleDeclarations((PageDefinition) element)
					: Collections.<IFileMarker> emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the configuration reference in the ADFm registry, if available.
	 */
	private List<? extends IFileMarker> getAccessibleDeclarations(Configuration configuration) {
		if (isManagedElement(configuration)) {
			IFile configurationFile = getElementFile(configuration);

			assert configurationFile != null;

			for (ADFmRegistry registry : getRegistries()) {
				// Only a registry in the configuration's own project can hold its reference.
				if (configurationFile.getProject().equals(registry.getFile().getProject())) {
					// check the file is accessible
					IFile registryFile = getElementFile(registry);
					if (isAccessible(registryFile)) {
						String sFullName = configuration.getFullName();

						if (sFullName != null) {
							IFile file =
								JavaUtil.getClasspathEntryFile(registry.getFile().getProject(),
									sFullName, ElementType.CONFIGURATION.getFileExtension(), false,
									"adfmsrc");

							if (file != null) {
								String configurationPath = JavaUtil.computeSourcePath(file, "adfmsrc");
								Node reference = registry.findConfigurationReference(configurationPath);

								if (reference != null) {
									// return a file marker stating where it is registered
									return Collections.singletonList(DTRTvUtil.createTextFileMarker(registryFile,
										reference));
								}
							}
						}
					}
				}
			}
		}

		return Collections.emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the application reference in the local ADFm registry, if available.
	 */
	private List<? extends IFileMarker> getAccessibleDeclarations(Application application) {
		if (isManagedElement(application)) {
			ADFmRegistry registry = getLocalRegistry(false);

			assert registry != null : application;

			// check the file is accessible
			IFile registryFile = getElementFile(registry);
			if (isAccessible(registryFile)) {
				String sFullName = application.getFullName();

				if (sFullName != null) {
					IFile applicationFile =
						JavaUtil.getClasspathEntryFile(registry.getFile().getProject(), sFullName,
							ElementType.APPLICATION.getFileExtension(), false, "adfmsrc");

					if (applicationFile != null) {
						String applicationPath = JavaUtil.computeSourcePath(applicationFile, "adfmsrc");
						Node reference = registry.findApplicationReference(applicationPath);

						if (reference != null) {
							// return a file marker stating where it is registered
							return Collections.singletonList(DTRTvUtil.createTextFileMarker(registryFile, reference));
						}
					}
				}
			}
		}

		return Collections.emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the page definition usage elements in all the accessible applications where it is used.
	 */
	private List<? extends IFileMarker> getAccessibleDeclarations(PageDefinition pageDefinition) {
		checkInitilisedWithViewProject();

		if (isManagedElement(pageDefinition)) {
			List<IFileMarker> fileMarkers = new ArrayList<IFileMarker>(5);
			String fullName = pageDefinition.getFullName();

			if (fullName != null) {
				// check the applications with the same page definition
				for (Application application : getApplications()) {
					PageDefinitionUsage usage = application.getPageDefinitionUsageWithPath(fullName);

					// only do this for applications that actually use the page definition
					if (usage != null) {
						List<? extends PageDefinitionUsage> pageDefinitionUsages =
							getPageDefinitionUsages(application, pageDefinition);

						if (!pageDefinitionUsages.isEmpty()) {
							IFile applicationFile = getElementFile(application);

							if (isAccessible(applicationFile)) {
								for (PageDefinitionUsage pageDefinitionUsage : pageDefinitionUsages) {
									// a file marker to the usage of the page definition in the application
									fileMarkers.add(DTRTvUtil.createTextFileMarker(applicationFile,
										pageDefinitionUsage.getElement()));
								}
							}
						}
					}
				}

				if (!fileMarkers.isEmpty()) {
					return Collections.unmodifiableList(fileMarkers);
				}
			}
		}

		return Collections.emptyList();
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the JDT {@link IType type} object for the specified class only if it exists in this manager's project
	 * or, when initialized with an assembly project, in one of its referenced projects.
	 * 
	 * @param className
	 *            the class name
	 * @return the Java class or {@code null}
	 * @throws CoreException
	 *             if an error occurs
	 */
	@Override
	public IType findType(String className) throws CoreException {
		IType type = getTypeHelper().findType(getProject(), className);

		// only return the class if it exists and is in this project or a referenced one
		if (type != null && type.exists()) {
			IProject typeProject = type.getJavaProject().getProject();
			if (getProject().equals(typeProject)) {
				return type;
			} else if (getAssemblyProject() == null) {
				return type;
			}

			Collection<? extends IProject> projects =
				DTRTApplicationUtil.getAssemblyReferencedProjects(getAssemblyProject());

			if (projects.contains(typeProject)) {
				return type;
			}
		}

		return null;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Returns the bean structure with the specified full name that is in this project or any of the assembly
	 * referenced projects when the manager is initialized with an EAR project. If none is found, it returns {@code
	 * null} or creates and returns one if {@code create} is {@code true}. This method manages the returned element.
	 * 
	 * @param sFullName
	 *            the non-null and non-empty full name
	 * @param create
	 *            when {@code true} creates the object if not available
	 */
	@Override
	public BeanStructure getBeanStructure(String sFullName, boolean create) {
		return getClasspathElement(ElementType.BEAN_STRUCTURE, sFullName, create);
	}

	// ---------------------------------------------------------------------------
	/**
	 * Returns the generated view object full name given the specified structure name.
	 * 
	 * @param structureName
	 *            a structure name
	 * @return the associated view object full name or {@code null} if the name is {@code null}
	 */
	@Override
	public String computeViewObjectFullName(String structureName) {
		return structureName != null ? PDEF_PACKAGE_PREFIX + structureName : null;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Returns the generated view object for the specified full name, creates and returns it if {@code create} is
	 * {@code true} or returns {@code null} if it is not available. This method manages the returned element.
	 * 
	 * @param sFullName
	 *            the full name of the element, starting with the persdef package prefix
	 * @param create
	 *            when {@code true} creates the object if not available, {@code false} otherwise
	 */
	@Override
	public PDefViewObject getViewObject(String sFullName, boolean create) {
		assert sFullName != null;

		// View object names must carry the persdef prefix, matching what computeViewObjectFullName
		// produces, for example "persdef.Emp" for "Emp".
		if (!sFullName.startsWith(PDEF_PACKAGE_PREFIX)) {
			throw new IllegalArgumentException("fullName \'" + sFullName + "\' must start with the prefix \'"
				+ PDEF_PACKAGE_PREFIX + "\'");
		}

		return getClasspathElement(ElementType.PDEF_VIEW_OBJECT, sFullName, create);
	}

	// ------------------------------------------------------------------------------
	/**
	 * Returns the {@code Properties} element with the specified full name that is in this project or any of the
	 * assembly referenced projects when the manager is initialized with an EAR project. If none is found, it returns
	 * {@code null} or creates and returns one if {@code create} is {@code true}. This method manages the returned
	 * element.
	 * 
	 * @param sFullName
	 *            the non-null and non-empty full name
	 * @param create
	 *            when {@code true} creates the object if not available
	 */
	@Override
	public PropertiesElement getPropertiesElement(final String sFullName, boolean create) {
		return getClasspathElement(ElementType.PROPERTIES_ELEMENT, sFullName, create);
	}

	// ------------------------------------------------------------------------------
	/**
	 * Returns the element of the specified type with the specified full name that is in this project or any of the
	 * assembly referenced projects when the manager is initialized with an EAR project. If none is found, it returns
	 * {@code null} or creates and returns one if {@code create} is {@code true}. This method manages the returned
	 * element.
	 * 
	 * @param elementType
	 *            the element type
	 * @param fullName
	 *            the non-null and non-empty full name
	 * @param create
	 *            when {@code true} creates the object if not available
	 */
	private <E> E getClasspathElement(ElementType<E> elementType, String fullName, boolean create) {
		assert fullName != null;
		assert elementType != null;

		// check if the element is in the managed set of elements
		Collection<? extends E> managedElements = getManagedElements(elementType, fullName);

		if (!managedElements.isEmpty()) {
			E firstElement = null;

			// A managed element from the manager project is preferred; otherwise the first managed
			// one is returned without searching further.
			for (E element : managedElements) {
				// return the first one from the manager project
				if (isFromManagerProject(element)) {
					return element;
				} else if (firstElement == null) {
					firstElement = element;
				}
			}

			// return any
			return firstElement;
		}

		// search in the project
		E element = findClasspathElement(elementType, getProject(), fullName);

		// search in one of the assembly projects
		if (element == null && getAssemblyProject() != null) {
			for (IProject project : DTRTApplicationUtil.getAssemblyReferencedProjects(getAssemblyProject())) {
				// already searched
				if (getProject().equals(project)) {
					continue;
				}

				element = findClasspathElement(elementType, project, fullName);

				if (element != null) {
					break;
				}
			}
		}

		// found in this project or one of the referenced projects
		if (element != null) {
			manage(element);

			// not found: create only if indicated
		} else if (create) {
			element = createClasspathElement(elementType, fullName);
		}

		return element;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Creates the element of the specified type with the specified full name in the manager project and manages it.
	 * <p>
	 * When creating a bean structure it checks if the full name identifies one of the built-in bean structures and if
	 * so it fills it in with the built-in definition.
	 * 
	 * @param elementType
	 *            the element type
	 * @param fullName
	 *            the non-null and non-empty full name
	 */
	private <E> E createClasspathElement(ElementType<E> elementType, String fullName) {
		assert fullName != null;
		assert elementType != null;

		IFile file = JavaUtil.getClasspathEntryFile(getProject(), fullName, elementType.getFileExtension(), true, "adfmsrc");

		E element = initializeElement(elementType, file, true);

		// handle built-in structures
		if (elementType == ElementType.BEAN_STRUCTURE) {
			handleBuiltInBeanStructure((BeanStructure) element, fullName);
		}

		ElementType.initializeCreatedElement(element, fullName);

		// manage the new file right away
		manage(element);

		return element;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Finds and returns the element of the specified type with the specified full name in the specified project, or
	 * {@code null} if it is not available.
	 * 
	 * @param elementType
	 *            the element type
	 * @param project
	 *            the project where the element file will be searched for
	 * @param sFullName
	 *            the full name of the element to find
	 */
	private <E> E findClasspathElement(ElementType<E> elementType, IProject project, String sFullName) {
		IFile file = JavaUtil.getClasspathEntryFile(project, sFullName, elementType.getFileExtension(), false, "adfmsrc");

		if (isAccessible(file)) {
			E element = initializeElement(elementType, file, false);

			if (element != null) {
				assert file.getProject().equals(project) : project + " - " + file;

				// set its full name
				ElementType.setFullName(element, sFullName);

				return element;
			}
		}

		return null;
	}

	// ------------------------------------------------------------------------------
	/**
	 * Fills the specified bean structure in with the built-in definition if the full name is a built-in one.
	 * 
	 * @param beanStructure
	 *            a bean structure
	 * @param sFullName
	 *            the full name of the bean structure
	 */
	private void handleBuiltInBeanStructure(BeanStructure beanStructure, String sFullName) {
		// Only the three names in BUILT_IN_BEAN_STRUCTURE_FULL_NAMES are filled in; any other full
		// name leaves the newly created bean structure as initialized.
		if (BUILT_IN_BEAN_STRUCTURE_FULL_NAMES.contains(sFullName)) {
			// For example, "ReadOnlySingleValue" resolves to
			// builtinBeanStructures/ReadOnlySingleValue followed by a dot and the bean structure
			// file extension, inside the bundle.
			IPath path = new Path(BUILT_IN_BEAN_STRUCTURES_FOLDER + sFullName + '.'
				+ ElementType.BEAN_STRUCTURE.getFileExtension());

			try {
				// from the plugin
				try (final InputStream inputStream =
					FileLocator.openStream(Platform.getBundle("oracle.eclipse.tools.adf.dtrt.v120102"), path, false)) {

					assert inputStream != null;

					final Document loadedDocument = ManagedXMLFile.getDocumentBuilder().parse(inputStream);

					assert loadedDocument.getDocumentElement() != null : sFullName;

					// load it from the built-in file
					final Element loadedElement = loadedDocument.getDocumentElement();

					assert loadedElement != null : sFullName;

					final Document beanStructureDocument = beanStructure.getDocument();

					// remove the current document element
					beanStructureDocument.removeChild(beanStructureDocument.getDocumentElement());

					// adopt the built-in document element and append it to the bean structure document
					beanStructureDocument.adoptNode(loadedElement);
					beanStructureDocument.appendChild(loadedElement);

					// The document element is swapped for the built-in one before the model is
					// rebuilt, so the bean structure model must be reinitialized from the new
					// element or it would keep describing the removed one.
					assert beanStructureDocument.getDocumentElement() == loadedElement : sFullName;

					// update the bean structure model
					beanStructure.initializeFromElement(beanStructure.getTransactionManager(),
						beanStructureDocument.getDocumentElement());
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException("Unable to load build-in bean structure " + sFullName, e);
			}
		}
	}
}
