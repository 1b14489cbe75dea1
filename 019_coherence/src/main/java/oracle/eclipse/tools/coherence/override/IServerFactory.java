/*
 * Describes a management server factory entry as a Sapphire model element holding a Java class
 * name and a list of init parameters. @GenerateXmlBinding has Sapphire generate the XML binding.
 * The class name goes through a custom binding keyed on "class-name". Each init-param child of
 * init-params maps to an IInitParam.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@GenerateXmlBinding
public interface IServerFactory extends IModelElementForXml, IRemovable
{
    /**
     * Handle that each PROP_ constant here registers against; the name strings passed with it must
     * match the accessor names, ServerFactoryClassName and InitParams.
     */
    ModelElementType TYPE = new ModelElementType( IServerFactory.class );

    // *** ServerFactoryClassName ***

    @Label( standard = "class name" )
    @Type( base = JavaTypeName.class )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name" )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "management-config/server-factory/class-name" )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.management.MBeanServerFinder"
    )
    @MustExist
    @NonNullValue
    
    ValueProperty PROP_SERVER_FACTORY_CLASS_NAME = new ValueProperty( TYPE, "ServerFactoryClassName" );
    
    /**
     * Must be non-null and name an existing class assignable to MBeanServerFinder. When unset,
     * OverrideDefaultValueProvider supplies the default using the path
     * "management-config/server-factory/class-name".
     */
    Value<JavaTypeName> getServerFactoryClassName();
    void setServerFactoryClassName( String value );
    
    // *** InitParams ***

    @Type( base = IInitParam.class )
    @Label( standard = "parameters" )
    @ListPropertyXmlBinding
    (
        path = "init-params",
        mappings = @ListPropertyXmlBindingMapping( element = "init-param", type = IInitParam.class )
    )
    
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );
    
    /**
     * No setter exists, so parameters are added and removed through the returned ModelElementList.
     */
    ModelElementList<IInitParam> getInitParams();
    
}
