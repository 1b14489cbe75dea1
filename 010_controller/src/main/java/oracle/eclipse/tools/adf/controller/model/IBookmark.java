/*
 * Models the bookmark variant of IRedirectOrBookmark: an implied method expression child and a
 * list of URL parameters, each of which may carry a converter. IADFView maps a bookmark XML
 * element to this type through its RedirectOrBookmark property.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 *  Bookmark
 *
 */
public interface IBookmark extends IRedirectOrBookmark
{
    ElementType TYPE = new ElementType( IBookmark.class );

    /**
     * Implied element, so getMethod returns the object directly rather than a handle, and its
     * expression is bound inside the method child element.
     */
    @Type(base=IBookmarkMethod.class)
    @XmlBinding(path="method")
    ImpliedElementProperty PROP_METHOD = new ImpliedElementProperty( TYPE, "Method" );
    
    /**
     * Each url-parameter child element becomes one IConvertedParameter entry, in XML order.
     */
    @Type(base = IConvertedParameter.class)
    @Label(standard="URL parameters")
    @Documentation( 
            content = 
    "[pbr/]" +            "[b]Name[/b][pbr/]" +
    "Name for the bookmark URL parameter.[pbr/]" +
    "[b]Value[/b][pbr/]" +
    "An EL expression that, when evaluated, specifies a bookmark URL parameter value, for example, " + 
    "#{pageFlowScope.employeeID}. The value must be capable of being represented as a String.[pbr/]" + 
    "[b]Converter[/b][pbr/]" +
    "An optional method binding to use for each bookmark URL parameter value, for example, #{pageFlowScope.validateId}.[pbr/]" + 
    "A converter method takes a single string value as its input parameter and returns an object of the appropriate type. " +
    "The ADF Controller invokes the converter method on the URL parameters before applying the parameter value to the application's model objects." 
            
    )
    @XmlListBinding(mappings={@XmlListBinding.Mapping(element="url-parameter",type=IConvertedParameter.class)})
    ListProperty PROP_URL_PARAMETERS = new ListProperty( TYPE, "UrlParameters" );
    
    IBookmarkMethod getMethod();
    
    ElementList<IConvertedParameter> getUrlParameters();

}
