/*
 * Maps the root deployment-plan element of a plan file onto a model. The version attribute and the
 * application-name and config-root children are text values, variable-definition is a child holder
 * of variables, and each module-override child is a list entry. The variable-assigned check walks
 * from a variable up to this root and then down through its module overrides, so the two lists are
 * tied together only by variable name.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * A WebLogic deployment plan (plan.xml).
 */
@RootXmlBinding( namespace = "http://xmlns.oracle.com/weblogic/deployment-plan", elementName = "deployment-plan" )

public interface IWeblogicDeploymentPlan

    extends Element

{
    ElementType TYPE = new ElementType( IWeblogicDeploymentPlan.class );

    // *** ServerVersion ***

    @Label( standard = "server version" )
    @XmlBinding( path = "@version" )

    ValueProperty PROP_SERVER_VERSION = new ValueProperty( TYPE, "ServerVersion" ); //$NON-NLS-1$

    Value<String> getServerVersion();
    void setServerVersion( String value );

    // *** ApplicationName ***

    @Label( standard = "application name" )
    @XmlBinding( path = "application-name" )
    @Required

    ValueProperty PROP_APPLICATION_NAME = new ValueProperty( TYPE, "ApplicationName" ); //$NON-NLS-1$

    Value<String> getApplicationName();
    void setApplicationName( String value );

    // *** ConfigRoot ***

    @Label( standard = "configuration root" )
    @XmlBinding( path = "config-root" )

    ValueProperty PROP_CONFIG_ROOT = new ValueProperty( TYPE, "ConfigRoot" ); //$NON-NLS-1$

    Value<String> getConfigRoot();
    void setConfigRoot( String value );

    // *** VariableDefinition ***

    @Type( base = IVariableDefinition.class )
    @XmlBinding( path = "variable-definition" )

    ImpliedElementProperty PROP_VARIABLE_DEFINITION = new ImpliedElementProperty( TYPE, "VariableDefinition" ); //$NON-NLS-1$

    IVariableDefinition getVariableDefinition();

    // *** ModuleOverride ***

    @Label( standard = "module overrides" )
    @Type( base = IModuleOverride.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "module-override", type = IModuleOverride.class ) )

    ListProperty PROP_MODULE_OVERRIDE = new ListProperty( TYPE, "ModuleOverride" ); //$NON-NLS-1$

    ElementList<IModuleOverride> getModuleOverride();
}
