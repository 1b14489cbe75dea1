/*
 * Defines the URL and URL parameter properties as a reusable Sapphire element type that the URL
 * view activity extends. The URL is a required string bound to the url child element. The
 * parameters form a list of url-parameter children, each loaded as IConvertedParameter.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IUrlViewComponent extends Element
{
    /**
     * Type descriptor that both properties below are created against.
     */
    ElementType TYPE = new ElementType( IUrlViewComponent.class );

// *** Url ***

    @Required
    @XmlBinding( path = "url" )
    @Label( standard = "URL" )
    @Documentation( content =
        "An EL expression that is evaluated at run-time to generate the URL to the " +
        "resource. In addition, you can specify EL expressions that, when " +
        "evaluated, are added as parameters and parameter values to the URL. " )
    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" );

    Value< String > getUrl();
    void setUrl( String value );

// *** UrlParameters ***

    @Type( base = IConvertedParameter.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "url-parameter", type = IConvertedParameter.class ) )
    @Label( standard = "parameters" )
    @Documentation( content =
        "[b]Name[/b][pbr/]" +
        "Name for the URL parameter.[pbr/]" +
        "[b]Value[/b][pbr/]" +
        "An EL expression that, when evaluated, specifies a URL parameter value, " +
        "for example, #{pageFlowScope.employeeID}. The value must be capable of " +
        "being represented as a String.[pbr/]" +
        "[b]Converter[/b][pbr/]" +
        "An optional method binding to use for each URL parameter value, for " +
        "example, #{pageFlowScope.validateId}.[pbr/]" +
        "A converter method takes a single string value as its input parameter and " +
        "returns an object of the appropriate type. The ADF Controller invokes the " +
        "converter method on the URL parameters before applying the parameter value " +
        "to the application's model objects." )
    ListProperty PROP_URL_PARAMETERS = new ListProperty( TYPE, "UrlParameters" );

    /**
     * Entries follow the document order of the url-parameter children; children with any other
     * element name are not part of this list.
     */
    ElementList< IConvertedParameter > getUrlParameters();
}
