/*
 * Runs a Sapphire wizard that creates a task flow file from an ICreateTaskFlowOp model. The
 * constructors fix which task flow kinds may be chosen, whether the choice is limited to the
 * current project, and an optional initial file name. init derives the project, root, folder and
 * file name from the first selected resource. After finish, performPostFinish either copies a
 * template into the new bounded flow, or registers the new unbounded flow as a metadata resource
 * in the project's default unbounded task flow file. getFileHandle then exposes the created file.
 */
package oracle.eclipse.tools.adf.controller.ui.internal.wizard;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IMetadataResource;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.operations.IBoundedTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.controller.ui.editor.TaskFlowEditor;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.UniqueTaskFlowName;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class CreateTaskFlowWizard extends CreateWorkspaceFileWizard<ICreateTaskFlowOp> {
	
	/**
	 * Set by performPostFinish, so it stays null until the wizard has finished.
	 */
	private IFile fileHandle = null;
	
	public CreateTaskFlowWizard() {
		// Defaults are no project limit, no initial name, and both task flow kinds allowed.
		this(false, null, true, true);
	}
	
	public CreateTaskFlowWizard(String initialName) {
		this(false, initialName, true, true);
	}
	
	public CreateTaskFlowWizard(boolean limitProject, boolean boundedTaskFlowSupported, boolean unboundedTaskFlowSupported) {
		this(limitProject, null, boundedTaskFlowSupported, unboundedTaskFlowSupported);
	}
	
	public CreateTaskFlowWizard(boolean limitProject, String initialName, boolean boundedTaskFlowSupported, boolean unboundedTaskFlowSupported) {
		super(ICreateTaskFlowOp.TYPE, DefinitionLoader.sdef(CreateTaskFlowWizard.class).wizard());
		
		ICreateTaskFlowOp op = element();
		
		op.setLimitToCurrentProject(limitProject);
		
		op.setAllowBoundedTaskFlow(boundedTaskFlowSupported);
		op.setAllowUnboundedTaskFlow(unboundedTaskFlowSupported);
		
		// The name is given without an extension, so "flow1" becomes "flow1.xml"; init keeps an
		// explicit name instead of generating one.
		if (initialName != null)
			op.setFile(initialName + ".xml");
	}
	
	public void init( final IWorkbench workbench, final IStructuredSelection selection ) {
		ICreateTaskFlowOp op = element();
		
		// Creates the bounded task flow child whenever bounded flows are allowed, so bounded is
		// the preselected kind even when both kinds are allowed.
		if (op.isAllowBoundedTaskFlow().content())
			op.getBoundedTaskFlow().content(true);

        if( !selection.isEmpty() ) {
        	Object obj = selection.getFirstElement();
        	IResource resource = null;
        	
        	if (obj instanceof IResource) {
            	resource = (IResource) obj;  
            	
            	boolean limitToProject = op.isLimitToCurrentProject().content();

            	IProject project = resource.getProject();
            	// With the limit on, project and root are pinned to the selected resource's
            	// project, and the folder below is stored project-relative instead of
            	// workspace-relative.
            	if (limitToProject)
            	{
                	op.setProject(project);
                	op.setRoot(PathBridge.create(project.getFullPath()));
            	}
            	
            	DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(project);
            	
            	IContainer webContentFolder = ProjectUtil.getWebContentFolderIResource(project);

            	IResource selectedFolder = null;
            	if (webContentFolder != null)
            	{
            		IFolder webInfFolder = ((IFolder) webContentFolder).getFolder("WEB-INF");

            		// When the project has no application project type, selectedFolder stays null
            		// and no folder is set.
            		if (projType != null)
            		{
                		// Non-mobile projects default into WEB-INF, keeping a selected folder only
                		// if it already lies under WEB-INF.
                		if (!projType.isMobileApplicationProject() && webInfFolder != null && webInfFolder.exists())
                		{
                			if (webInfFolder.getFullPath().isPrefixOf(resource.getFullPath()) && resource instanceof IFolder)
                			{
                				selectedFolder = resource;
                			}
                			else
                			{
                				selectedFolder = webInfFolder;
                			}
                		}
                		else if (projType.isMobileApplicationProject())
                		{
                			// Mobile projects use the web content folder itself as the base
                			// instead of WEB-INF.
                			if (webContentFolder.getFullPath().isPrefixOf(resource.getFullPath()) && resource instanceof IFolder)
                			{
                				selectedFolder = resource;
                			}
                			else
                			{
                				selectedFolder = webContentFolder;
                			}
                		}
                		
                		if (selectedFolder != null)
                		{
		            		// For example, WEB-INF at /proj/WebContent/WEB-INF becomes
		            		// WebContent/WEB-INF when limited to the project, and
		            		// proj/WebContent/WEB-INF otherwise.
		            		op.setFolder(PathBridge.create(
		            					(op.isLimitToCurrentProject().content()) ?
		            					selectedFolder.getProjectRelativePath() : selectedFolder.getFullPath().makeRelative()));
                		}
            		}
            	}
            	else
            	{
            		op.setFolder(PathBridge.create(resource.getFullPath().makeRelative()));             		
            	}
            	
            	
            	// content(false) reads the value without its default, so a name set by the
            	// constructor is kept and only a missing one is generated.
            	if (op.getFile().content(false) == null)
            	{
            		String uniqueName = UniqueTaskFlowName.generateUniqueName(op);
            		op.setFile(uniqueName);
            	}
            }
        }
	}
	
	@Override
	protected void performPostFinish() {
		ICreateTaskFlowOp op = element();
		// Stored before the branch so getFileHandle returns the created file for both bounded and
		// unbounded flows.
		fileHandle = op.getFile().target();
		
		IBoundedTaskFlowOp boundedOp = op.getBoundedTaskFlow().content();
		
		// A non-null bounded op means the bounded kind was chosen; otherwise the new file is
		// treated as unbounded.
		if (boundedOp != null)
		{
			ITaskFlow newTf = TaskFlowFactory.createTaskFlow(op.getFile().target());
			
			recopyTemplateModel(boundedOp, newTf);
		}
		else
		{
			IFile newFileHandle = element().getFile().target();
			
			IProject project = newFileHandle.getProject();
        	IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);
        	
            if (underlyingFolder != null)
            {
            	IPath webContentPath = underlyingFolder.getProjectRelativePath();
            	
        		IFile adfcConfigFile = TaskFlowFactory.getDefaultUnboundedTaskFlowFile(project);
        		
        		// Skipped when the default unbounded task flow file is absent, or when the new
        		// file is that file, so it never lists itself.
        		if (adfcConfigFile.exists() && !adfcConfigFile.equals(newFileHandle))
        		{
        			// Need to add a metadata entry
        			
        			ITaskFlow adfcConfigModel = TaskFlowFactory.createTaskFlow(adfcConfigFile);
        			
        			IPath relativePath = newFileHandle.getProjectRelativePath();
        			// E.g. new file WebContent/WEB-INF/flows/a.xml with web content path
        			// WebContent gives WEB-INF/flows/a.xml, stored below as /WEB-INF/flows/a.xml.
        			relativePath = relativePath.makeRelativeTo(webContentPath);
        			
        			Path metaDataPath = new Path("/" + relativePath.toPortableString());
        			
        			IMetadataResource newMetaData = adfcConfigModel.getMetadataResources().insert();
        			newMetaData.setMetadataResource(metaDataPath);
        			
        			try
					{
        				adfcConfigModel.resource().save();
					}
					catch (ResourceStoreException e)
					{
						 // A failed save is logged rather than thrown, so finishing the wizard
						 // still goes on to the base post-finish.
						 LoggingService.logException(ADFControllerUiPlugin.getDefault(), e);
					}
        		}
            }
		}
				
		super.performPostFinish();
	}
	
	public IFile getFileHandle()
	{
		return fileHandle;
	}
	
	/**
	 * Acts only when a template document is set, updating on template change is off, the template
	 * file exists, and it is open with unsaved changes in a TaskFlowEditor; then the editor's
	 * in-memory task flow is copied into newTf and saved, and in every other case nothing happens.
	 */
	protected static void recopyTemplateModel(IBoundedTaskFlowOp boundedOp, ITaskFlow newTf)
	{
		if (boundedOp.getDocument().content() != null && !(boundedOp.isUpdateWhenTemplateChange().content()))
		{
			Path templatePath = boundedOp.getDocument().content();
			IFile templateFile = ResourcesPlugin.getWorkspace().getRoot().getFile(PathBridge.create(templatePath));
			
			if (templateFile.exists())
			{
	  			IEditorInput input = new FileEditorInput(templateFile);
	      		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	      		IEditorPart ep = page.findEditor(input);
        		
	      		if (ep instanceof TaskFlowEditor)
	      		{
	      			if (ep.isDirty())
	      			{
	      				ITaskFlowFile rootModel = (ITaskFlowFile)((TaskFlowEditor)ep).getModelElement();
	      				
	      				ITaskFlow templateTf = rootModel.getTaskFlow();
	      				
	      				// The id is read before the copy and restored after, because copying the
	      				// template would otherwise give the new flow the template's id.
	      				String newId = newTf.getTaskFlowId().content();
	      				
	      				newTf.copy(templateTf);
	      				
	      				newTf.setTaskFlowId(newId);
	      				
	      				try
	    				{
	    					newTf.nearest(ITaskFlowFile.class).resource().save();
	    				}
	    				catch (ResourceStoreException e)
	    				{
	    					 LoggingService.logException(ADFControllerUiPlugin.getDefault(), e);
	    				}
	      			}
	      		}
			}
		}		
	}
}
