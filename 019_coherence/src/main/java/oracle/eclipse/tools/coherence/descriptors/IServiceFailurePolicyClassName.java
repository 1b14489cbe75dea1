/*
 * Declares a Sapphire model element with one property, the name of a Java class, bound to the text
 * of the element itself. The name is held as a JavaTypeName reference that resolves to a JavaType.
 * Validation requires that the type exists and is a class of kind
 * com.tangosol.net.ServiceFailurePolicy.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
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

@Label (standard = "class")
public interface IServiceFailurePolicyClassName extends IModelElementBase 
{
	ElementType TYPE = new ElementType(IServiceFailurePolicyClassName.class);
	
    // Path "" binds the value to this element's own text content rather than to a child element,
    // so the surrounding element holds nothing but the class name.
    @Label (standard = "class")
    @Type( base = JavaTypeName.class )
    @XmlBinding( path = "" )
    @Reference( target = JavaType.class )
    @MustExist
    @JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ServiceFailurePolicy")
    @Documentation( content = "provide the class configuration information for a"
    							 	+ " com.tangosol.net.ServiceFailurePolicy implementation." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    ReferenceValue<JavaTypeName, JavaType> getClassName();
    // Two setter overloads exist so that callers can pass either raw text or an already parsed
    // JavaTypeName.
    void setClassName( String newValue );
    void setClassName( JavaTypeName newValue );
  
}
