package oracle.eclipse.tools.common.ui.dialogs;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the common message dialogs on the active shell, from any thread (calls made off the UI
 * thread wait for the dialog).
 */
public final class DialogService
{
    private static final String PLUGIN_ID = "oracle.eclipse.tools.common.ui"; //$NON-NLS-1$
    private static final String ERROR_TITLE = "Error"; //$NON-NLS-1$
    private static final String DONT_ASK_AGAIN = "Do not ask again"; //$NON-NLS-1$
    private static final String DONT_SHOW_AGAIN = "Do not show this message again"; //$NON-NLS-1$

    private DialogService()
    {
    }

    private static void syncRun( final Runnable r )
    {
        final Display display = Display.getDefault();
        if( Display.getCurrent() == display )
        {
            r.run();
        }
        else
        {
            display.syncExec( r );
        }
    }

    public static void showErrorDialog( final String message )
    {
        showErrorDialog( ERROR_TITLE, message );
    }

    public static void showErrorDialog( final String title, final String message )
    {
        syncRun( () -> MessageDialog.openError( SwtUtil.getActiveShell(), title, message ) );
    }

    public static void showErrorDialog( final Throwable e )
    {
        showErrorDialog( e.getMessage() != null ? e.getMessage() : e.getClass().getName(), e );
    }

    /** Shows the message with the exception's details; the exception is also logged. */
    public static void showErrorDialog( final String message, final Throwable e )
    {
        LoggingService.logException( PLUGIN_ID, e, message );
        final String detail = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
        final IStatus status = new Status( IStatus.ERROR, PLUGIN_ID, detail, e );
        syncRun( () -> ErrorDialog.openError( SwtUtil.getActiveShell(), ERROR_TITLE, message, status ) );
    }

    public static void showInfoDialog( final String title, final String message )
    {
        syncRun( () -> MessageDialog.openInformation( SwtUtil.getActiveShell(), title, message ) );
    }

    public static boolean showYesNoDialog( final String title, final String message )
    {
        final boolean[] result = new boolean[ 1 ];
        syncRun( () -> result[ 0 ] = MessageDialog.openQuestion( SwtUtil.getActiveShell(), title, message ) );
        return result[ 0 ];
    }

    /** An OK/Cancel question; true for OK. */
    public static boolean showConfirmDialog( final String title, final String message )
    {
        final boolean[] result = new boolean[ 1 ];
        syncRun( () -> result[ 0 ] = MessageDialog.openConfirm( SwtUtil.getActiveShell(), title, message ) );
        return result[ 0 ];
    }

    /**
     * A yes/no question the user can choose not to be asked again: then the answer is saved under
     * the key and returned without asking from then on. Closing the dialog answers the default.
     */
    public static IToggleValue showSuppressibleYesNoDialog( final String title, final String message, final IPreferenceStore store,
                                                            final String key, final IToggleValue defaultValue )
    {
        final YesNoToggleValue saved = YesNoToggleValue.fromStoredValue( store.getString( key ) );
        if( saved != null )
        {
            return saved;
        }
        final IToggleValue[] result = new IToggleValue[] { defaultValue };
        syncRun( () -> {
            final MessageDialogWithToggle dlg = MessageDialogWithToggle.openYesNoQuestion( SwtUtil.getActiveShell(), title, message, DONT_ASK_AGAIN,
                                                                                           false, null, null );
            if( dlg.getReturnCode() == IDialogConstants.YES_ID )
            {
                result[ 0 ] = YesNoToggleValue.YES;
            }
            else if( dlg.getReturnCode() == IDialogConstants.NO_ID )
            {
                result[ 0 ] = YesNoToggleValue.NO;
            }
            if( dlg.getToggleState() && result[ 0 ] != null )
            {
                store.setValue( key, result[ 0 ].getStoredValue() );
            }
        } );
        return result[ 0 ];
    }

    /**
     * Shows, later on the UI thread, a message the user can choose not to see again; once
     * suppressed (the key holds a saved value) nothing is shown.
     */
    public static void asyncShowSuppressibleInfoDialog( final String title, final String message, final IPreferenceStore store, final String key,
                                                        final IToggleValue defaultValue )
    {
        if( YesNoToggleValue.fromStoredValue( store.getString( key ) ) != null )
        {
            return;
        }
        Display.getDefault().asyncExec( () -> {
            final MessageDialogWithToggle dlg = MessageDialogWithToggle.openInformation( SwtUtil.getActiveShell(), title, message, DONT_SHOW_AGAIN,
                                                                                         false, null, null );
            if( dlg.getToggleState() )
            {
                store.setValue( key, ( defaultValue != null ? defaultValue : YesNoToggleValue.NO ).getStoredValue() );
            }
        } );
    }
}
