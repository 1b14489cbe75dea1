/*
 * Models the FastSwap settings element with a single boolean switch.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * FastSwap class redefinition settings (fast-swap).
 */
public interface IFastSwapSettings

    extends Element

{
    ElementType TYPE = new ElementType( IFastSwapSettings.class );

    // *** Enabled ***

    @Label( standard = "enabled" )
    @Type( base = Boolean.class )
    @XmlBinding( path = "enabled" )
    @DefaultValue( text = "false" )

    ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" ); //$NON-NLS-1$

    /**
     * With no enabled element the value falls back to the default text false, so isEnabled reports
     * false rather than nothing.
     */
    Value<Boolean> isEnabled();
    void setEnabled( String value );
    void setEnabled( Boolean value );
}
