/*
 * Shows a migration failure or warning described by an IStatus, with a details button that expands
 * the dialog to list every leaf status and its stack trace. The constructor picks the title and
 * message from the status severity, and getImage picks the icon. Pressing the details button calls
 * toggleDetailsArea, which builds or disposes the details composite and resizes the shell by the
 * change in preferred height. The details text comes from walking the status tree through
 * appendErrorText and getStackTrace.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

class RuntimeMigrationErrorDialog extends IconAndMessageDialog
{
    private String title;
    private IStatus status;
    private Button detailsButton;
    private Composite detailsArea;
    /**
     * True while the details composite exists. toggleDetailsArea reads it to decide whether to
     * dispose or build the composite, and createDetailsArea sets it.
     */
    private boolean detailsCreated = false;
    /**
     * Number of text lines the details box is sized for. With a 16-pixel line height the box asks
     * for 240 pixels.
     */
    private static final int LIST_ITEM_COUNT = 15;

    public RuntimeMigrationErrorDialog( Shell parent, IStatus status )
    {
        super( parent );

        // Only WARNING gets the warning wording; ERROR, INFO and any other severity fall to the
        // error title and message. The message field is inherited and shown by createMessageArea.
        if( status.getSeverity( ) == IStatus.WARNING )
        {
            title = RuntimeMigrationResources.MigrationWarningTitle;
            message = RuntimeMigrationResources.MigrationWarningMessage;
        }
        else
        {
            title = RuntimeMigrationResources.MigrationErrorTitle;
            message = RuntimeMigrationResources.MigrationErrorMessage;
        }

        this.status = status;

        setShellStyle( getShellStyle( ) | SWT.RESIZE );
    }

    protected Control createDialogArea( Composite parent )
    {
        // Builds the icon and message from getImage and the inherited message, above an empty
        // two-column composite.
        createMessageArea( parent );

        Composite composite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout( );
        layout.marginHeight = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_MARGIN );
        layout.marginWidth = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_MARGIN );
        layout.verticalSpacing = convertVerticalDLUsToPixels( IDialogConstants.VERTICAL_SPACING );
        layout.horizontalSpacing = convertHorizontalDLUsToPixels( IDialogConstants.HORIZONTAL_SPACING );
        layout.numColumns = 2;
        composite.setLayout( layout );
        GridData childData = new GridData( GridData.FILL_BOTH );
        childData.horizontalSpan = 2;
        composite.setLayoutData( childData );
        composite.setFont( parent.getFont( ) );

        return composite;
    }

    protected void createButtonsForButtonBar( Composite parent )
    {
        createButton( parent, IDialogConstants.YES_ID, IDialogConstants.OK_LABEL, true );
        detailsButton = createButton( parent, IDialogConstants.DETAILS_ID, IDialogConstants.SHOW_DETAILS_LABEL, false );
    }

    protected void configureShell( Shell shell )
    {
        super.configureShell( shell );
        shell.setText( title );
    }

    protected void buttonPressed( int buttonId )
    {
        if( buttonId == IDialogConstants.DETAILS_ID )
        {
            toggleDetailsArea( );
        }

        if( buttonId == IDialogConstants.YES_ID )
        {
            this.setReturnCode( IDialogConstants.YES_ID );
            close( );
        }

        if( buttonId == IDialogConstants.NO_ID )
        {
            this.setReturnCode( IDialogConstants.NO_ID );
            close( );
        }
        else
        {
            super.buttonPressed( buttonId );
        }
    }

    protected Image getImage( )
    {
        if( status != null )
        {
            // WARNING and INFO get their own icons. A null status or any other severity shows the
            // error icon.
            if( status.getSeverity( ) == IStatus.WARNING )
            {
                return getWarningImage( );
            }
            else if( status.getSeverity( ) == IStatus.INFO )
            {
                return getInfoImage( );
            }
        }

        return getErrorImage( );
    }

    private void toggleDetailsArea( )
    {
        // The current window size is kept, and only the height grows or shrinks by the change in
        // preferred height, so a size the user chose survives. Example: a 500 by 300 window whose
        // preferred height goes from 200 to 420 becomes 500 by 520; hiding the details again
        // subtracts the same 220.
        Point windowSize = getShell( ).getSize( );
        Point oldSize = getShell( ).computeSize( SWT.DEFAULT, SWT.DEFAULT );

        if( detailsCreated )
        {
            detailsArea.dispose( );
            detailsCreated = false;
            detailsButton.setText( IDialogConstants.SHOW_DETAILS_LABEL );
        }
        else
        {
            // The details area is added to the dialog's top-level contents rather than to the
            // dialog area, so it is placed after the children already laid out there.
            detailsArea = createDetailsArea( (Composite) this.getContents( ) );
            detailsButton.setText( IDialogConstants.HIDE_DETAILS_LABEL );
        }

        Point newSize = getShell( ).computeSize( SWT.DEFAULT, SWT.DEFAULT );
        getShell( ).setSize( new Point( windowSize.x, windowSize.y + ( newSize.y - oldSize.y ) ) );
    }

    private Composite createDetailsArea( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout( );
        composite.setLayout( layout );
        GridData childData = new GridData( GridData.FILL_BOTH );
        childData.horizontalSpan = 2;
        composite.setLayoutData( childData );
        composite.setFont( parent.getFont( ) );

        Label textLabel = new Label( composite, SWT.NONE );
        GridData gd = new GridData( GridData.FILL_HORIZONTAL );
        gd.horizontalSpan = 2;
        textLabel.setLayoutData( gd );

        // Details text
        Text details = new Text( composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL );
        gd = new GridData( GridData.FILL_BOTH );
        gd.grabExcessHorizontalSpace = true;
        gd.heightHint = details.getLineHeight( ) * LIST_ITEM_COUNT;
        gd.horizontalSpan = 2;
        details.setLayoutData( gd );
        details.setEditable( false );
        details.setText( getErrorDetails( ) );
        detailsCreated = true;

        return composite;
    }

    private String getErrorDetails( )
    {
        // Returns null for a null status; otherwise returns the joined text of every leaf status.
        if( status != null )
        {
            StringBuilder sb = new StringBuilder( );
            appendErrorText( status, sb );

            return sb.toString( );
        }

        return null;
    }

    private void appendErrorText( IStatus status, StringBuilder sb )
    {
        String errorLabel = RuntimeMigrationResources.StatusError;
        String warningLabel = RuntimeMigrationResources.StatusWarning;

        if( status != null )
        {
            // A multi-status adds no line of its own. Only its leaves are written, depth first in
            // child order, so nested groups flatten into one list.
            if( status.isMultiStatus( ) )
            {
                for( IStatus child : status.getChildren( ) )
                {
                    appendErrorText( child, sb );
                }
            }
            else
            {
                // Each leaf gives a line made of a severity label, a colon and the message. Its
                // stack trace follows if it has an exception, then a blank line. Any severity
                // other than WARNING uses the error label.
                sb.append( status.getSeverity( ) == IStatus.WARNING ? warningLabel : errorLabel );
                sb.append( ": " );
                sb.append( status.getMessage( ) );
                sb.append( '\n' );

                if( status.getException( ) != null )
                {
                    sb.append( getStackTrace( status ) ).append( '\n' );
                }

                sb.append( '\n' );
            }
        }
    }

    private String getStackTrace( IStatus status )
    {
        Throwable exception = status.getException( );

        if( exception != null )
        {
            // printStackTrace writes through the PrintWriter into the StringWriter, which turns
            // the whole trace, causes included, into one string.
            StringWriter sw = new StringWriter( );
            PrintWriter pw = new PrintWriter( sw );
            exception.printStackTrace( pw );

            return sw.toString( );
        }

        return null;
    }
}
