/*
 * Models one listener entry with a required listener class and an optional URI, each bound to its
 * own child element.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * An application lifecycle listener (listener).
 */
public interface IApplicationLifecycleListenerDefinition

    extends Element

{
    ElementType TYPE = new ElementType( IApplicationLifecycleListenerDefinition.class );

    // *** ClassName ***

    @Label( standard = "class name" )
    @XmlBinding( path = "listener-class" )
    @Required

    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" ); //$NON-NLS-1$

    /**
     * Required makes an empty class name a validation error.
     */
    Value<String> getClassName();
    void setClassName( String value );

    // *** Uri ***

    @Label( standard = "URI" )
    @XmlBinding( path = "listener-uri" )

    ValueProperty PROP_URI = new ValueProperty( TYPE, "Uri" ); //$NON-NLS-1$

    /**
     * The URI is not Required, so leaving it out is valid.
     */
    Value<String> getUri();
    void setUri( String value );
}
