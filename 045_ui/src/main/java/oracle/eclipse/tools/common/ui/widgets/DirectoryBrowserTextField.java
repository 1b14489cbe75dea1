package oracle.eclipse.tools.common.ui.widgets;

import java.io.File;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;

/**
 * A text field for a folder path with a button that opens the folder chooser.
 */
public class DirectoryBrowserTextField extends FileBrowserTextField
{
    public DirectoryBrowserTextField( final Composite parent, final int style )
    {
        super( parent, style );
    }

    @Override
    protected String browse()
    {
        final DirectoryDialog dlg = new DirectoryDialog( getShell() );
        final File current = getFile();
        if( current != null )
        {
            dlg.setFilterPath( current.getPath() );
        }
        return dlg.open();
    }
}
