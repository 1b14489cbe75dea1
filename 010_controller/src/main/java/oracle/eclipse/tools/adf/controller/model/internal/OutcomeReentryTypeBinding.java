package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.OutcomeReentryType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * A special binding implementation that does not perform the standard XML -to- string value
 * binding.
 * <p>
 * This outcome-reentry model element is mapped to three conditional XML elements:
 * </p>
 * <ul>
 * <li><tt>&lt;reentry-allowed/&gt;</tt></li>
 * <li><tt>&lt;reentry-not-allowed/&gt;</tt></li>
 * <li><i>neither of the above: entry-outcome-reentry attribute is not generated</i></li>
 * </ul>
 * <p>
 * This binding implementation looks for the presence of these and maps them to their associated
 * <tt>OutcomeReentryType</tt> constant. When stored to the model, it will remove any existing
 * child XML element and generate the appropriate child as specified by the outcome-reentry model
 * value.
 * </p>
 * 
 * @see oracle.eclipse.tools.adf.controller.model.OutcomeReentryType
 */
public class OutcomeReentryTypeBinding extends XmlValueBindingImpl
{
    private static final String REENTRY_ALLOWED_PATH = "reentry-allowed"; //$NON-NLS-1$
    private static final String REENTRY_NOT_ALLOWED_PATH = "reentry-not-allowed"; //$NON-NLS-1$

    /**
     * @see org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl#read()
     */
    @Override
    public String read()
    {
        // As with the end-transaction binding, presence of an empty child element encodes the
        // value.
        final MasterConversionService masterConversionService =
                property().service( MasterConversionService.class );
        String value = null;
        // A missing element reads as null, which means neither child is present.
        final XmlElement el = xml( false );
        if( el != null )
        {
            // Allowed is checked first, so if both children exist the value reads as
            // reentry-allowed.
            XmlElement allowedEle = el.getChildElement( REENTRY_ALLOWED_PATH, false );
            if( allowedEle != null )
            {
                value =
                        masterConversionService.convert( OutcomeReentryType.REENTRY_ALLOWED,
                                                                  String.class );
            }
            else
            {
                XmlElement notAllowedEle = el.getChildElement( REENTRY_NOT_ALLOWED_PATH, false );
                if( notAllowedEle != null )
                {
                    value =
                            masterConversionService.convert( OutcomeReentryType.REENTRY_NOT_ALLOWED,
                                                                      String.class );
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
        // Null skips conversion and clears both children, just as NOT_OUTCOME_DEPENDENT does.
        final Object decodedValue =
                newValue == null ? null : masterConversionService.convert( newValue,
                                                                           OutcomeReentryType.class );
        if( decodedValue != null )
        {
            if( decodedValue == OutcomeReentryType.REENTRY_ALLOWED )
            {
                // Only the two explicit values create the parent element; the clearing paths pass
                // false.
                XmlElement el = xml( true );
                el.getChildElement( REENTRY_ALLOWED_PATH, true ); // make sure 'reentry-allowed' is present
                // The opposite element is removed so at most one reentry child remains.
                XmlElement notAllowed = el.getChildElement( REENTRY_NOT_ALLOWED_PATH, false );
                if( notAllowed != null )
                {
                    notAllowed.remove();
                }
            }
            else if( decodedValue == OutcomeReentryType.REENTRY_NOT_ALLOWED )
            {
                XmlElement el = xml( true );
                el.getChildElement( REENTRY_NOT_ALLOWED_PATH, true ); // make sure 'reentry-not-allowed' is
                                                                      // present
                XmlElement allowed = el.getChildElement( REENTRY_ALLOWED_PATH, false );
                if( allowed != null )
                {
                    allowed.remove();
                }
            }
            else if( decodedValue == OutcomeReentryType.NOT_OUTCOME_DEPENDENT )
            {
                // NOT_OUTCOME_DEPENDENT is written as the absence of both children.
                XmlElement el = xml( false );
                this.removeChildElements( el );
            }
        }
        else
        {
            XmlElement el = xml( false );
            this.removeChildElements( el );
        }
    }

    /**
     * Helper to remove both outcome-reentry child elements.
     * 
     * @param el the parent element.
     */
    private void removeChildElements( XmlElement el )
    {
        // A null parent is ignored, so clearing an element that was never written does nothing.
        if( el != null )
        {
            XmlElement notAllowed = el.getChildElement( REENTRY_NOT_ALLOWED_PATH, false );
            if( notAllowed != null )
            {
                notAllowed.remove();
            }
            XmlElement allowed = el.getChildElement( REENTRY_ALLOWED_PATH, false );
            if( allowed != null )
            {
                allowed.remove();
            }
        }
    }
}
