/*
 * Handles an action on a diagram node for an ADF view activity: it opens the view's page in an
 * editor when a page is set and its file exists, and otherwise runs a wizard to create the page.
 * getViewPageFile resolves the page path against the project's web content folder. When no page is
 * set, it derives a file name from the activity id plus an extension. Mobile projects get the AMX
 * file wizard and others get the ADF file wizard. After a wizard finishes, the new file's
 * web-root-relative path, prefixed with '/', is written to the view's page and the diagram editor
 * is saved.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.NewADFFileWizard;
import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.NewAMXFileWizard;
import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.sapphire.ui.swt.gef.SapphireDiagramEditor;
import org.eclipse.sapphire.ui.swt.gef.presentation.DiagramPresentation;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class NewJSPActionHandler extends SapphireActionHandler {
	
	/**
	 * Extension given to a derived page name in mobile task flows that do not use fragments.
	 */
	private final static String AMX_PAGE_EXTENSION = "amx"; // NLS
     
    /**
     * Does nothing for elements that are not IADFView, and always returns null.
     */
    protected Object run( Presentation context )
    {
    	boolean hasPage = false;
    	boolean useFragments = false;
    	// Requires a diagram presentation whose part is a diagram node.
    	final DiagramPresentation diagramPresentation = (DiagramPresentation) context;
    	final DiagramNodePart nodePart = (DiagramNodePart) context.part();
    	Element modelElement = nodePart.getModelElement();
    	if (modelElement instanceof IADFView){
    		final IADFView view = ((IADFView)modelElement);
    		ITaskFlow tfModel = view.nearest(ITaskFlow.class);
    		// useFragments stays false when the view has no enclosing task flow.
    		if (tfModel != null) {
    			useFragments = tfModel.isUsePageFragments().content();
    		}

        	// Only an explicitly set page counts; a path derived from the activity id does not.
        	hasPage = view.getPage().content() != null;
        	
    		final IProject proj = view.adapt(IProject.class);
    		final IFile viewPageFile = getViewPageFile(view, proj, useFragments);
    		
    		final DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(proj);
    		// A project with no known application type is treated as not mobile.
    		final boolean isMobile = projType != null ? projType.isMobileApplicationProject() : false;
    		// All three conditions must hold. For example, a set page whose file was deleted falls
    		// through to a wizard, with that file's name and folder prefilled.
    		if (hasPage && viewPageFile != null && viewPageFile.exists()){
    			// it has an associated page...
        		Display.getCurrent().asyncExec(new Runnable(){

                    @Override
                    public void run()
                    {
                    	// The editor opens later on the UI thread, so the workbench may have shut
                    	// down in the meantime.
                    	if(!PlatformUI.isWorkbenchRunning()){
                            return;
                        }
                    	try {
                    		IWorkbenchPage page = PlatformUI.getWorkbench()
                    		.getActiveWorkbenchWindow().getActivePage();
                    		IDE.openEditor(page, viewPageFile, true);
                    	} catch (PartInitException e) {
                    		LoggingService.logException(ADFControllerUiPlugin.getDefault(), e);
                    	}
                    }
        		});

    		} else if (isMobile){
    			launchNewAMXFileWizard(diagramPresentation, proj, viewPageFile, view);
    		
    		} else {
    			NewADFFileWizard newJspWizard = new NewADFFileWizard(useFragments, TaskFlowUtil.isBoundedTaskFlow(tfModel));
    			newJspWizard.setTaskflowProject(proj);
    			IStructuredSelection selection;
    			// A null file means there is no web content folder, so the wizard starts from the
    			// project with no initial name.
    			if (viewPageFile == null){
    				selection = new StructuredSelection(proj);			
    				
    			}else{
    				selection = new StructuredSelection(viewPageFile);
    				newJspWizard.setInitialContainerFullPath(viewPageFile.getParent().getFullPath());
    				final String name = viewPageFile.getName();
    				newJspWizard.setInitialFileName(name);
    				
    			}
    			newJspWizard.init(PlatformUI.getWorkbench(), selection);
    			WizardDialog dialog = new WizardDialog(
    					Display.getCurrent().getActiveShell(), 
    					newJspWizard);

    			dialog.create();
    			final int res = dialog.open();


    			if(res == Window.OK){
    				IFile file = newJspWizard.getFile();
    				IPath fullPath = file.getFullPath();
    				// For example, a new file /P/web/pages/a.jspx under web root /P/web gives the
    				// relative path pages/a.jspx, so the page becomes "/pages/a.jspx".
    				IContainer webRoot = ProjectUtil.getWebContentFolderIResource(proj);
    				// find it relative to the contents folder
    				if (fullPath != null && webRoot != null){
    					StringBuilder page = new StringBuilder();
    					page.append('/');
    					IPath relPath = fullPath.makeRelativeTo(webRoot.getFullPath());
    					final String portablePath = relPath.toPortableString();
    					// An empty relative path writes nothing and skips the save.
    					if(portablePath != null && portablePath.length() > 0){
    						page.append(relPath.toPortableString());
    						view.setPage(page.toString());
    						saveEditor(diagramPresentation);
    					}
    				}
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * With no page set, the name is the activity id plus "jsff" for fragments, "jspx" for
     * non-mobile task flows, or the AMX extension otherwise, so id "home" in a bounded flow
     * without fragments gives "home.jspx". A leading '/' is stripped so the path resolves inside
     * the web folder. The returned file may not exist, and the result is null when the project has
     * no web content folder.
     */
    private IFile getViewPageFile(IADFView view, final IProject proj, boolean useFragments){
		ITaskFlowFile tfFile = view.nearest(ITaskFlowFile.class);
		TaskFlowType tfType = tfFile.getTaskFlowType().content();
		Path pagePath = view.getPage().content();
		if (pagePath == null){
    		Value<String> id = view.getActivityId();
			pagePath = new Path(id.content());
			if (useFragments)
				pagePath = pagePath.addFileExtension("jsff"); //NON-NLS-1$
			else if (tfType != TaskFlowType.BoundedMobile && tfType != TaskFlowType.UnboundedMobile)
       			pagePath = pagePath.addFileExtension("jspx"); //NON-NLS-1$
			else
				pagePath = pagePath.addFileExtension(AMX_PAGE_EXTENSION);
   		}
		
		if (pagePath != null){
			String pathStr = pagePath.toString();
			if (pathStr.startsWith("/")){ //NON-NLS-1$
		    	pathStr = pathStr.substring(1);
		    }
			IContainer webRoot = ProjectUtil.getWebContentFolderIResource(proj);
			if (webRoot != null){
				// The web folder is reached through the project by its project-relative path, and
				// the page file is resolved beneath it.
				IFolder webFolder = proj.getFolder(webRoot.getProjectRelativePath());
				IFile viewPageFile = webFolder.getFile(pathStr);
				return viewPageFile;						
			}
		}
    	return null; // default
    }
    
    // Launch the wizard for creating Mobile pages
	private void launchNewAMXFileWizard(DiagramPresentation diagramPresentation, final IProject proj, 
			IFile viewPageFile, IADFView view ) {
		// Follows the non-mobile branch: the initial selection and prefill depend on whether a
		// page file was resolved, and the page is written back the same way.
		NewAMXFileWizard newAmxWizard = new NewAMXFileWizard(false);
		IStructuredSelection selection;
		if (viewPageFile == null){
			selection = new StructuredSelection(proj);			
			
		}else{
			selection = new StructuredSelection(viewPageFile);
			newAmxWizard.setInitialContainerFullPath(viewPageFile.getParent().getFullPath());
			newAmxWizard.setInitialFileName(viewPageFile.getName());
			
		}
		newAmxWizard.init(PlatformUI.getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(
				Display.getCurrent().getActiveShell(), 
				newAmxWizard);			

		dialog.create();
		final int res = dialog.open();
		if(res == Window.OK){
			IFile file = newAmxWizard.getFile();
			IPath fullPath = file.getFullPath();
			IContainer webRoot = ProjectUtil.getWebContentFolderIResource(proj);
			// find it relative to the contents folder
			if (fullPath != null && webRoot != null) {
				StringBuilder page = new StringBuilder();
				page.append('/');
				IPath relPath = fullPath.makeRelativeTo(webRoot.getFullPath());
				final String portablePath = relPath.toPortableString();
				// As in the non-mobile branch, an empty relative path leaves the page unchanged
				// and the editor unsaved.
				if(portablePath != null && portablePath.length() > 0){
					page.append(relPath.toPortableString());
					view.setPage(page.toString());
					saveEditor(diagramPresentation);
				}
			}
		}
	}

    /**
     * Saves the diagram editor so the page value just written is persisted; no progress monitor is
     * passed.
     */
    private void saveEditor(final DiagramPresentation diagramPresentation) {
    	  final SapphireDiagramEditor diagramEditor = 
    		  diagramPresentation.getConfigurationManager().getDiagramEditor();
    	  diagramEditor.getEditor().doSave(null);
    }
    
}
