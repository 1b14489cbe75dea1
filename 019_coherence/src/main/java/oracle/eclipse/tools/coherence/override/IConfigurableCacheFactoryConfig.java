/*
 * Models the configurable-cache-factory-config element: the class name of a cache factory and its
 * list of parameters. The class name goes through OverrideValuePropertyCustomBinding and takes its
 * default from OverrideDefaultValueProvider. The parameter list is kept by
 * ConfigurableCacheFactoryInitParamListController instead of an XML mapping.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ConfigurableCacheFactoryInitParamListController;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding( elementPath = "configurable-cache-factory-config" )
public interface IConfigurableCacheFactoryConfig extends IModelElementForXml
{
    ModelElementType TYPE = new ModelElementType( IConfigurableCacheFactoryConfig.class );
    
    /**
     * The named type must be a class assignable to com.tangosol.net.ConfigurableCacheFactory.
     * MustExist makes a name that does not resolve to an existing type a validation problem.
     */
    @Type( base = JavaTypeName.class )
    @Label( standard = "class name" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name" )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "configurable-cache-factory-config/class-name" )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ConfigurableCacheFactory" )
    @MustExist
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );
    
    Value<JavaTypeName> getClassName();
    
    /**
     * Only a text setter is declared; reads return the value typed as JavaTypeName.
     */
    void setClassName( String value );
    
    /**
     * Items are IConfigurableCacheFactoryInitParam elements read and written by the custom list
     * controller, so this list carries no XML path or element mapping.
     */
    @Type( base = IConfigurableCacheFactoryInitParam.class )
    @ListPropertyCustomBinding( impl = ConfigurableCacheFactoryInitParamListController.class )
    @Label( standard = "parameters" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );
    
    ModelElementList<IConfigurableCacheFactoryInitParam> getInitParams();
}
