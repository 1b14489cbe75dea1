/*
 * Models one weblogic-enterprise-bean element as its EJB name and JNDI name.
 */
package oracle.eclipse.tools.weblogic.descriptors.ejbjar;

import oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal.EjbNameValuesProvider;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The WebLogic settings of one enterprise bean (weblogic-enterprise-bean).
 */
public interface IWeblogicEnterpriseBean

    extends Element

{
    ElementType TYPE = new ElementType( IWeblogicEnterpriseBean.class );

    // *** EjbName ***

    @Label( standard = "EJB name" )
    @XmlBinding( path = "ejb-name" )
    @Required
    @Service( impl = EjbNameValuesProvider.class )

    ValueProperty PROP_EJB_NAME = new ValueProperty( TYPE, "EjbName" ); //$NON-NLS-1$

    /**
     * The EJB name is required. Its suggested values come from the bean names declared in the
     * ejb-jar.xml beside this descriptor, so picking one ties these settings to that bean; the
     * suggestions still include names that other entries already configure.
     */
    Value<String> getEjbName();
    void setEjbName( String value );

    // *** JndiName ***

    @Label( standard = "JNDI name" )
    @XmlBinding( path = "jndi-name" )

    ValueProperty PROP_JNDI_NAME = new ValueProperty( TYPE, "JndiName" ); //$NON-NLS-1$

    Value<String> getJndiName();
    void setJndiName( String value );
}
