package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.EndTransactionType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * A special binding implementation that does not perform the standard XML -to- string value
 * binding.
 * <p>
 * This end-transaction model element is mapped to three conditional XML elements:
 * </p>
 * <ul>
 * <li><tt>&lt;commit/;&gt;</tt></li>
 * <li><tt>&lt;rollback/;&gt;</tt></li>
 * <li><i>neither of the above: end-transaction attribute is not generated</i></li>
 * </ul>
 * <p>
 * This binding implementation looks for the presence of these and maps them to their
 * associated <tt>EndTransactionType</tt> constant. When stored to the model, it will remove any
 * existing child XML element and generate the appropriate child as specified by the end-transaction
 * model value.
 * </p>
 *
 * @see oracle.eclipse.tools.adf.controller.model.EndTransactionType
 */
public class EndTransactionBinding extends XmlValueBindingImpl
{
    private static final String COMMIT_PATH = "commit"; //$NON-NLS-1$
    private static final String ROLLBACK_PATH = "rollback"; //$NON-NLS-1$

    /**
     * @see org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl#read()
     */
    @Override
    public String read()
    {
        // Presence of a child element is what encodes the value; the element text is never read,
        // so the standard string binding cannot be used here.
        final MasterConversionService masterConversionService = property().service( MasterConversionService.class );
        String value = null;
        // Passing false means reading never creates the element; a missing element reads as null,
        // the same as "no end-transaction".
        final XmlElement el = xml( false );
        if( el != null )
        {
            // Commit is checked first, so if both children exist the value reads as commit.
            XmlElement commitEle = el.getChildElement( COMMIT_PATH, false );
            if( commitEle != null )
            {
                value =
                        masterConversionService.convert( EndTransactionType.COMMIT, String.class );
            }
            else
            {
                XmlElement rollbackEle = el.getChildElement( ROLLBACK_PATH, false );
                if( rollbackEle != null )
                {
                    value =
                            masterConversionService.convert( EndTransactionType.ROLLBACK, String.class );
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
        // A null value skips conversion and falls through to the removal branch, so null and NONE
        // both leave the XML with neither child.
        final Object decodedValue =
                newValue == null ? null
                        : property().service( MasterConversionService.class ).convert( newValue,
                                                                                                                     EndTransactionType.class );
        if( decodedValue != null )
        {
            if( decodedValue == EndTransactionType.COMMIT )
            {
                // Writing commit or rollback creates the parent element on demand, unlike the NONE
                // and null paths.
                XmlElement el = xml( true );
                el.getChildElement( COMMIT_PATH, true ); // make sure 'commit' is present
                // The opposite child is removed so the two elements are never both present after a
                // write.
                XmlElement rollEle = el.getChildElement( ROLLBACK_PATH, false );
                if( rollEle != null )
                {
                    rollEle.remove();
                }
            }
            else if( decodedValue == EndTransactionType.ROLLBACK )
            {
                XmlElement el = xml( true );
                el.getChildElement( ROLLBACK_PATH, true ); // make sure 'rollback' is present
                XmlElement commitEle = el.getChildElement( COMMIT_PATH, false );
                if( commitEle != null )
                {
                    commitEle.remove();
                }
            }
            else if( decodedValue == EndTransactionType.NONE )
            {
                // NONE passes false so that clearing the value never creates an empty parent
                // element.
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
     * Helper to remove both <i>commit</i> and <i>rollback</i> elements.
     * @param el the parent element.
     */
    private void removeChildElements( XmlElement el )
    {
        // A missing parent means there is nothing to remove, so a null element is ignored.
        if( el != null )
        {
            XmlElement rollEle = el.getChildElement( ROLLBACK_PATH, false );
            if( rollEle != null )
            {
                rollEle.remove();
            }
            XmlElement commitEle = el.getChildElement( COMMIT_PATH, false );
            if( commitEle != null )
            {
                commitEle.remove();
            }
        }
    }
}
