/*
 * Adds a WebLogic enterprise bean to the bean list of the node's model element, named after an EJB
 * chosen from the values EjbNameValuesProvider supplies for that element. run gathers the
 * candidate names, and browse shows them in a single-select list dialog labelled from the bean's
 * EjbName property. If a name is picked, the new bean is created with the element type the
 * provider gives for that name. It is then named, the tree is refreshed and the bean's node is
 * selected. Resources provides the action label and the dialog message.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.ejbjar;

import java.util.Collection;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicEjbModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IWeblogicEnterpriseBean;
import oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal.EjbNameValuesProvider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.ui.editor.views.masterdetails.MasterDetailsContentNode;
import org.eclipse.sapphire.ui.editor.views.masterdetails.actions.NodeAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.plugin.AbstractUIPlugin;

final class FromExistingBeanAction extends NodeAction
{
    public static final String FROM_EXISTING_BEAN_ID = "node:add:fromExistingBean";

    public FromExistingBeanAction()
    {
        setId( FROM_EXISTING_BEAN_ID );
        setLabel( Resources.fromExistingBean );

        setImageDescriptor( AbstractUIPlugin.imageDescriptorFromPlugin( "oracle.eclipse.tools.weblogic.ui", 
                                                                        "images/descriptors/ejb/bean.png" ) );
    }

    protected Object run( final Shell shell )
    {
        final MasterDetailsContentNode node = getNode();
        final IModelElement modelElement = node.getModelElement();
        final ListProperty ejb = IWebLogicEjbModuleDescriptor.PROP_WEBLOGIC_ENTERPRISE_BEANS;
        final ModelElementType type = ModelElementType.getModelElementType( IWeblogicEnterpriseBean.class );
        // This property is used only to build the dialog's title and message, not to set the
        // value.
        final ModelProperty property = type.getProperty( "EjbName" );
        
        final Collection<String> valuesList = EjbNameValuesProvider.getValues( modelElement );
        // An empty collection gives an empty dialog, from which no name can be returned.
        final String[] valuesArray = valuesList.toArray( new String[ valuesList.size() ] );

        final String ejbName = browse( shell, property, valuesArray );
        
        // A null name means the dialog was cancelled or nothing was chosen; the model is then left
        // untouched and null is returned.
        if( ejbName != null )
        {
            // The bean list is reached by invoking the list property's getter reflectively on the
            // node's element, so that element must be of a type that has
            // PROP_WEBLOGIC_ENTERPRISE_BEANS.
            @SuppressWarnings( "unchecked" )
            final ModelElementList<IWeblogicEnterpriseBean> list 
                = (ModelElementList<IWeblogicEnterpriseBean>) ejb.invokeGetterMethod( modelElement );
            
            // The element type is looked up per chosen name, so one bean list can hold beans of
            // different element types.
            final ModelElementType ejbType = EjbNameValuesProvider.getModelElementType( modelElement, ejbName );
            final IWeblogicEnterpriseBean newBean = (IWeblogicEnterpriseBean) list.addNewElement( ejbType );
            newBean.setEjbName( ejbName );
            // Refreshing first makes the new bean's node exist among the child nodes searched
            // next.
            node.getContentTree().notifyOfNodeStructureChange( node );

            for( MasterDetailsContentNode n : node.getChildNodes() )
            {
                if( n.getModelElement() == newBean )
                {
                    n.select();
                }
            }
            
            // The created bean is returned; the cancelled path returns null.
            return newBean;
        }
        
        return null;
    }

    private String browse( final Shell shell, final ModelProperty property, final String[] valuesArray )
    {
        final ElementListSelectionDialog dialog = new ElementListSelectionDialog( shell, new LabelProvider() );

        dialog.setElements( valuesArray );
        dialog.setMultipleSelection( false );
        dialog.setHelpAvailable( false );
        // The title uses the label in title capitalization, and the message binds the same label
        // without capitals into the browseDialogMessage pattern.
        dialog.setTitle( property.getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
        dialog.setMessage( Resources.bind( Resources.browseDialogMessage, 
                                           property.getLabel( true, CapitalizationType.NO_CAPS, false ) ) );

        dialog.open();
        // getResult gives null when the dialog is cancelled; with multiple selection off, only a
        // result of exactly one element yields a name.
        Object[] result = dialog.getResult();

        if( result != null && result.length == 1 )
        {
            return (String) result[ 0 ];
        }

        return null;
    }

    /**
     * At class load NLS fills the two fields from the bundle named after FromExistingBeanAction,
     * matching keys to field names.
     */
    static final class Resources extends NLS
    {
        public static String fromExistingBean;
        public static String browseDialogMessage;

        static 
        {
            initializeMessages( FromExistingBeanAction.class.getName(), Resources.class );
        }
    }
}
