/*
 * Models the cache factory builder configuration. It has a class name that must name an existing
 * class implementing com.tangosol.net.CacheFactoryBuilder, a list of init-param entries inside an
 * init-params wrapper, and a scope-resolver child marked as available since 3.7. The class name is
 * read and written through OverrideValuePropertyCustomBinding on the class-name element.
 * OverrideDefaultValueProvider is given the cache-factory-builder-config/class-name path to supply
 * its default.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface ICacheFactoryBuilderConfig extends Element
{
    /**
     * Element type that every property below is registered against; it is declared first because
     * each property initializer takes it.
     */
    ElementType TYPE = new ElementType( ICacheFactoryBuilderConfig.class );

    // *** ClassName ***

    @Type( base = JavaTypeName.class )
    @Reference( target = JavaType.class )
    @Label( standard = "class" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cache-factory-builder-config/class-name" ) )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.CacheFactoryBuilder" )
    @MustExist
    @Documentation( content = "Specifies the name of a Java class that provides the cache factory builder." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );

    /**
     * Reference value: the text is a type name that can be resolved to the JavaType it names, and
     * MustExist reports names that resolve to nothing.
     */
    ReferenceValue<JavaTypeName, JavaType> getClassName();
    /**
     * Two setter overloads: one takes the raw text, the other an already parsed JavaTypeName.
     */
    void setClassName( String value );
    void setClassName( JavaTypeName value );

    // *** InitParams ***
    
    @Type( base = IInitParam.class )
    @XmlListBinding( path = "init-params", mappings = @XmlListBinding.Mapping( element = "init-param", type = IInitParam.class ) )
    @Label( standard = "parameters" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );
    
    /**
     * Entries are init-param elements nested inside one init-params wrapper element.
     */
    ElementList<IInitParam> getInitParams();
    
    // *** ScopeResolver ***
    
    @Type( base = IScopeResolver.class )
    @XmlBinding( path = "scope-resolver" )
    @Since( "3.7" )
    ElementProperty PROP_SCOPE_RESOLVER = new ElementProperty( TYPE, "ScopeResolver" );
    
    /**
     * Handle to an optional scope-resolver child. Unlike the implied host filter in
     * IAuthorizedHosts, the element it holds may be absent.
     */
    ElementHandle<IScopeResolver> getScopeResolver();
}
