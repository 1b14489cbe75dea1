/*
 * Models a managed bean entry: a required name, a required Java class that must exist, a required
 * scope drawn from ManagedBeanScopeEnum, and a list of managed-property children. Each value
 * property maps to a child element such as managed-bean-class. ManagedProperties collects every
 * managed-property child as an IManagedProperty in document order. Checks come from the
 * annotations: @Required flags empty values, while @MustExist and the CLASS constraint flag an
 * unsuitable bean class. The scope property also carries BeanScopeValuesService.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.BeanScopeValuesService;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IManagedBean extends IUiInfoType
{
    ElementType TYPE = new ElementType( IManagedBean.class );
    
    // *** ManagedBeanName ***
    
    @XmlBinding( path = "managed-bean-name" )
    @Label( standard = "name" )
    @Required
    @Documentation( content = "Name for the managed bean, for example, managedBean1. " )
    
    ValueProperty PROP_MANAGED_BEAN_NAME = new ValueProperty( TYPE, "ManagedBeanName" );

    // TODO: add check that no two managed beans can have same name within same JSF configuration file.
    // TODO: add check that managed bean name is a Java identifier.
    
    Value<String> getManagedBeanName();
    void setManagedBeanName( String value );
    
    // *** ManagedBeanClass ***
    
    @Type( base = JavaTypeName.class )
    @Reference( target = JavaType.class )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS )
    @XmlBinding( path = "managed-bean-class" )
    @Label( standard = "class" )
    @Required
    @MustExist
    @Documentation( content = "Class for the managed bean, for example, java.lang.String." )
    
    ValueProperty PROP_MANAGED_BEAN_CLASS = new ValueProperty( TYPE, "ManagedBeanClass" );

    ReferenceValue<JavaTypeName, JavaType> getManagedBeanClass();
    /**
     * The String and JavaTypeName overloads both store the managed-bean-class text.
     */
    void setManagedBeanClass( String value );
    void setManagedBeanClass( JavaTypeName value );
    
    // *** ManagedBeanScope ***
    
    @Type( base = ManagedBeanScopeEnum.class )
    @Label( standard = "scope" )
    @XmlBinding( path = "managed-bean-scope" )
    @Required
    @Service( impl = BeanScopeValuesService.class )
    @Documentation( content = 
            "Scope for the managed bean: [ul][li][b]request[/b] - the duration between when an HTTP request is made until a response is sent back to the client." +
          "[/li][li][b]view[/b] - The object is available until the view port ID for the current view activity changes. You can use View scope to hold values for a given page. While request " +
          "scope can be used to store a value needed from one page to the next, anything stored in view scope will be lost once the view ID changes.[/li][li][b]pageFlow[/b] - " +
           "the duration between when the current task flow was called and when it finishes executing.[/li][li][b]session[/b] - the duration of the current client " +
            "session.[/li][li][b]application[/b] - the duration of the application.[/li][li][b]none[/b] - the managed scope does not live within any particular scope, but is instead " +
             "instantiated each time it is referenced.[/li][/ul]" )
    
    ValueProperty PROP_MANAGED_BEAN_SCOPE = new ValueProperty( TYPE, "ManagedBeanScope" );
    
    /**
     * The text of managed-bean-scope is parsed into a ManagedBeanScopeEnum member; the enum
     * therefore fixes the set of accepted scope names.
     */
    Value<ManagedBeanScopeEnum> getManagedBeanScope();
    /**
     * Stores the raw text as given; the enum overload below is the typed alternative.
     */
    void setManagedBeanScope( String value );

    /**
    * Sets the value to a member of the ManagedBeanScopeEnum enumeration.
    * Use this for type safe access to the available enumeration values.
    * 
    * @param value new value, can be null
    */

    void setManagedBeanScope( ManagedBeanScopeEnum value );

    // *** ManagedProperties ***
    
   @Type( base = IManagedProperty.class )
   @XmlListBinding
   (
           mappings = 
           {
                @XmlListBinding.Mapping( element = "managed-property", type = IManagedProperty.class )
           }
   )
   
   ListProperty PROP_MANAGED_PROPERTIES = new ListProperty( TYPE, "ManagedProperties" );
   
   /**
    * Live list of managed-property children; adding an entry through it creates a new
    * managed-property element under this bean.
    */
   ElementList<IManagedProperty> getManagedProperties();
    
    
    
}
