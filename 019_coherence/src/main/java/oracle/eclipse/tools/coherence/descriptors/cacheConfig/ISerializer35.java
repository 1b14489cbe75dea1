/*
 * Models a serializer given as a class name plus init-param entries. The class name must resolve
 * to an existing class, constrained to a CLASS kind of type com.tangosol.io.Serializer. Each
 * init-param child under init-params becomes an IInitParam in the list.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;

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
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding.Mapping;

/**
 * Element type that IReplicatedScheme's Serializer35 property binds at its serializer path.
 */
public interface ISerializer35 extends Element {

    /**
     * Passed to both property constructors below, linking ClassName and InitParams to this type.
     */
    public static final ElementType TYPE = new ElementType( ISerializer35.class );
    
    // ********* Class name ********
    
    @Type( base = JavaTypeName.class )
    @XmlBinding( path = "class-name" )
    @Reference( target = JavaType.class )
    @Label( standard = "class" )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.Serializer" )
    @Documentation( content = "Specifies the class configuration info for a com.tangosol.io.Serializer " +
    		"implementation." )
    @MustExist
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );

    // ========== property: ClassName ==========

    ReferenceValue<JavaTypeName, JavaType> getClassName();

    void setClassName( final String value );
    
    /**
     * Typed overload taking a JavaTypeName.
     */
    void setClassName( final JavaTypeName value );
    
    // ********* Init Params ********
    
    @Type( base = IInitParam.class )
    @XmlListBinding( path = "init-params", mappings = { @Mapping( element = "init-param", type = IInitParam.class ) } )
    @Label( standard = "parameters" )
    @Documentation( content = "Contains class initialization parameters for the implementation class." )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    /**
     * Suppresses the unchecked warning for the generic ElementList type and returns the entries
     * bound from init-param children of init-params.
     */
    @SuppressWarnings( "unchecked" )
    ElementList<IInitParam> getInitParams();
}
