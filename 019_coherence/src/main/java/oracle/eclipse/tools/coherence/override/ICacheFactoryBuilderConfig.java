/*
 * Describes the cache-factory-builder-config element of an override document as a Sapphire model
 * with one class-name value and a list of init parameters. The class name is read and written
 * through OverrideValuePropertyCustomBinding at the path class-name, relative to this element.
 * When the class name is absent, OverrideDefaultValueProvider supplies its default, looked up at
 * the document-rooted path cache-factory-builder-config/class-name.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@GenerateXmlBinding( elementPath = "cache-factory-builder-config" )
public interface ICacheFactoryBuilderConfig extends IModelElementForXml
{
    ModelElementType TYPE = new ModelElementType( ICacheFactoryBuilderConfig.class );

	/**
	 * Validation requires a class (kind CLASS) that is assignable to
	 * com.tangosol.net.CacheFactoryBuilder and that actually exists. The relative binding path and
	 * the rooted default path name the same element, so edit them together.
	 */
	@Type( base = JavaTypeName.class )
	@Label( standard = "class name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "class-name" } 
	)
	@DefaultValueProvider( 
	    impl = OverrideDefaultValueProvider.class, 
	    params = { "cache-factory-builder-config/class-name" } 
    )
	@JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.CacheFactoryBuilder" )
	@MustExist
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );

	Value<JavaTypeName> getClassName();
	void setClassName( String value );

	/**
	 * Each init-param child of the init-params wrapper becomes one IInitParam entry. No other
	 * child element names are mapped into this list.
	 */
	@Type( base = IInitParam.class )
	@ListPropertyXmlBinding
	( 
	    path = "init-params",
	    mappings =
	    {
	        @ListPropertyXmlBindingMapping( element = "init-param", type = IInitParam.class )
	    }
	)
	@Label( standard = "parameters" )
	ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

	ModelElementList<IInitParam> getInitParams();
}
