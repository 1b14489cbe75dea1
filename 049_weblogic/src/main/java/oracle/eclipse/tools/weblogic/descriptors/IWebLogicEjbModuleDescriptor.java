/*
 * Models the weblogic-ejb-jar root as a list of enterprise-bean settings, plus the version
 * attribute inherited from IWebLogicDescriptor. Instances come from WebLogicDescriptorFactory,
 * either opened from a workspace file or wrapped around an editor's model store.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IWeblogicEnterpriseBean;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * The WebLogic EJB module descriptor (META-INF/weblogic-ejb-jar.xml).
 */
@RootXmlBinding( namespace = "http://xmlns.oracle.com/weblogic/weblogic-ejb-jar", elementName = "weblogic-ejb-jar" )

public interface IWebLogicEjbModuleDescriptor

    extends IWebLogicDescriptor

{
    /**
     * Type handle the factory uses to instantiate this root over an XML resource.
     */
    ElementType TYPE = new ElementType( IWebLogicEjbModuleDescriptor.class );

    // *** WeblogicEnterpriseBeans ***

    @Label( standard = "enterprise beans" )
    @Type( base = IWeblogicEnterpriseBean.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "weblogic-enterprise-bean", type = IWeblogicEnterpriseBean.class ) )

    ListProperty PROP_WEBLOGIC_ENTERPRISE_BEANS = new ListProperty( TYPE, "WeblogicEnterpriseBeans" ); //$NON-NLS-1$

    /**
     * One entry per weblogic-enterprise-bean element, kept in document order.
     */
    ElementList<IWeblogicEnterpriseBean> getWeblogicEnterpriseBeans();
}
