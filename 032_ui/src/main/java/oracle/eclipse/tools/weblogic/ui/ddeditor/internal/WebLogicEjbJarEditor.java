package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorFactory;

import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.ui.xml.SapphireEditorForXml;

/**
 * Editor for the EJB jar descriptor, built directly on the XML editor rather than the WebLogic
 * descriptor editor.
 */
public class WebLogicEjbJarEditor extends SapphireEditorForXml
{
    public WebLogicEjbJarEditor()
    {
        super( "oracle.eclipse.tools.weblogic.ui" );
        
        setEditorDefinitionPath( "oracle.eclipse.tools.weblogic.ui/sdef/dd/WebLogicEjbJarDescriptorEditor.sdef/main" );
    }

    @Override
    protected IModel createModel( final ModelStore modelStore )
    {
        // The cast assumes the store is XML-backed and fails with ClassCastException otherwise.
        return WebLogicDescriptorFactory.getEjbModuleDescriptor( (ModelStoreForXml) modelStore );
    }
}
