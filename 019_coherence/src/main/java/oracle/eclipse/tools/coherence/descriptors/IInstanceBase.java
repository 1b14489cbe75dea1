/*
 * Describes how a class instance is specified: by a class name, or from version 3.6 on by a
 * factory class plus a method and init params. The Enablement expressions let only one of
 * ClassName and ClassFactoryName be edited at a time. MethodName is enabled only when a factory is
 * set. The rules test Root.Version, so the same element is checked differently depending on the
 * root's version.
 */
package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.descriptors.internal.MethodValuesProvider;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Validation;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

@Label( standard = "instance" )
public interface IInstanceBase extends Element
{
    ElementType TYPE = new ElementType( IInstanceBase.class );
        
    // *** ClassName ***
    
    @Label( standard = "class" )
    @Type( base = JavaTypeName.class )
    @XmlBinding( path = "class-name" )
    @Reference( target = JavaType.class )
    @MustExist
    @Enablement( expr = "${ ClassFactoryName == null }" )
    @Required( "${ VersionMatches( Root.Version, '3.6)' ) }" )
    @Validation( 
        rule = "${ VersionMatches( Root.Version, '3.6)' ) || ( VersionMatches( Root.Version, '[3.6' ) && ( ClassName != null || ClassFactoryName != null ) ) }",
        message = "Class or factory must be specified" 
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );
    
    ReferenceValue<JavaTypeName, JavaType> getClassName();
    void setClassName( String value );
    void setClassName( JavaTypeName value );
    
    // *** ClassFactoryName ***
    
    @Label( standard = "factory" )
    @Type( base = JavaTypeName.class )
    @XmlBinding( path = "class-factory-name" )
    @Reference( target = JavaType.class )
    @MustExist
    @Since( "3.6" )
    @Enablement( expr = "${ ClassName == null }" )
    @Validation( 
        rule = "${ VersionMatches( Root.Version, '3.6)' ) || ( VersionMatches( Root.Version, '[3.6' ) && ( ClassName != null || ClassFactoryName != null ) ) }",
        message = "Class or factory must be specified" 
    )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, "ClassFactoryName" );
    
    ReferenceValue<JavaTypeName, JavaType> getClassFactoryName();
    void setClassFactoryName( String value );
    void setClassFactoryName( JavaTypeName value );
    
    // *** MethodName ***
    
    @Label( standard = "method" )
    @XmlBinding( path = "method-name" )
    @Service( impl = MethodValuesProvider.class )
    @MustExist
    @Enablement( expr = "${ ClassFactoryName != null }" )
    @Since( "3.6" )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, "MethodName" );
    
    Value<String> getMethodName();
    void setMethodName( String value );
    
    // *** InitParams ***
    
    @Label( standard = "parameters" )
    @Type( base = IInitParam.class )
    @XmlListBinding(
        path = "init-params",
        mappings = @XmlListBinding.Mapping( element = "init-param", type = IInitParam.class )
    )
    @Since( "3.6" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    ElementList<IInitParam> getInitParams();
}
