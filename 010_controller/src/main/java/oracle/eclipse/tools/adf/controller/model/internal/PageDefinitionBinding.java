package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Custom property binding for the page-definition state for an activity. The page-definition state
 * is interpreted based on whether the activity is a valid bound source activity that has a page
 * definition.
 */
public class PageDefinitionBinding extends XmlValueBindingImpl
{
    /*
     * @see org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl#read()
     */
    @Override
    public String read()
    {
        boolean checkState = false;
        IActivity activity = property().element();
        ITaskFlowFile tfFile = property().nearest( ITaskFlowFile.class );
        // The page definition is only looked up for a file that exists and is accessible;
        // otherwise this reads "false".
        IFile ifile = tfFile.adapt( IFile.class );
        if( ifile.exists() && ifile.isAccessible() )
        {
            ITaskFlowContext context = tfFile.getTaskFlowContext();
            // A missing task flow context or an unbound activity reads as "false" without a
            // lookup.
            if( context != null && context.isValidBoundSourceActivity( activity ) )
            {
                try
                {
                    // Lookup failures are logged and read as "false" rather than propagating out
                    // of read.
                    checkState = context.getPageDefinition( activity ) != null;
                }
                catch( Exception e )
                {
                    LoggingService.logException( ADFControllerPlugin.getDefault(), e );
                }
            }
        }
        return checkState ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /*
     * @see org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl#write(java.lang.String)
     */
    @Override
    public void write( String value )
    {
        /* Read-only property */
    }
}
