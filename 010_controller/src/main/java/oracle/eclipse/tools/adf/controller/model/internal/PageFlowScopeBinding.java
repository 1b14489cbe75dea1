package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.PageFlowScope;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * A special binding implementation that does not perform the standard XML -to- string value binding.
 * <p>
 * This page-flow-scope-behavior model element is mapped to two conditional XML elements:
 * </p>
 * <ul>
 * <li><tt>&lt;push-new/;&gt;</tt></li>
 * <li><tt>&lt;preserve/;&gt;</tt></li>
 * <li><i>neither of the above: page-flow-scope-behavior is not generated</i></li>
 * </ul>
 * <p>
 * This binding implementation looks for the presence of these and maps them to their associated
 * <tt>PageFlowScope</tt> constant. When stored to the model, it will remove any existing child XML
 * element and generate the appropriate child as specified by the page-flow-scope model value.
 * </p>
 * 
 * @see oracle.eclipse.tools.adf.controller.model.PageFlowScope
 */
public class PageFlowScopeBinding extends XmlValueBindingImpl
{
    private static final String PAGE_FLOW_SCOPE_PATH = "page-flow-scope-behavior"; //$NON-NLS-1$
    private static final String PUSH_NEW_PATH = "push-new"; //$NON-NLS-1$
    private static final String PRESERVE_PATH = "preserve"; //$NON-NLS-1$

    /**
     * @see org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl#read()
     */
    @Override
    public String read()
    {
        final MasterConversionService masterConversionService =
                property().service( MasterConversionService.class );
        String value = null;
        final XmlElement el = xml( false );
        if( el != null )
        {
            // Value children sit under a page-flow-scope-behavior wrapper, one level deeper than
            // in the other bindings.
            XmlElement parent = el.getChildElement( PAGE_FLOW_SCOPE_PATH, false );
            if( parent != null )
            {
                // push-new is checked first; if both children exist the value reads as push-new.
                XmlElement newEle = parent.getChildElement( PUSH_NEW_PATH, false );
                if( newEle != null )
                {
                    value =
                            masterConversionService.convert( PageFlowScope.PUSH_NEW,
                                                                      String.class );
                }
                else
                {
                    XmlElement preserveEle = parent.getChildElement( PRESERVE_PATH, false );
                    if( preserveEle != null )
                    {
                        // preserve reads back as null, the same as no wrapper at all, so only
                        // PUSH_NEW is ever returned by read.
                        value = null; // NOT_PUSH_NEW
                    }
                }
            }
        }
        return value;
    }

    /**
     * @see org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl#write(java.lang.String)
     */
    @Override
    public void write( String newValue )
    {
        final MasterConversionService masterConversionService =
                property().service( MasterConversionService.class );
        final Object decodedValue =
                newValue == null ? null : masterConversionService.convert( newValue,
                                                                           PageFlowScope.class );
        // A non-null value other than PUSH_NEW or PRESERVE leaves the XML untouched.
        if( decodedValue != null )
        {
            if( decodedValue == PageFlowScope.PUSH_NEW )
            {
                XmlElement el = xml( true );
                // The wrapper element is created on demand before its child is ensured.
                XmlElement parent = el.getChildElement( PAGE_FLOW_SCOPE_PATH, true );
                parent.getChildElement( PUSH_NEW_PATH, true ); // make sure 'push-new' is present
                XmlElement preserveEle = parent.getChildElement( PRESERVE_PATH, false );
                if( preserveEle != null )
                {
                    preserveEle.remove();
                }
            }
            else if( decodedValue == PageFlowScope.PRESERVE )
            {
                XmlElement el = xml( true );
                XmlElement parent = el.getChildElement( PAGE_FLOW_SCOPE_PATH, true );
                parent.getChildElement( PRESERVE_PATH, true ); // make sure 'preserve' is present
                XmlElement pushNewEle = parent.getChildElement( PUSH_NEW_PATH, false );
                if( pushNewEle != null )
                {
                    pushNewEle.remove();
                }
            }
        }
        else
        {
            XmlElement el = xml( false );
            if( el != null )
            {
                // Passing true creates the wrapper if it is absent, so the null check below never
                // fails; the wrapper is then removed again.
                XmlElement parent = el.getChildElement( PAGE_FLOW_SCOPE_PATH, true );
                if( parent != null )
                {
                    this.removeChildElements( parent );
                    // The wrapper is removed along with its children, so a cleared value leaves no
                    // empty page-flow-scope-behavior element.
                    parent.remove();
                }
            }
        }
    }

    /**
     * Helper to remove both <i>push-new</i> and <i>preserve</i> elements.
     * 
     * @param el the parent element.
     */
    private void removeChildElements( XmlElement el )
    {
        if( el != null )
        {
            XmlElement pushNewEle = el.getChildElement( PUSH_NEW_PATH, false );
            if( pushNewEle != null )
            {
                pushNewEle.remove();
            }
            XmlElement preserve = el.getChildElement( PRESERVE_PATH, false );
            if( preserve != null )
            {
                preserve.remove();
            }
        }
    }
}
