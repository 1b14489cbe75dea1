/*
 * Composite of a bordered text field and a push button in a two-column grid without margins.
 * Pressing the button calls browse, which opens a file dialog seeded from the current path and
 * copies the chosen path into the field; subclasses override browse for other choosers. The path
 * is read and written through getFile and setFile, and modify listeners go straight to the inner
 * text field.
 */
package oracle.eclipse.tools.common.ui.widgets;

import java.io.File;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * A text field for a file system path with a button that opens the file chooser.
 */
public class FileBrowserTextField extends Composite
{
    /**
     * Protected so subclasses can reach the field directly.
     */
    protected final Text text;
    private String[] filterExtensions;
    private String[] filterNames;

    public FileBrowserTextField( final Composite parent, final int style )
    {
        super( parent, style );
        setLayout( SwtUtil.glayout( 2, 0, 0 ) );
        this.text = new Text( this, SWT.BORDER );
        this.text.setLayoutData( SwtUtil.gdhfill() );
        final Button browse = new Button( this, SWT.PUSH );
        browse.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_BROWSE ) );
        browse.setToolTipText( "Browse..." ); //$NON-NLS-1$
        browse.addListener( SWT.Selection, e -> {
            final String chosen = browse();
            // A null result means the dialog was cancelled, which leaves the field unchanged.
            if( chosen != null )
            {
                this.text.setText( chosen );
            }
        } );
    }

    /** Opens the chooser; the chosen path or null. */
    protected String browse()
    {
        final FileDialog dlg = new FileDialog( getShell(), SWT.OPEN );
        if( this.filterExtensions != null )
        {
            dlg.setFilterExtensions( this.filterExtensions );
        }
        if( this.filterNames != null )
        {
            dlg.setFilterNames( this.filterNames );
        }
        final File current = getFile();
        if( current != null )
        {
            // For a folder the dialog opens inside it with no file name; for a file or a path that
            // does not exist it opens in the parent folder with the name prefilled.
            dlg.setFilterPath( current.isDirectory() ? current.getPath() : current.getParent() );
            dlg.setFileName( current.isDirectory() ? null : current.getName() );
        }
        return dlg.open();
    }

    public void setFilterExtensions( final String[] extensions )
    {
        this.filterExtensions = extensions;
    }

    public void setFilterNames( final String[] names )
    {
        this.filterNames = names;
    }

    /** The file the field names, or null when it is empty. */
    public File getFile()
    {
        final String s = this.text.getText().trim();
        // Surrounding blanks are trimmed, so a field holding only spaces yields null, and
        // setFile(null) round-trips to null.
        return s.length() == 0 ? null : new File( s );
    }

    public void setFile( final File file )
    {
        this.text.setText( file == null ? "" : file.getPath() ); //$NON-NLS-1$
    }

    public void addModifyListener( final ModifyListener listener )
    {
        this.text.addModifyListener( listener );
    }

    public void removeModifyListener( final ModifyListener listener )
    {
        this.text.removeModifyListener( listener );
    }

    @Override
    public void setEnabled( final boolean enabled )
    {
        super.setEnabled( enabled );
        // Also sets the state of every descendant, so the text field and button report and show
        // the new state themselves.
        SwtUtil.setEnabledOnChildren( this, enabled );
    }
}
