/*
 * Builds the WebLogic panel added to archive export: one checkbox for pre-compiling JSP files. A
 * DataModelSynchHelper keeps the checkbox and that data model property in step. Its label comes
 * from a message bundle loaded by the nested Resources class.
 */
package oracle.eclipse.tools.weblogic.ui.export.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.jst.j2ee.ui.archive.IArchiveExportParticipantPanelFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public final class WlsArchiveExportParticipantPanelFactory implements IArchiveExportParticipantPanelFactory 
{
    public Composite createPanel( final Composite parent, final IDataModel dataModel )
    {
        final DataModelSynchHelper dmSyncHelper = new DataModelSynchHelper( dataModel );
        
        // SWT does not pass a composite's enabled state to its child controls. This override does
        // so, otherwise disabling the panel would leave the checkbox looking active.
        final Composite panel = new Composite( parent, SWT.NONE )
        {
            @Override
            public void setEnabled( final boolean enabled )
            {
                super.setEnabled( enabled );
                
                for( final Control child : getChildren() )
                {
                    child.setEnabled( enabled );
                }
            }
        };
        
        panel.setLayoutData( SwtUtil.gdhfill() );
        panel.setLayout( SwtUtil.glayout( 1, 0, 0 ) );
        
        final Button preCompileJspCheckbox = new Button( panel, SWT.CHECK );
        preCompileJspCheckbox.setLayoutData( SwtUtil.gdhfill() );
        preCompileJspCheckbox.setText( Resources.preCompileJspFilesCheckbox );
        // The helper must be built on the same data model that the wizard reads. It writes the
        // box's state to this property and shows the property's current value.
        dmSyncHelper.synchCheckbox
        (
            preCompileJspCheckbox, 
            "WlsArchiveExportParticipantDataModelProperties.PRE_COMPILE_JSP_FILES", 
            null 
        );
        
        return panel;
    }
    
    /**
     * NLS loads the properties bundle named after the factory's fully qualified class name. It
     * fills each public static String field from the key with the same name.
     */
    private static final class Resources extends NLS
    {
        public static String preCompileJspFilesCheckbox;
        
        static
        {
            initializeMessages( WlsArchiveExportParticipantPanelFactory.class.getName(), Resources.class );
        }
    }
}
