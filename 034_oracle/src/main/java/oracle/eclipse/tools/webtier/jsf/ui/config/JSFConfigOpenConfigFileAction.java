/*
 * Opens, in an editor, the faces config file of the project that owns the selected
 * FacesConfigArtifact. selectionChanged stores that artifact and enables the action, and run reads
 * it back. run then resolves the project's web component root folder, asks JsfUiUtil for the
 * config file name, finds that member under the root folder and opens it if it is a file. A failed
 * lookup anywhere in that chain ends run silently, and only a failure to open the editor is
 * logged.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigArtifact;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Action to open the faces config file.
 */
public class JSFConfigOpenConfigFileAction extends Action {

    /**
     * The faces config artifact taken from the selection. It is cleared when a later selection
     * contains none.
     */
    private FacesConfigArtifact artifact;

    /* (non-Javadoc)
     * @see org.eclipse.jface.action.Action#run()
     */
    @Override
    public void run() {
        if( artifact != null ) {
            IProject iProject = artifact.getProject();
            // the artifact may have no project
            if( iProject != null ) {
                // locate the resource in the Eclipse workspace
                IVirtualComponent component = ComponentCore.createComponent(iProject);            
                // The component, its root folder and the underlying folder may each be null, and
                // any null ends run with no feedback.
                if (component != null) {
                    IVirtualFolder virtualFolder = component.getRootFolder();
                    if (virtualFolder != null) {
                        IContainer folder = virtualFolder.getUnderlyingFolder();
                        if (folder != null) {
                            // determine the faces config file path
                            String configFilename;
                            // An IllegalArgumentException from the file-name lookup ends run
                            // without logging.
                            try {
                                configFilename = JsfUiUtil.getFacesConfigFile(iProject, null);
                            } catch (IllegalArgumentException e) {
                                return;
                            }
                            // A null file name leaves nothing to open.
                            if ( configFilename != null ) { 
                                // resolve the faces config file to an IFile
                                IResource resource = folder.findMember(configFilename);
                                // findMember gives null for a missing member, and null fails this
                                // check. A folder that has the config file's name fails it too.
                                if (resource instanceof IFile) {
                                    // open the faces config file in an editor
                                    try {
                                        // The editor opens in the active page of the active
                                        // workbench window.
                                        IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), (IFile) resource);
                                    } catch (PartInitException pie) {
                                        // A failure to open the editor is only logged against the
                                        // UI plugin.
                                        LoggingService.logException(Activator.getDefault(), pie);
                                    }
                                }
                            }
                        }
                    } 
                }
            }
        }
    }

    public void selectionChanged( ISelection selection ) {
        boolean setEnabled = false;
        artifact = null;
        if( selection instanceof TreeSelection ) {
            TreeSelection treeSelection = (TreeSelection) selection;
            TreePath[] treePaths = treeSelection.getPaths();
            if( treePaths != null && treePaths.length > 0 ) {
               // Only the first tree path is searched, from the root toward the selected element.
               // The break keeps the FacesConfigArtifact nearest the root when the path holds more
               // than one.
               for( int i = 0; i < treePaths[0].getSegmentCount(); i++ ) {
                    Object segment = treePaths[0].getSegment( i );
                    if( segment instanceof FacesConfigArtifact ) {
                        artifact = (FacesConfigArtifact)segment;
                        setEnabled = true;
                        break;
                    } 
                }
            }
        }
        // Non-tree or empty selections reach this call with false, which disables the action.
        setEnabled( setEnabled );
    }
}
