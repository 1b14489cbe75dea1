/*
 * Edits the shared WebLogic credential configuration in a Sapphire preference form loaded from the
 * definition beside this class, and calls WeblogicCredentialConfig.reload when the user applies or
 * cancels.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import oracle.eclipse.tools.weblogic.credential.WeblogicCredentialConfig;

import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphirePreferencePage;

public final class CredentialPreferencePage extends SapphirePreferencePage
{
    public CredentialPreferencePage()
    {
        super(
            WeblogicCredentialConfig.getCredentialConfiguration(),
            DefinitionLoader.sdef( CredentialPreferencePage.class ).form() );
    }
    
    @Override
    protected void performApply()
    {
        super.performApply();
        WeblogicCredentialConfig.reload();
    }
    
    @Override
    public boolean performCancel()
    {
        // The reload runs before the base cancel, whereas on apply it runs after the base apply
        // has stored the values.
        WeblogicCredentialConfig.reload();
        return super.performCancel();
    }
}
