/*
 * Binds the shared variables edit factory to the page variables contributor's id, so edits target
 * those palette entries.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

@SuppressWarnings("restriction")
public class PageVariablesElementEditFactory extends VariablesElementEditFactory
{
    public PageVariablesElementEditFactory()
    {
        super( PageVariablesContributor.ID );
    }
}
