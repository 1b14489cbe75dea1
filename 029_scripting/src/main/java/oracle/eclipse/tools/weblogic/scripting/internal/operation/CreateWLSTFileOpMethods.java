/*
 * Writes a new WebLogic Scripting Tool (WLST) Python file into the workspace for an
 * ICreateWLSTFileOp and reports the outcome as a Sapphire Status. It reads the target file handle
 * and template name from the operation, refreshes the handle and chooses the file content. It then
 * overwrites the file if it exists or creates it if not. Workspace and other exceptions are turned
 * into error statuses instead of being thrown.
 */
package oracle.eclipse.tools.weblogic.scripting.internal.operation;

import oracle.eclipse.tools.common.util.StringInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.platform.ProgressMonitorBridge;
import org.eclipse.sapphire.platform.StatusBridge;

public class CreateWLSTFileOpMethods 
{

    public static Status execute( final ICreateWLSTFileOp operation, ProgressMonitor monitor )
    {        	
    	// Replacing a null monitor lets the beginTask and worked calls below run without null
    	// checks.
    	if ( monitor == null) monitor = new ProgressMonitor();
    	
    	monitor.beginTask("", 3); //$NON-NLS-1$
        
        try {
	        IFile newFileHandle = operation.getFile().target();
	        try
	        {                
	            // Refreshing at depth zero syncs only this one resource, so exists() below
	            // reflects the file system and not stale workspace state.
	            newFileHandle.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
	            String content = "";
	            String templateName = operation.getTemplateName().content();
	            
	            // Only a null, empty or whitespace-only template name (for example "  ", which
	            // trims to length 0) gives the import line; any other name leaves the content
	            // empty.
	            if(templateName == null || templateName.trim().length() == 0) {
	            	content = "from wlstModule import *\n";	            	 
	            }            
	            if(newFileHandle.exists()) {
	            	// FORCE makes the overwrite succeed even when the workspace copy is out of
	            	// sync with the disk.
	            	newFileHandle.setContents( new StringInputStream( content ), IFile.FORCE, new NullProgressMonitor() );
	            } else {
	            	// Passing true forces creation over an out-of-sync local file; the Sapphire
	            	// monitor is bridged so the workspace can report progress through it.
	            	newFileHandle.create(new StringInputStream(content), true, ProgressMonitorBridge.create(monitor));
	            }
	            
	        }
	        catch ( CoreException e )
	        {
	        	// Workspace failures come back as an error status; any other exception is printed
	        	// and also ends in an error status.
	        	return StatusBridge.create(e.getStatus());
	        }            
			
			monitor.worked(1);
        }
        catch (Exception e) {
        	e.printStackTrace();
        	return Status.createErrorStatus(e);
        }
        
		return Status.createOkStatus();
    }
}
