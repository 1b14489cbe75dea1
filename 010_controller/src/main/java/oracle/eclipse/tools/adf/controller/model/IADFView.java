/*
 * Models a view activity as a Sapphire element that takes activity identity from IActivity and the
 * page property from IViewComponent, redefining that page property to restrict its file
 * extensions. Its other properties are enabled or disabled by expressions on the root element's
 * TaskFlowType, so which ones a user can edit depends on whether the enclosing file is a bounded,
 * template or unbounded task flow.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.TrainStopValidator;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

/**
 *  View activity (displays a page or page fragment)
 *
 */
@Image(path = "oracle/eclipse/tools/adf/controller/model/page-16.png")
@Label(standard = "view")
@Documentation( 
    content = "Use to display a JSF page or page fragment. [pbr/]" +
        "A page fragment is a JSF document that is rendered as content in another JSF page. Page fragments are " + 
        "typically used in bounded task flows as regions. [pbr/]" +
        "A view activity is associated in metadata with a physical JSF page or page fragment." 
)
public interface IADFView extends IActivity, IViewComponent
{
    /**
     * Element type that every property constant below is created against.
     */
    ElementType TYPE = new ElementType( IADFView.class );

    /**
     * Redeclared from IViewComponent.PROP_PAGE so only the extension filter changes. For a
     * Bounded, Template or Unbounded flow the parent's UsePageFragments flag decides: true allows
     * jsff and xhtml, false allows jsf, jsp, jspx and xhtml. Any other TaskFlowType, such as
     * BoundedMobile, allows only amx.
     */
    @FileExtensions( expr = "${ (root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template' || root().TaskFlowType == 'Unbounded') ? (parent().UsePageFragments ? 'jsff, xhtml' : 'jsf, jsp, jspx, xhtml') : 'amx' }" )
    ValueProperty PROP_PAGE = new ValueProperty( TYPE, IViewComponent.PROP_PAGE );

    /**
     * Bound by presence: an existing redirect element reads as true, and with the default of false
     * its absence reads as false. Editable only when the root is an ITaskFlowFile whose
     * TaskFlowType is Bounded or Template.
     */
    @Type(base = Boolean.class)
    @Label(standard = "redirect")
    @XmlValueBinding(path = "redirect", mapExistanceToValue = "true")
    @DefaultValue(text = "false")
    @Enablement(expr="${ Root().InstanceOf( 'oracle.eclipse.tools.adf.controller.model.ITaskFlowFile' ) && ( Root().TaskFlowType == 'Bounded' || Root().TaskFlowType == 'Template' ) }")
    @Documentation(
        content = "Indicates whether the ADF controller issues an HTTP redirect for the corresponding view activity request."
    )
    ValueProperty PROP_REDIRECT = new ValueProperty( TYPE, "Redirect" );

    /**
     * Holds either a redirect or a bookmark child, chosen by XML element name through the
     * mappings; the empty path places that child directly under the view element. Enabled only for
     * unbounded flows in an ITaskFlowFile, the reverse of the Redirect flag's bounded-or-template
     * condition.
     */
    @Type(base=IRedirectOrBookmark.class,possible={IRedirect.class,IBookmark.class}) 
    @Label(standard="redirect or bookmark")
    @XmlElementBinding(path = "",mappings = {
        @XmlElementBinding.Mapping( element = "redirect", type = IRedirect.class ), 
        @XmlElementBinding.Mapping( element = "bookmark", type = IBookmark.class ) } )  
    @Enablement(expr="${ Root().InstanceOf( 'oracle.eclipse.tools.adf.controller.model.ITaskFlowFile' ) && root().TaskFlowType == 'Unbounded' }")
    ElementProperty PROP_REDIRECT_OR_BOOKMARK = new ElementProperty( TYPE, "RedirectOrBookmark" );
    
    /**
     * Child bound to the train-stop element, with TrainStopValidator attached as a service. It
     * uses the same bounded-or-template enablement as Redirect.
     */
    @Type( base = ITrainStop.class )
    @Label( standard = "train stop" )
    @XmlBinding( path = "train-stop" )
    @Service( impl = TrainStopValidator.class )
    @Enablement( expr = "${ Root().InstanceOf( 'oracle.eclipse.tools.adf.controller.model.ITaskFlowFile' ) && ( root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template' ) }" )
    @Documentation(
        content =    "Specify the behavior for a view or task flow call activity that has been identified as a train stop. " +
        "A train represents a progression of related activities that is intended to guide an end user to the completion of a task. " + 
        "The end user clicks a series of train stops, each stop linking to a particular web page."
    )
    ElementProperty PROP_TRAIN_STOP = new ElementProperty( TYPE, "TrainStop" );   
    
   
   
    Value<Boolean> isRedirect();
    
    /**
     * The String overload takes the serialized text such as "true"; the Boolean overload takes the
     * typed value.
     */
    void setRedirect( String value );
    
    void setRedirect( Boolean value );
    
    /**
     * Returns a handle to the optional child, which may hold no element when neither redirect nor
     * bookmark is present.
     */
    ElementHandle<IRedirectOrBookmark> getRedirectOrBookmark();
    
    ElementHandle<ITrainStop> getTrainStop();

}
