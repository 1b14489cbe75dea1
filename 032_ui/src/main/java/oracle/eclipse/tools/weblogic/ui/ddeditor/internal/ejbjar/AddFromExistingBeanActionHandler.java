/*
 * Adds a WebLogic bean entry to an EJB module descriptor, seeded from an EJB name the user picks
 * in a list dialog. run reads the descriptor from the master-details node, gets the candidate
 * names from EjbNameValuesProvider and shows them through browse. When a name comes back, it
 * inserts a new bean whose element type is chosen for that name. It then sets the bean's EJB name
 * and selects the matching child node in the outline. Labels and the dialog message come from the
 * nested NLS Resources class.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.ejbjar;

import java.util.Collection;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicEjbModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IWeblogicEnterpriseBean;
import oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal.EjbNameValuesProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImageData;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsContentNodePart;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public final class AddFromExistingBeanActionHandler extends SapphireActionHandler
{
    public static final String ID = "Oracle.WebLogic.AddFromExistingBean";

    public AddFromExistingBeanActionHandler()
    {
        setId( ID );
        setLabel( Resources.fromExistingBean );
        // The bean icon is loaded from this class's class loader, and required() makes a missing
        // image fail at construction.
        addImage( ImageData.readFromClassLoader( getClass().getClassLoader(), "images/descriptors/ejb/bean.png" ).required() );
    }

    @Override
    protected Object run( final Presentation context )
    {
        // The handler assumes it is attached to a master-details node whose model element is the
        // EJB module descriptor; any other part makes these casts throw.
        final MasterDetailsContentNodePart node = (MasterDetailsContentNodePart)getPart();

        final IWebLogicEjbModuleDescriptor element = (IWebLogicEjbModuleDescriptor)node.getModelElement();
        final Collection<String> valuesList = EjbNameValuesProvider.getValues( element, false );
        final String[] valuesArray = valuesList.toArray( new String[valuesList.size()] );

        // The presentation is cast to SwtPresentation to get a parent shell for the modal dialog.
        final String ejbName = browse( ( (SwtPresentation) context ).shell(), valuesArray );

        if( ejbName != null )
        {
            final ElementList<?> list = element.getWeblogicEnterpriseBeans();
            // The element type is looked up per chosen name, so the inserted bean's concrete type
            // follows the selected EJB.
            final ElementType ejbType = EjbNameValuesProvider.getElementType( element, ejbName );

            final IWeblogicEnterpriseBean newBean = (IWeblogicEnterpriseBean) list.insert( ejbType );
            newBean.setEjbName( ejbName );

            // Selecting the child node whose element is the new bean reveals it in the outline
            // right after insertion; if no node matches, nothing is selected.
            for( MasterDetailsContentNodePart n : node.nodes() )
            {
                if( n.getModelElement() == newBean )
                {
                    n.select();
                }
            }

            // The new bean is returned on success and null when the dialog was cancelled or
            // nothing was chosen.
            return newBean;
        }

        return null;
    }

    private static String browse( final Shell shell,
                                  final String[] valuesArray )
    {
        final ElementListSelectionDialog dialog = new ElementListSelectionDialog( shell, new LabelProvider() );
        dialog.setElements( valuesArray );
        dialog.setMultipleSelection( false );
        dialog.setHelpAvailable( false );
        dialog.setTitle( IWeblogicEnterpriseBean.PROP_EJB_NAME.getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
        // The message template is filled with the lowercase EJB name label, giving text such as
        // the prompt with the property label inserted.
        dialog.setMessage( Resources.bind( Resources.browseDialogMessage, IWeblogicEnterpriseBean.PROP_EJB_NAME.getLabel( true, CapitalizationType.NO_CAPS, false ) ) );
        dialog.open();

        final Object[] result = dialog.getResult();

        // A cancelled dialog yields a null result, and with single selection a chosen entry yields
        // exactly one element, so both cases are handled here.
        if( result != null && result.length == 1 )
        {
            return (String) result[ 0 ];
        }
        else
        {
            return null;
        }
    }

    /**
     * Message fields are filled by NLS from a bundle named after the outer class, matching each
     * field name to a key.
     */
    private static final class Resources extends NLS
    {
        public static String fromExistingBean;
        public static String browseDialogMessage;

        static
        {
            initializeMessages( AddFromExistingBeanActionHandler.class.getName(), Resources.class );
        }
    }

}
