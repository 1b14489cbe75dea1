/*
 * Models a method element of an EJB descriptor as three text values, the bean's EJB name, the
 * method interface and the method name, each bound to the child element of the same name.
 */
package oracle.eclipse.tools.weblogic.descriptors.ejbjar;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A method of an enterprise bean (method).
 */
public interface IMethod

    extends Element

{
    ElementType TYPE = new ElementType( IMethod.class );

    // *** EjbName ***

    @Label( standard = "EJB name" )
    @XmlBinding( path = "ejb-name" )

    ValueProperty PROP_EJB_NAME = new ValueProperty( TYPE, "EjbName" ); //$NON-NLS-1$

    /**
     * Method choices for this element are looked up by this name in the module's ejb-jar.xml, so
     * it must equal an ejb-name there for any to be offered.
     */
    Value<String> getEjbName();
    void setEjbName( String value );

    // *** MethodIntf ***

    @Label( standard = "method interface" )
    @XmlBinding( path = "method-intf" )

    ValueProperty PROP_METHOD_INTF = new ValueProperty( TYPE, "MethodIntf" ); //$NON-NLS-1$

    Value<String> getMethodIntf();
    void setMethodIntf( String value );

    // *** MethodName ***

    @Label( standard = "method name" )
    @XmlBinding( path = "method-name" )

    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, "MethodName" ); //$NON-NLS-1$

    Value<String> getMethodName();
    void setMethodName( String value );
}
