/*
 * Binds a model list of managed beans straight to managed-bean XML elements, with no wrapper
 * element in between. Reading and list layout come from the standard list binding, configured here
 * with a null path, a single element name and a single model type. When a bean is inserted, the
 * binding creates its managed-bean-scope child right away and fills it with a default scope picked
 * from the enclosing task flow file's type.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.ManagedBeanScopeEnum;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.StandardXmlListBindingImpl;
import org.eclipse.sapphire.modeling.xml.XmlElement;

/**
 * Custom binding implementation for a list of model managed-bean children. This is a specialized
 * implementation to target the <tt>managed-bean</tt> elements directly, not their wrapper element
 * <tt>managed-bean-property</tt>.
 */
public class ManagedBeanListBinding extends StandardXmlListBindingImpl
{
    private static final String MANAGED_BEAN_ELEMENT_NAME = "managed-bean"; //$NON-NLS-1$
    private static final String BEAN_SCOPE_NAME = "managed-bean-scope"; //$NON-NLS-1$

    @Override
    protected void initBindingMetadata()
    {
        // No intermediate path, so the list entries are looked up directly under the bound
        // element.
        this.path = null;
        // Only elements with this name belong to the list, and each one pairs with the single
        // model type at the same index below.
        this.xmlElementNames = new QName[]
                { new QName( MANAGED_BEAN_ELEMENT_NAME ) };
        this.modelElementTypes = new ElementType[]
                { IManagedBean.TYPE };
    }

    /**
     * @see org.eclipse.sapphire.modeling.xml.StandardXmlListBindingImpl#insertUnderlyingObject(org.eclipse.sapphire.ElementType,
     *      int)
     */
    @Override
    protected Object insertUnderlyingObject( final ElementType type, final int position )
    {
        final MasterConversionService masterConversionService = property().service( MasterConversionService.class );
        // The superclass creates and positions the managed-bean element, and the cast expects an
        // XmlElement back from it.
        final XmlElement newElement = (XmlElement) super.insertUnderlyingObject( type, position );
        // Passing true creates managed-bean-scope if it is absent, so scopeEle is not null here.
        final XmlElement scopeEle = newElement.getChildElement( BEAN_SCOPE_NAME, true );
        final ITaskFlowFile tfFile = property().nearest( ITaskFlowFile.class );

        /*
         * For BMT and UMT, the scope must be set to 'view' by default.
         */
        if( tfFile.getTaskFlowType().content() == TaskFlowType.BoundedMobile
                || tfFile.getTaskFlowType().content() == TaskFlowType.UnboundedMobile )
        {
            // Example: a BoundedMobile or UnboundedMobile file gets the VIEW constant's string
            // form as the new bean's scope.
            scopeEle.setText( masterConversionService.convert( ManagedBeanScopeEnum.VIEW,
                                                                        String.class ) );
        }
        else
        {
            // Every other task flow type, including an unset one whose content is null, defaults
            // to REQUEST.
            scopeEle.setText( masterConversionService.convert( ManagedBeanScopeEnum.REQUEST,
                                                                        String.class ) );
        }
        return newElement;
    }

}
