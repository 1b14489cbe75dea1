/*
 * Opens a task flow file positioned at an activity. A temporary bookmark marker carrying the
 * editor id and activity id is created on the file, and the editor is opened on that marker.
 * TaskFlowEditor.gotoMarker recognizes this marker type and selects the diagram node with that
 * activity id.
 */
package oracle.eclipse.tools.adf.controller.ui.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Utility class for opening task flow files in the task flow editor.
 */
public class TaskFlowEditorUtil 
{
    public static final String TASK_FLOW_BOOKMARK_MARKER =
        "oracle.eclipse.tools.adf.controller.ui.taskFlowBookmarkMarker";
    
    public static final String ACTIVITY_ATTRIBUTE_NAME = "ActivityId";
    
    /**
     * Returns null without creating a marker when the file is null or not accessible, or when
     * there is no active workbench window or page. CoreException from marker creation or opening
     * propagates. The marker is deleted in finally whether opening succeeds or throws, so it does
     * not persist on the file.
     */
    public static IEditorPart openEditor( final IFile file, final String editorId, final String activityId ) throws CoreException
    {
        if ( file == null || !file.isAccessible() )
            return null;

        IWorkbenchWindow workbench = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        if ( workbench == null )
            return null;

        IWorkbenchPage page = workbench.getActivePage();

        if ( page == null )
            return null;

        IMarker marker = file.createMarker( TASK_FLOW_BOOKMARK_MARKER );

        // Each attribute is set only when its value is non-null.
        if ( editorId != null )
            marker.setAttribute( IDE.EDITOR_ID_ATTR, editorId );
        if ( activityId != null )
            marker.setAttribute( ACTIVITY_ATTRIBUTE_NAME, activityId );

        final IEditorPart part;
        try
        {
            part = IDE.openEditor( page, marker );
        }
        finally
        {
            // delete marker, we are done with it
            marker.delete();
        }

        return part;
    }
    
}
