/*
 * Jumps from an EJB name property to the matching bean node in the descriptor editor's outline.
 * computeEnablementState enables the jump only when the base handler allows it and the property
 * text is non-empty. It also requires that some WebLogic enterprise bean in the root descriptor
 * has exactly that EJB name. run builds the outline path from the fixed prefix plus the name and
 * selects it on the nearest master-details page.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.ejbjar;

import java.util.Iterator;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicEjbModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IWeblogicEnterpriseBean;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;

public class EjbNameJumpHandler extends JumpActionHandler
{
    /**
     * Outline path prefix; a name of OrderBean yields the path Beans/OrderBean.
     */
    private static final String EJB_PATH = "Beans/";

    @Override
    protected boolean computeEnablementState()
    {
        boolean enablement = super.computeEnablementState();

        if( enablement )
        {
            final String name = getEjbName();

            if( name != null && name.length() > 0 )
            {
                // The root of the model is assumed to be the EJB module descriptor, so the cast
                // fails if the property lives in another kind of model.
                final IWebLogicEjbModuleDescriptor config =
                    (IWebLogicEjbModuleDescriptor) getModelElement().root();

                // The action starts disabled and becomes enabled only if a bean with an identical,
                // case-sensitive name is found; the loop stops at the first match.
                enablement = false;

                for( Iterator iterator = config.getWeblogicEnterpriseBeans().iterator(); iterator.hasNext(); )
                {
                    final IWeblogicEnterpriseBean bean = (IWeblogicEnterpriseBean) iterator.next();
                    final String ejbName = bean.getEjbName().text();

                    if ( name.equals( ejbName ) )
                    {
                        enablement = true;
                        break;
                    }
                }
            }
            else
            {
                enablement = false;
            }
        }

        return enablement;
    }

    @Override
    protected Object run( final Presentation context )
    {
        final String name = getEjbName();

        if( name != null && name.length() > 0 )
        {
            final String nodePath = EJB_PATH + name;
            final MasterDetailsEditorPagePart page = getPart().nearest(MasterDetailsEditorPagePart.class);
            // Selection is by path, so a node whose label differs from the EJB name will not be
            // found.
            page.outline().setSelection( nodePath );
        }

        return null;
    }

    private String getEjbName()
    {
        final Value<?> property = (Value<?>) property();
        final String name = property.text( false );
        return name;
    }

}
