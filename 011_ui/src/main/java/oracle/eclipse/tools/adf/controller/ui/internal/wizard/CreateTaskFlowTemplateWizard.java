/*
 * Runs a Sapphire wizard that creates a task flow template file from an ICreateTaskFlowTemplateOp
 * model. init picks a default target folder and a unique file name from the first selected
 * workspace resource. After finish, performPostFinish opens a task flow model on the created file
 * and passes it with the op to CreateTaskFlowWizard.recopyTemplateModel, then runs the base
 * class's own post-finish steps.
 */
package oracle.eclipse.tools.adf.controller.ui.internal.wizard;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowTemplateOp;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.UniqueTaskFlowName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;
import org.eclipse.ui.IWorkbench;

public class CreateTaskFlowTemplateWizard extends CreateWorkspaceFileWizard<ICreateTaskFlowTemplateOp> {

	public CreateTaskFlowTemplateWizard() {
		super(ICreateTaskFlowTemplateOp.TYPE, DefinitionLoader.sdef(CreateTaskFlowTemplateWizard.class).wizard());
	}
	
	/**
	 * Only a non-empty selection whose first element is an IResource changes the op; any other
	 * selection leaves the folder and file name at the model's defaults.
	 */
	public void init( final IWorkbench workbench, final IStructuredSelection selection ) {
        if( !selection.isEmpty() ) {
        	Object obj = selection.getFirstElement();
        	IResource resource = null;
        	ICreateTaskFlowTemplateOp op = element();
        	
        	if (obj instanceof IResource) {
            	resource = (IResource) obj;  

            	IProject project = resource.getProject();
            	
             	IContainer webContentFolder = ProjectUtil.getWebContentFolderIResource(project);
             	if (webContentFolder != null)
             	{
             		IFolder webInfFolder = ((IFolder) webContentFolder).getFolder("WEB-INF");
             		
                	// When the web content folder has no existing WEB-INF child, neither the
                	// folder nor the file name is set.
                	if (webInfFolder != null && webInfFolder.exists())
                	{
                		// A folder already inside WEB-INF is kept as the target, while a file or
                		// anything outside falls back to WEB-INF itself; e.g. selecting
                		// /proj/WebContent/WEB-INF/flows gives proj/WebContent/WEB-INF/flows, and
                		// selecting /proj/WebContent/index.jsp gives proj/WebContent/WEB-INF.
                		if (webInfFolder.getFullPath().isPrefixOf(resource.getFullPath()) && resource instanceof IFolder)
                		{
                			op.setFolder(PathBridge.create(resource.getFullPath().makeRelative()));
                		}
                		else
                		{
                			op.setFolder(PathBridge.create(webInfFolder.getFullPath().makeRelative()));
                		}
                	}
             	}
             	else
             	{
            		// Without a web content folder, the selected resource's own workspace-relative
            		// path is used, even when that resource is a file.
            		op.setFolder(PathBridge.create(resource.getFullPath().makeRelative()));             		
             	}

            	
            	// Runs after the folder is set, so the op passed to the name generator already
            	// carries the chosen folder.
            	String uniqueName = UniqueTaskFlowName.generateUniqueName(op);
            	op.setFile(uniqueName);
            }
        }		
	}
	
	@Override
	protected void performPostFinish() {
		ICreateTaskFlowTemplateOp op = element();
		
		// The template wizard's op is passed to recopyTemplateModel as the bounded task flow op,
		// which does nothing unless a template document is set.
		ITaskFlow newTf = TaskFlowFactory.createTaskFlow(op.getFile().target());
		
		CreateTaskFlowWizard.recopyTemplateModel(op, newTf);
		
		super.performPostFinish();
	}
}
