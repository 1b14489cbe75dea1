/*
 * Opens the JMS module descriptor in an XML-backed form editor whose layout comes from the editor
 * definition path set in the constructor, with createModel building the JMS model over the
 * editor's store.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorFactory;

import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.ui.xml.SapphireEditorForXml;

public class WebLogicJmsEditor extends SapphireEditorForXml
{
    public WebLogicJmsEditor()
    {
        super( "oracle.eclipse.tools.weblogic.ui" );
        
        setEditorDefinitionPath( "oracle.eclipse.tools.weblogic.ui/sdef/dd/WebLogicJmsDescriptorEditor.sdef/main" );
    }

    /**
     * The cast requires the store handed in to be a ModelStoreForXml; any other store type throws
     * ClassCastException.
     */
    @Override
    protected IModel createModel( final ModelStore modelStore )
    {
        return WebLogicDescriptorFactory.getJmsModuleDescriptor( (ModelStoreForXml) modelStore );
    }
}
