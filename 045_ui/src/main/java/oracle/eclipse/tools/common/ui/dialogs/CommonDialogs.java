/*
 * Static helper that lists the open workspace projects passed by an optional IFilter in a
 * single-choice dialog and returns the chosen one.
 */
package oracle.eclipse.tools.common.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public final class CommonDialogs
{
    /**
     * Private, because the class holds only static methods.
     */
    private CommonDialogs()
    {
    }

    /** Lets the user pick one of the open projects the filter accepts; null when cancelled. */
    public static IProject showSelectProjectDialog( final Shell shell, final IFilter filter, final String title, final String message )
    {
        final List<IProject> projects = new ArrayList<IProject>();
        for( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            // Closed projects are skipped, and a null filter accepts every open project; when none
            // match, the dialog opens with an empty list.
            if( p.isOpen() && ( filter == null || filter.select( p ) ) )
            {
                projects.add( p );
            }
        }
        final ElementListSelectionDialog dlg = new ElementListSelectionDialog( shell, WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider() );
        dlg.setTitle( title );
        dlg.setMessage( message );
        dlg.setMultipleSelection( false );
        dlg.setElements( projects.toArray() );
        // Multiple selection is off, so the first result is the only one.
        return dlg.open() == Window.OK ? (IProject) dlg.getFirstResult() : null;
    }
}
