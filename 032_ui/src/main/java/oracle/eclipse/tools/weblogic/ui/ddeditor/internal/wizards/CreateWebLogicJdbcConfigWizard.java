/*
 * Creates a new WebLogic JDBC configuration file in the workspace. The wizard pages come from the
 * Sapphire definition loaded for this class and fill an ICreateWebLogicJdbcConfigOp element. Once
 * the base wizard has finished, the code reopens the new file as an XML model, writes a name into
 * its root, saves it and opens the file in the wizard's editor.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicJdbcConfig;
import oracle.eclipse.tools.weblogic.descriptors.operations.ICreateWebLogicJdbcConfigOp;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;

public class CreateWebLogicJdbcConfigWizard extends CreateWorkspaceFileWizard<ICreateWebLogicJdbcConfigOp>
{
    public CreateWebLogicJdbcConfigWizard()
    {
        super( ICreateWebLogicJdbcConfigOp.TYPE, DefinitionLoader.sdef( CreateWebLogicJdbcConfigWizard.class ).wizard() );
    }

    /**
     * Runs after the base wizard finishes, so the target file chosen in the wizard is already
     * known when it is read here.
     */
    @Override
    protected void performPostFinish()
    {
        XmlResourceStore store = null;
        IWebLogicJdbcConfig jdbcConfig = null;
        
        try
        {
            store = new XmlResourceStore( new WorkspaceFileResourceStore( this.element().getFile().target() ) );
            jdbcConfig = (IWebLogicJdbcConfig) IWebLogicJdbcConfig.TYPE.instantiate( new RootXmlResource( store ) );

            // The root element's name comes from the base part of the chosen file's path.
            jdbcConfig.setName( this.element().getFile().content().base() );

            // Saving writes the name to the file before the editor opens, so the editor shows the
            // named root.
            store.save();

            openFileEditor( this.element().getFile().target(), editor() );
        }
        catch( final ResourceStoreException e )
        {
            // A failed load or save is only logged. The editor is then not opened, because the
            // exception skips that call.
            WlsUiPlugin.log( e );
        }
        finally
        {
            // Both objects are disposed even after a failure. The null checks cover a failure that
            // happens before either object was created.
            if( jdbcConfig != null )
            {
                jdbcConfig.dispose();
            }
            
            if( store != null )
            {
                store.dispose();
            }
        }
    }
}
