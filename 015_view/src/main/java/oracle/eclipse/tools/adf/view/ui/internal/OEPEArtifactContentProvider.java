/*
 * Supplies a navigator tree that adds one ADF or MAF folder under each application project,
 * listing the project's configuration, mobile feature, mobile application, page definition, task
 * flow and REST service files. getChildren(IProject) builds an OEPEArtifactContainer for every
 * call, and the container lazily searches the project once through DTRTUtil.findFiles. Files are
 * wrapped in DescribableTreeElement nodes with openable editor IDs, grouped into folders by their
 * project-relative container path. Ordering comes from negative category numbers: each group gets
 * a base number and every node created inside it decrements that number. getParent and hasChildren
 * walk back through the same container and tree-element links.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableFolder;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.view.ui.datacontrol.manager.DataControlManager;
import oracle.eclipse.tools.adf.view.ui.mobile.application.ApplicationEditor;
import oracle.eclipse.tools.adf.view.ui.mobile.feature.FeatureEditor;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public final class OEPEArtifactContentProvider implements ITreeContentProvider
{
	
	/**
	 * The <code>OEPEArtifactContainer</code> represents the filtered application project structure
	 * @see #getChildren(Object)
	 * @see #getParent(Object)
	 */
	public static final class OEPEArtifactContainer implements IDescribable
	{
		
		// Default static content IDs
		private static final String TASK_FLOW_CONTENT_ID = "adf.controller";
		/**
		 * Content type ID used in the file search for task flows, paired with the editor that
		 * opens them.
		 */
		private static final String TASK_FLOW_EDITOR_ID = "oracle.eclipse.tools.adf.controller.ui.editor.TaskFlowEditor";
		
		/**
		 * Content type ID and editor ID for REST service definition files, handled the same way as
		 * task flows.
		 */
		private static final String REST_SERVICE_REST_API_CONTENT_ID = "oracle.eclipse.tools.rest.api";
		private static final String REST_SERVICE_REST_API_EDITOR_ID = "oracle.eclipse.tools.rest.ide.editor.RESTService";
		
		// Predicate used to find ADF artifacts
		private static final IPredicate<IResource> PREDICATE = PredicateUtil.and(
			PredicateUtil.negate(ZipMountUtil.PREDICATE_MOUNTED_RESOURCE),
			DTRTUtil.PREDICATE_NOT_NULL_NOT_DERIVED_NOT_PHANTON_RESOURCE
		);
		
		// Instance variables
		
		private IProject project;
		/**
		 * Label, description and image of the top-level folder. They are fixed in the constructor
		 * from the project type.
		 */
		private IDescriptor descriptor;
		/**
		 * Cache of the top-level nodes. It stays null until the first getArtifacts call, and is
		 * never rebuilt for the same container afterwards.
		 */
		private List<DescribableTreeElement> artifacts;
		
		/**
		 * Both branches use the same folder image. Only the label and description differ, ADF for
		 * web application projects and MAF for all others.
		 */
		private OEPEArtifactContainer(IProject project, DTRTApplicationProjectType projectType)
		{
			this.project = project;
			if (projectType.isWebApplicationProject())
			{
				this.descriptor = new BasicDescriptor(
					Messages.ADFFolderName, Messages.ADFFolderDescription,
					oracle.eclipse.tools.adf.dtrt.util.ImageManager.getInstance().getImageData(Activator.Images.OEPE_FOLDER.getImage())
				);
			}
			else
			{
				this.descriptor = new BasicDescriptor(
					Messages.MAFFolderName, Messages.MAFFolderDescription,
					oracle.eclipse.tools.adf.dtrt.util.ImageManager.getInstance().getImageData(Activator.Images.OEPE_FOLDER.getImage())
				);
			}
		}
		
		public IProject getProject()
		{
			return project;
		}
		
		// =========================================================================
		// IDescribable Implementation
		// =========================================================================
		
		public IDescriptor getDescriptor()
		{
			return descriptor;
		}
		
		/**
		 * The first call performs the search and builds the nodes, and later calls on the same
		 * container return the cached list wrapped read-only. Category values used: data control
		 * none, mobile features and applications -10, page definitions -20, task flows -30, REST
		 * services -40.
		 */
		public List<? extends DescribableTreeElement> getArtifacts()
        {
            // Lazy load if not already loaded
            if (artifacts == null)
			{
				// Find all ADF files in this project
				Map<String, List<IFile>> files;
				// The search is recursive over the project and keeps only resources that are not
				// mounted from a zip and that pass DTRTUtil's resource predicate. Results are
				// keyed by content type ID.
				try
				{
					files = DTRTUtil.findFiles(
						getProject(), true, PREDICATE, new String[] {
							DTRTContentType.CONFIGURATION.getId(),
							DTRTContentType.MOBILE_APPLICATION.getId(),
							DTRTContentType.MOBILE_FEATURES.getId(),
							DTRTContentType.PAGE_DEFINITION.getId(),
							TASK_FLOW_CONTENT_ID,
							REST_SERVICE_REST_API_CONTENT_ID,
						}
					);
				}
				catch (CoreException e)
				{
					// A failed search is logged and leads to an empty, cached artifact list. The
					// container then reports no children, and getChildren hides it.
					DTRTViewUIUtil.log(e);
					files = null;
				}
				// Construct the tree elements (describable)
				List<DescribableTreeElement> list = new LinkedList<DescribableTreeElement>();
				// =========================================================================
				// Data Control
				// =========================================================================
				if (files != null && !files.isEmpty())
				{
					// The code expects findFiles to return a list, possibly empty, for every
					// requested content type ID.
					List<IFile> elements = files.get(DTRTContentType.CONFIGURATION.getId());
					if (!elements.isEmpty())
					{
						// Only the first configuration file is opened in the data control manager.
						// When several exist the node is still shown but marked not adaptable.
						OpenableResource openable = new OpenableResource(elements.get(0));
						openable.setEditorId("oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager");
						openable.setLabel(DataControlManager.NAME);
						DescribableTreeElement element = new DescribableTreeElement(this, openable);
						// Can be adapted only if a single element exists
						element.setAdaptable(elements.size() == 1);
						// Add the element
						list.add(element);
					}
					// =========================================================================
					// Mobile Features
					// =========================================================================
					elements = files.get(DTRTContentType.MOBILE_FEATURES.getId());
					// Exactly one features file gets a single directly openable node. Zero or
					// several files go through createTreeElement, which returns null for zero and
					// a grouped folder for several.
					if (elements.size() == 1)
					{
						OpenableResource openable = new OpenableResource(elements.get(0));
						openable.setEditorId("oracle.eclipse.tools.adf.view.ui.mobile.feature.Editor");
						openable.setLabel(FeatureEditor.NAME);
						DescribableTreeElement element = new DescribableTreeElement(this, openable);
						// Move it at the beginning
						element.setCategory(-10);
						// Add the element
						list.add(element);
					}
					else
					{
						// Uses the same category -10 as the single-file node, so the features
						// entry sorts in the same position either way.
						DescribableTreeElement element = createTreeElement(
							this, elements,
							Messages.mobileFeatures,
							"oracle.eclipse.tools.adf.view.ui.mobile.feature.Editor",
							-10
						);
						if (element != null)
						{
							list.add(element);
						}
					}
					// =========================================================================
					// Mobile Application
					// =========================================================================
					elements = files.get(DTRTContentType.MOBILE_APPLICATION.getId());
					// Same single-file versus grouped rule as mobile features, with the
					// application editor.
					if (elements.size() == 1)
					{
						OpenableResource openable = new OpenableResource(elements.get(0));
						openable.setEditorId("oracle.eclipse.tools.adf.view.ui.mobile.application.Editor");
						openable.setLabel(ApplicationEditor.NAME);
						DescribableTreeElement element = new DescribableTreeElement(this, openable);
						// Move it at the beginning
						element.setCategory(-10);
						// Add the element
						list.add(element);
					}
					else 
					{
						DescribableTreeElement element = createTreeElement(
							this, elements,
							Messages.mobileApplications,
							"oracle.eclipse.tools.adf.view.ui.mobile.application.Editor",
							-10
						);
						if (element != null)
						{
							list.add(element);
						}
					}
					// =========================================================================
					// Page Definition
					// =========================================================================				
					elements = files.get(DTRTContentType.PAGE_DEFINITION.getId());
					// Page definitions are always grouped, even when there is only one, under a
					// folder with category -20.
					DescribableTreeElement element = createTreeElement(
						this, elements,
						Messages.pageDefinitions,
						"oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor",
						-20
					);
					if (element != null)
					{
						list.add(element);
					}					
					// =========================================================================
					// Task Flows
					// =========================================================================
					elements = files.get(TASK_FLOW_CONTENT_ID);
					// Task flows always form a grouped folder with base category -30.
					DescribableTreeElement taskFlowElement = createTreeElement(
						this, elements,
						Messages.taskFlows,
						TASK_FLOW_EDITOR_ID,
						-30
					);
					if (taskFlowElement != null)
					{
						list.add(taskFlowElement);
					}
					// =========================================================================
					// REST-api Service
					// =========================================================================
					elements = files.get(REST_SERVICE_REST_API_CONTENT_ID);
					// REST service files always form a grouped folder with base category -40.
					DescribableTreeElement restServiceElement = createTreeElement(
						this, elements,
						Messages.restServices,
						REST_SERVICE_REST_API_EDITOR_ID,
						-40
					);
					if (restServiceElement != null)
					{
						list.add(restServiceElement);
					}
				}
				// Assigned even when no files were found, so an empty project is not searched
				// again through this container.
				artifacts = list;
			}
			// Return an unmodifiable view of the artifacts
			return Collections.unmodifiableList(artifacts);
		}
		
		// =====================================================================
		// Implementation
		// =====================================================================
		
		private DescribableTreeElement createTreeElement(Object parent, Collection<? extends IFile> elements, String rootFolderLabel, String editorId, int initOrderCategory)
		{
			// An empty collection yields null, and callers skip the node. A null collection is not
			// accepted here.
			if (!elements.isEmpty())
			{
				IDescribable describable = new DescribableFolder(rootFolderLabel);
				DescribableTreeElement rootElement = new DescribableTreeElement(parent, describable);
				rootElement.setCategory(initOrderCategory);
				// Grouping of the files by container
				LinkedList<String> groupedContainers = new LinkedList<String>();
				// maps container --> files
				Map<String, List<IFile>> groupedElements = new HashMap<String, List<IFile>>();
				// Try to group the files
				for (IFile element : elements)
				{
					// Files are bucketed by their project-relative folder path. groupedContainers
					// keeps each distinct key once so that the keys can then be sorted.
					String key = toFlatContainerString(element);
					// Try to get the elements for this container
					List<IFile> elementsByContainer = groupedElements.get(key);
					if (elementsByContainer == null)
					{
						elementsByContainer = new LinkedList<IFile>();
						groupedElements.put(key, elementsByContainer);
						groupedContainers.add(key);
					}
					elementsByContainer.add(element);
				}
				// Sorts on the container string
				Collections.sort(groupedContainers);
				// Add the group elements
				List<IFile> faces = null;
				for (String container : groupedContainers)
				{
					// The empty key marks files directly under the project. There is at most one
					// such key, which the assert relies on, and these files are held back until
					// all folders are added.
					if (DTRTUtil.isEmpty(container))
					{
						// Files located directly under the project (added at the tail of the list)
						assert faces == null;
						faces = groupedElements.get(container);
					}
					else
					{
						// Files located in a folder
						DescribableFolder describableFolder = new DescribableFolder(container);
						DescribableTreeElement folderElement = new DescribableTreeElement(rootElement, describableFolder);
						// Pre-decrement gives the folder and each of its files strictly decreasing
						// categories. Example with base -20, files a/x, a/y, b/z and one top-level
						// file: folder a is -21, x -22, y -23, folder b -24, z -25, and the
						// top-level file -25.
						folderElement.setCategory(--initOrderCategory);
						rootElement.addChild(folderElement);
						// Add one element for each original ADF element
						for (IFile file : groupedElements.get(container))
						{
							OpenableResource openable = new OpenableResource(file);
							openable.setEditorId(editorId);
							DescribableTreeElement element = new DescribableTreeElement(folderElement, openable);
							// NOTE Decrement implementation keep the elements ordered (out of the box)
							element.setCategory(--initOrderCategory);
							folderElement.addChild(element);
						}
					}
				}
				// Finally add the files located directly under the project (see above)
				if (faces != null)
				{
					for (IFile file : faces)
					{
						OpenableResource openable = new OpenableResource(file);
						openable.setEditorId(editorId);
						DescribableTreeElement element = new DescribableTreeElement(rootElement, openable);
						// Top-level files share the last value reached without decrementing it
						// further, so they all have the same category as the final grouped file.
						element.setCategory(initOrderCategory);
						rootElement.addChild(element);
					}
				}
				// Return the root folder element
				return rootElement;
			}
			return null;
		}
		
		// /path/to/my/resource --> path/to/my
		// /my/resource --> "" (empty string)
		private String toFlatContainerString(IFile resource)
		{
			// Walks up from the file's parent, prepending each folder name until the project or a
			// null parent is reached. Example: project/src/flows/a.xml gives "src/flows".
			LinkedList<String> list = new LinkedList<String>();
			IContainer parent = resource.getParent();
			while (parent != null && !(parent instanceof IProject))
			{
				list.addFirst(parent.getName());
				parent = parent.getParent();
			}
			// Produces a slash separated string (no preceding slash)
			StringBuilder sb = new StringBuilder();
			for (String element : list)
			{
				sb.append('/').append(element);
			}
			// Each name was appended with a leading slash, so the first character is dropped. A
			// file directly in the project yields an empty StringBuilder and returns "".
			return sb.length() > 0 ? sb.substring(1) : "";
		}
	}
	
	// =========================================================================
	// IContentProvider Implementation
	// =========================================================================
	
	public void dispose()
	{
	}
	
	/**
	 * Nothing depends on the input, since nodes are derived only from the project passed to
	 * getChildren.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}
	
	// =========================================================================
	// ITreeContentProvider Implementation
	// =========================================================================
	
	public Object[] getElements(Object inputElement)
	{
		// Contributes no root elements. This provider only adds children beneath IProject nodes
		// supplied by the navigator.
		return DTRTUtil.EMPTY_ARRAY;
	}
	
	public Object getParent(Object element)
	{
		// A container reports its project as parent, and tree elements report the parent they were
		// constructed with. Any other object yields null.
		return element instanceof OEPEArtifactContainer ? ((OEPEArtifactContainer) element).getProject() : element instanceof DescribableTreeElement ? ((DescribableTreeElement) element).getParent() : null;
	}
	
	public boolean hasChildren(Object element)
	{
		// Asking a container triggers its lazy search when it has not yet been loaded.
		return element instanceof OEPEArtifactContainer ? !((OEPEArtifactContainer) element).getArtifacts().isEmpty() : element instanceof DescribableTreeElement ? !((DescribableTreeElement) element).getChildren().isEmpty() : false;
	}
	
	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof IProject)
		{
			IProject project = (IProject) parentElement;
			DTRTApplicationProjectType projectType = DTRTApplicationProjectType.getApplicationProjectType(project);
			if (projectType != null)
			{
				// A project with no recognised application type gets no container. A new
				// container, and therefore a new search, is created on every call for a project.
				OEPEArtifactContainer container = new OEPEArtifactContainer((IProject) parentElement, projectType);
				List<?> artifacts = container.getArtifacts();
				// The ADF or MAF folder appears only when at least one artifact node was found.
				if (!artifacts.isEmpty())
				{
					return new Object[]
					{
						container
					};
				}
			}
		}
		else
		{
			if (parentElement instanceof OEPEArtifactContainer)
			{
				// toArray copies the unmodifiable view, so the viewer never holds the cached list
				// itself.
				return ((OEPEArtifactContainer) parentElement).getArtifacts().toArray();
			}
			else if (parentElement instanceof DescribableTreeElement)
			{
				return ((DescribableTreeElement) parentElement).getChildren().toArray();
			}
		}
		return DTRTUtil.EMPTY_ARRAY;
	}
}
