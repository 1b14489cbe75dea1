/*
 * Lets a user drop a workspace file onto a task flow diagram and turns it into a new activity
 * there. droppable accepts only files from the diagram's own project: page files by extension, or
 * another XML file that is a bounded or bounded mobile task flow. drop then inserts a view for a
 * page file or a task flow call for an XML file into the nearest enclosing task flow, and places
 * the new node at the drop point. Both kinds of activity store their file as a path rooted at the
 * project's web content folder.
 */
package oracle.eclipse.tools.adf.controller.ui.service;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IStaticTaskFlowReference;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.DragAndDropService;
import org.eclipse.sapphire.ui.Point;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.sapphire.ui.diagram.editor.SapphireDiagramEditorPagePart;

public class TaskFlowDropService extends DragAndDropService
{
	private static final String JSP_EXT		= "jsp";
	private static final String JSPX_EXT	= "jspx";
	private static final String JSF_EXT 	= "jsf";
	private static final String JSFF_EXT 	= "jsff";
	private static final String AMX_EXT 	= "amx";

	public TaskFlowDropService()
	{
		super();
	}

	@Override
	public boolean droppable( DragAndDropService.DropContext context )
	{
		Object obj = context.object();

		if( obj instanceof IFile )
		{
			IFile file = (IFile)obj;

			String ext = file.getFileExtension();

			SapphireDiagramEditorPagePart diagramPart = context( SapphireDiagramEditorPagePart.class );

			// Files from any other project are refused, so drop can assume the file shares the
			// diagram's project and web content folder.
			if( file.getProject().equals(diagramPart.getLocalModelElement().adapt( IProject.class )) )
			{
				if( isViewFile(file) )
				{
					return true;
				}

				if( ext != null && ext.equalsIgnoreCase("xml") )
				{
					IFile self = context( Element.class ).adapt( IFile.class );

					// The task flow document being edited is excluded, so a flow cannot be dropped
					// onto itself as a call.
					if( !file.equals( self ) )
					{
						TaskFlowType tfType = TaskFlowUtil.getTaskFlowType(file);

						// Unbounded task flows cannot be the target of a call, so only the two
						// bounded types are accepted.
						if( tfType == TaskFlowType.Bounded || tfType == TaskFlowType.BoundedMobile )
						{
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	@Override
	public void drop( DragAndDropService.DropContext context )
	{
		Object obj = context.object();

		if( obj instanceof IFile )
		{
			IFile file = (IFile)obj;

			String ext = file.getFileExtension();

			DiagramNodePart newActivityPart = null;

			SapphireDiagramEditorPagePart diagramPart = context( SapphireDiagramEditorPagePart.class );
			// Page extensions are tested first, so an XML file only reaches the task flow call
			// branch when it is not a page file.
			if( isViewFile(file) )
			{
				newActivityPart = newViewFromFile(diagramPart, file);
			}
			else if( ext != null && ext.equalsIgnoreCase("xml") )
			{
				newActivityPart = newTFCallFromFile(diagramPart, file);
			}

			// Null when the diagram has no enclosing task flow or the project has no web content
			// folder, so nothing is positioned.
			if( newActivityPart != null )
			{
				Point currentMousePos = context.position();

				// The node's top-left corner goes to the mouse position reported by the drop.
				newActivityPart.setNodeBounds( currentMousePos.getX(), currentMousePos.getY() );
			}
		}
	}

	/**
	 * Matching ignores case, so "Home.JSFF" counts as a page file; a file with no extension never
	 * does.
	 */
	private boolean isViewFile( IFile file )
	{
		String ext = file.getFileExtension();
		if( ext != null && (ext.equalsIgnoreCase(JSP_EXT) || ext.equalsIgnoreCase(JSPX_EXT) || ext.equalsIgnoreCase(JSF_EXT) || ext.equalsIgnoreCase(JSFF_EXT) || ext.equalsIgnoreCase(AMX_EXT)) )
		{
			return true;
		}

		return false;
	}

	private DiagramNodePart newViewFromFile( SapphireDiagramEditorPagePart diagramPart, IFile file )
	{
		DiagramNodePart newViewPart = null;

		String fname = file.getName();
		// The base name before the last dot becomes the seed id; "home.jsff" gives "home". Callers
		// only pass files with an extension, so a dot is always present.
		String viewId = fname.substring( 0, fname.lastIndexOf('.') );

		ITaskFlow taskFlow = diagramPart.getLocalModelElement().nearest( ITaskFlow.class );

		IPath relativePath = convertToRelative( file );

		if( taskFlow != null && relativePath != null )
		{
			IADFView newView = (IADFView)taskFlow.getActivities().insert( IADFView.TYPE );

			String newId = TaskFlowUtil.getNextActivityId( viewId, taskFlow );
			// A generated id ending in "0" loses that digit, so a first use of "home" reading
			// "home0" becomes "home". Only that first id is trimmed this way.
			if( newId.equals( viewId + "0" ) )
			{
				newId = newId.substring(0, (newId.length()-1) );
			}

			newView.setActivityId(newId);
			// The page path starts with a slash and is relative to the web root; with web root
			// "WebContent" and file "WebContent/pages/home.jsff" it becomes "/pages/home.jsff".
			newView.setPage( "/" + relativePath.toPortableString() );

			newViewPart = diagramPart.getDiagramNodePart( newView );
		}

		return newViewPart;
	}

	private IPath convertToRelative( IFile file )
	{
		// Returns null when the project has no web content folder; callers then insert
		// no activity.
		IContainer underlyingFolder =
				ProjectUtil.getWebContentFolderIResource(file.getProject());
		if( underlyingFolder !=null )
		{
			IPath webRootPath = underlyingFolder.getProjectRelativePath();
			// Both paths are project-relative, so removing the web root prefix leaves the path
			// inside the web content folder.
			IPath relativePath = file.getProjectRelativePath().makeRelativeTo(webRootPath);
			return relativePath;
		}

		return null;
	}

	private DiagramNodePart newTFCallFromFile( SapphireDiagramEditorPagePart diagramPart, IFile file )
	{
		DiagramNodePart newActivityPart = null;

		// The dropped file is read for its task flow id before the enclosing flow and web root are
		// checked, so it is parsed even when no call is then inserted.
		ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow( file );
		String referedTaskFlowId = referedTaskFlow.getTaskFlowId().content();

		IPath relativePath = convertToRelative( file );

		ITaskFlow taskFlow = diagramPart.getLocalModelElement().nearest( ITaskFlow.class );

		if( taskFlow != null && relativePath != null )
		{
			ITaskFlowCall tfCall = (ITaskFlowCall)taskFlow.getActivities().insert( ITaskFlowCall.TYPE );

			String newId = TaskFlowUtil.getNextActivityId( referedTaskFlowId, taskFlow );
			// This trims a trailing "0" in the same way as the view id.
			if( newId.equals( referedTaskFlowId + "0" ) )
			{
				newId = newId.substring(0, (newId.length()-1) );
			}

			tfCall.setActivityId( newId );

			// The reference is created as a static reference and then given the called flow's id
			// and its document path from the web root.
			IStaticTaskFlowReference tfRef = (IStaticTaskFlowReference)tfCall.getTaskFlowReference().content( true, IStaticTaskFlowReference.TYPE );

			tfRef.setId(referedTaskFlowId);
			tfRef.setDocument( "/" + relativePath.toPortableString() );

			newActivityPart = diagramPart.getDiagramNodePart( tfCall );
		}

		return newActivityPart;
	}
}
