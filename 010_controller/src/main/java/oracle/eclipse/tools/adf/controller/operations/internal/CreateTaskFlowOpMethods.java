/*
 * Creates, or empties and rewrites, a task flow file for a create-task-flow operation. execute
 * prepares the file handle, builds a task flow model over it, and picks the flow type from two
 * facts: whether a bounded sub-operation is present, and whether the project is a mobile
 * application project. For bounded flows it then either references a valid template, copies one,
 * or applies the id and options directly. Finally it saves the model. CoreException and
 * ResourceStoreException become error statuses, and the finally block closes the monitor on every
 * path, early returns included.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import java.io.ByteArrayInputStream;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.ITemplateReference;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.operations.IBoundedTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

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
 * Operation Methods for {@link ICreateTaskFlowOp}
 *
 */
public class CreateTaskFlowOpMethods {

	/**
	 * A null monitor is replaced with a fresh one. Progress is reported once after the file is
	 * prepared and once after the model is saved.
	 */
	public static Status execute(ICreateTaskFlowOp operation, ProgressMonitor monitor) 
    {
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
				
				// An existing file is truncated to zero bytes, with FORCE so it proceeds even if
				// out of sync with the file system. The model is then built over an empty
				// document.
				if( newFileHandle.exists() ) 
				{
					// Clear the contents of an existing file
					newFileHandle.setContents(new ByteArrayInputStream(new byte[0]), IResource.FORCE, new NullProgressMonitor());
				}

			} 
			catch( final CoreException e ) 
			{
				// Returning here still runs the outer finally block, so monitor.done is called.
				return StatusBridge.create(e.getStatus());
			}
			
			monitor.worked(1);
			
			try 
		    {	
				// A null bounded op means an unbounded task flow: the template and option handling
				// below is skipped entirely.
				final IBoundedTaskFlowOp boundedOp = operation.getBoundedTaskFlow().content();
				final ITaskFlowFile model = TaskFlowFactory.createTaskFlowFile( newFileHandle );
				
				final IProject proj = newFileHandle.getProject();
				DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(proj);
				final boolean isMobile = projType != null && projType.isMobileApplicationProject();
				
				// Example: a bounded op in a mobile application project gives BoundedMobile, while
				// no bounded op in a non-mobile or unrecognised project gives Unbounded.
				final TaskFlowType taskFlowType = (boundedOp != null ?
						(isMobile ? TaskFlowType.BoundedMobile : TaskFlowType.Bounded) :
						(isMobile ? TaskFlowType.UnboundedMobile : TaskFlowType.Unbounded));
				model.setTransientTaskFlowType( taskFlowType );
				model.setTaskFlowType( taskFlowType );
				
				// Passing true asks for the root XML element to be created, so the setters below
				// have an element to write into.
				model.adapt( XmlResource.class ).getXmlElement( true );
				
				if( boundedOp != null )
				{
					ITaskFlow newTf =  model.getTaskFlow();
					
					// Stays false when no template is given, the file is missing, or the file is
					// not of Template type; the plain defaults below then apply.
					boolean fromTemplate = false;
					
					// populate from the template
					if( boundedOp.getDocument().content() != null )
					{
						Path templatePath = boundedOp.getDocument().content();
						
						final IFile templateFile = ResourcesPlugin.getWorkspace().getRoot().getFile(PathBridge.create(templatePath));
						
						if( templateFile.exists() )
						{
							TaskFlowType tfType = TaskFlowUtil.getTaskFlowType( templateFile );
							
							if( tfType == TaskFlowType.Template )
							{

								// Either keep a reference that follows later template changes, or
								// copy the template's content once into the new flow.
								if( boundedOp.isUpdateWhenTemplateChange().content() )
								{
									IProject project = templateFile.getProject();
									
									IPath relativePath = templateFile.getProjectRelativePath();
									
									IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);
									
									if( underlyingFolder != null )
									{
										IPath webContentPath = underlyingFolder.getProjectRelativePath();
										
										// Example: template at WebContent/WEB-INF/t.xml with web
										// content folder WebContent yields /WEB-INF/t.xml. Without
										// a web content folder the workspace path from the op is
										// kept.
										relativePath = relativePath.makeRelativeTo(webContentPath);
										
										// the TaskFlowTemplateReference/@document value should be relative to ${WebContent}
										templatePath = new Path("/" + relativePath.toPortableString());
									}
									
									final ITemplateReference newTemplateRef = newTf.getTemplateReference().content( true );
									newTemplateRef.setDocument( templatePath );
									newTemplateRef.setId(boundedOp.getTemplateTaskFlowId().content());
									newTf.setUsePageFragments(boundedOp.isCreateWithPageFragments().content());
									newTf.setTrain(boundedOp.isCreateTrain().content());
								}
								else
								{

									ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow( templateFile );
									
									newTf.copy( referedTaskFlow );
								}
								
								// Set after the template branch so a copied template id is
								// overwritten by the operation's id.
								newTf.setTaskFlowId(operation.getId().content());
								fromTemplate = true;
							}
						}
					}
					if( ! fromTemplate )
					{
						newTf.setTaskFlowId(operation.getId().content());
						
						// Mobile flows created without a template get no page fragment or train
						// settings.
						if( ! isMobile )
						{
							newTf.setUsePageFragments(boundedOp.isCreateWithPageFragments().content());
							newTf.setTrain(boundedOp.isCreateTrain().content());
						}
					}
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
	
	/**
	 * Message fields are filled from a properties bundle named after the outer class when this
	 * class is first used.
	 */
	private static final class Resources extends NLS 
    {
        
        public static String executeTaskName;
        
        static 
        {
            initializeMessages( CreateTaskFlowOpMethods.class.getName(), Resources.class );
        }

    }

}
