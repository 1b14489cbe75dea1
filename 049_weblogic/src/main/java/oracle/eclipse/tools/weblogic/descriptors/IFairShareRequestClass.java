/*
 * Models a fair share request class as a scheduling guideline holding one integer share in a
 * fair-share child element.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A fair share request class. (fair-share-request-class)
 */
public interface IFairShareRequestClass

    extends ISchedulingGuideline

{
    ElementType TYPE = new ElementType( IFairShareRequestClass.class );

    // *** FairShare ***

    @Label( standard = "fair share" )
    @Type( base = Integer.class )
    @XmlBinding( path = "fair-share" )

    ValueProperty PROP_FAIR_SHARE = new ValueProperty( TYPE, "FairShare" ); //$NON-NLS-1$

    /**
     * The String setter takes the raw text and the Integer setter a number; the getter reads the
     * value back as an Integer.
     */
    Value<Integer> getFairShare();
    void setFairShare( String value );
    void setFairShare( Integer value );
}
