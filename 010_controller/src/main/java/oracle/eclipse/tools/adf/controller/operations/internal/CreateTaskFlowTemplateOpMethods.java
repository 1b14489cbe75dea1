/*
 * Creates, or empties and rewrites, a task flow template file for a create-template operation,
 * always typed as Template. execute prepares the file handle in the same way as the task flow
 * creation, then builds the model. If a base template is named and resolves to an existing
 * Template file, it either stores a reference to it with the chosen options or copies its content,
 * and then sets the id. With no base template it sets the id and options directly. Errors become
 * statuses and the monitor is always closed by the finally block.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import java.io.ByteArrayInputStream;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.ITemplateReference;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowTemplateOp;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.platform.PathBridge;
import org.eclipse.sapphire.platform.StatusBridge;

/**
 * Operation Methods for {@link ICreateTaskFlowTemplateOp}
 *
 */
public class CreateTaskFlowTemplateOpMethods 
{
    
	public static Status execute(ICreateTaskFlowTemplateOp operation, ProgressMonitor monitor) 
    {
		// A null monitor is replaced with a fresh one. Two progress units are reported: after file
		// preparation and after saving.
		if( monitor == null ) 
		{
			monitor = new ProgressMonitor();
		}
		
		monitor.beginTask(Resources.executeTaskName, 3);
		
		try 
        {
			final IFile newFileHandle = operation.getFile().target();
			
			try 
			{
				// Refresh local first
				newFileHandle.refreshLocal( IResource.DEPTH_ZERO, new NullProgressMonitor() );
				
				// Existing content is discarded with FORCE so the new template model starts from
				// an empty file.
				if( newFileHandle.exists() ) 
				{
					// Clear the contents of an existing file
					newFileHandle.setContents(new ByteArrayInputStream(new byte[0]), IResource.FORCE, new NullProgressMonitor());
				}

			} 
			catch( final CoreException e ) 
			{
				// Returning here still runs the finally block, so monitor.done is called.
				return StatusBridge.create(e.getStatus());
			}
			
			monitor.worked(1);
			
			try 
		    {				
				final ITaskFlowFile model = TaskFlowFactory.createTaskFlowFile( newFileHandle );
				
				model.setTaskFlowType( TaskFlowType.Template );
				
				// Passing true asks for the root XML element to be created before the task flow is
				// read from the model.
				model.adapt( XmlResource.class ).getXmlElement( true );
				
				ITaskFlow newTf =  model.getTaskFlow();
				
			   // populate from the template
				if( operation.getDocument().content() != null )
				{
					Path templatePath = operation.getDocument().content();
					
					final IFile templateFile = ResourcesPlugin.getWorkspace().getRoot().getFile(PathBridge.create(templatePath));
					
					if( templateFile.exists() )
					{
						TaskFlowType tfType = TaskFlowUtil.getTaskFlowType( templateFile );
						
						// When a document is given but the file is missing or not of Template
						// type, none of the id or option setters in this method run.
						if( tfType == TaskFlowType.Template )
						{
							// Reference mode records the base template's document and id so
							// changes to it can be picked up; otherwise its content is copied
							// once.
							if( operation.isUpdateWhenTemplateChange().content() )
							{
								IProject project = templateFile.getProject();
								
								IPath relativePath = templateFile.getProjectRelativePath();
								
								IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);
								
								if( underlyingFolder != null )
								{
									IPath webContentPath = underlyingFolder.getProjectRelativePath();
									
									// Example: base template at WebContent/WEB-INF/b.xml with web
									// content folder WebContent becomes document /WEB-INF/b.xml.
									relativePath = relativePath.makeRelativeTo(webContentPath);
									
									// the TaskFlowTemplateReference/@document value should be relative to ${WebContent}
									templatePath = new Path("/" + relativePath.toPortableString());
								}
								
								final ITemplateReference newTemplateRef = newTf.getTemplateReference().content( true );
								newTemplateRef.setDocument( templatePath );
								newTemplateRef.setId(operation.getTemplateTaskFlowId().content());
								newTf.setUsePageFragments(operation.isCreateWithPageFragments().content());
								newTf.setTrain(operation.isCreateTrain().content());
							}
							else
							{
								ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow( templateFile );
								newTf.copy( referedTaskFlow );
							}
							
							// Set after copying so the new template gets the operation's id rather
							// than the copied one.
							newTf.setTaskFlowId(operation.getId().content());
						}
					}
				}
				else
				{
					// Without a base template, only the id and the page-fragment and train options
					// from the operation are written.
					newTf.setTaskFlowId(operation.getId().content());
					newTf.setUsePageFragments(operation.isCreateWithPageFragments().content());
					newTf.setTrain(operation.isCreateTrain().content());
				}
				
				model.resource().save();
		    } 
		    catch( final ResourceStoreException e ) 
		    {
		        return Status.createErrorStatus( e );
		    }
	
			monitor.worked( 1 );
			
		} 
		finally
	    {
			monitor.done();
	    }
		
		return Status.createOkStatus();

	}
	
	private static final class Resources extends NLS 
    {
        
        public static String executeTaskName;
        
        static 
        {
            initializeMessages( CreateTaskFlowTemplateOpMethods.class.getName(), Resources.class );
        }

    }

}
