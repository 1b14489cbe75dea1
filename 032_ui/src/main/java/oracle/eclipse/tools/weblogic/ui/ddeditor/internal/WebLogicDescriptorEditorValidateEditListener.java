/*
 * Vetoes edits to a WebLogic descriptor whose default server version, read from the model's store,
 * is 8.1, 9.0 or 9.1, showing an error dialog over the shell given at construction. Any other
 * version, including null, lets the edit proceed. Resources supplies the dialog title and message.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.descriptors.common.internal.WebLogicServerVersionDefaultValueProvider;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.ValidateEditListener;
import org.eclipse.swt.widgets.Shell;

public final class WebLogicDescriptorEditorValidateEditListener extends ValidateEditListener
{
    private final Shell shell;
    
    public WebLogicDescriptorEditorValidateEditListener( final Shell shell )
    {
        this.shell = shell;
    }

    @Override
    public boolean validateEdit( final IModel model )
    {
        final WebLogicServerVersion version 
            = WebLogicServerVersionDefaultValueProvider.getDefaultServerVersion( model.getModelStore() );
        
        // A null version matches none of the three constants and falls through to true.
        if( version == WebLogicServerVersion.VERSION_8_1 
            || version == WebLogicServerVersion.VERSION_9_0 
            || version == WebLogicServerVersion.VERSION_9_1 )
        {
            MessageDialog.openError( this.shell, Resources.notSupportedDialogTitle, Resources.notSupportedDialogMsg );
            
            return false;
        }
        
        return true;
    }
    
    /**
     * At class load NLS fills each public static field from the bundle named after the listener
     * class, matching keys to field names.
     */
    private static final class Resources extends NLS
    {
        public static String notSupportedDialogTitle;
        public static String notSupportedDialogMsg;
        
        static 
        {
            initializeMessages( WebLogicDescriptorEditorValidateEditListener.class.getName(), Resources.class );
        }
    }

}
