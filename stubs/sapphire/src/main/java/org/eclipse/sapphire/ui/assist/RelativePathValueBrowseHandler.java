/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import java.io.File;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/** Picks a file with a dialog. */
public class RelativePathValueBrowseHandler extends BrowseHandler
{
    @Override
    public String browse( final Shell shell )
    {
        // Opens a plain SWT file dialog and returns its absolute path, or null on cancel; Sapphire
        // returns the pick relative to its root paths.
        return new FileDialog( shell ).open();
    }

    /** Folders before files, then by name. */
    public static class ResourceComparator extends ViewerComparator
    {
        @Override
        public int category( final Object element )
        {
            if( element instanceof org.eclipse.core.resources.IContainer ) return 0;
            if( element instanceof File && ( (File) element ).isDirectory() ) return 0;
            return 1;
        }

        @Override
        public int compare( final Viewer viewer, final Object a, final Object b )
        {
            final int c = category( a ) - category( b );
            return c != 0 ? c : String.valueOf( name( a ) ).compareToIgnoreCase( String.valueOf( name( b ) ) );
        }

        private static String name( final Object o )
        {
            if( o instanceof org.eclipse.core.resources.IResource ) return ( (org.eclipse.core.resources.IResource) o ).getName();
            if( o instanceof File ) return ( (File) o ).getName();
            return String.valueOf( o );
        }
    }
}
