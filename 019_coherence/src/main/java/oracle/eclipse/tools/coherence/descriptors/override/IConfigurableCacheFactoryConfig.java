/*
 * Models the configurable-cache-factory-config section: a Java class name and a list of
 * initialization parameters. The class name must resolve to an existing class constrained to
 * com.tangosol.net.ConfigurableCacheFactory. Both properties use custom XML bindings. The class
 * name goes through OverrideValuePropertyCustomBinding with a path-based default. The list goes
 * through ConfigurableCacheListItemInitParamController, which is given the init-params path.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ConfigurableCacheListItemInitParamController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Specifies the ConfigurableCacheFactory implementation class and its initialization parameters.
 */

public interface IConfigurableCacheFactoryConfig extends Element
{
    ElementType TYPE = new ElementType( IConfigurableCacheFactoryConfig.class );

    // *** ClassName ***

    @Type( base = JavaTypeName.class )
    @Reference( target = JavaType.class )
    @Label( standard = "class" )
    @CustomXmlValueBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "class-name"
    )
    @Service
    (
        impl = OverrideDefaultValueProvider.class,
        params = @Service.Param( name = "path", value = "configurable-cache-factory-config/class-name" )    
    )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ConfigurableCacheFactory" )
    @MustExist
    @Documentation( content = "Specifies the name of a Java class that provides the cache configuration factory." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );

    ReferenceValue< JavaTypeName, JavaType > getClassName();
    void setClassName( String value );
    void setClassName( JavaTypeName value );

    // *** Initialization Parameters ***

    @Type( base = IConfigurableCacheListItemInitParam.class )
    @CustomXmlListBinding( impl = ConfigurableCacheListItemInitParamController.class, params = "configurable-cache-factory-config/init-params" )
    @FixedOrderList
    @Label( standard = "parameters" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    ElementList < IConfigurableCacheListItemInitParam > getInitParams();
}
