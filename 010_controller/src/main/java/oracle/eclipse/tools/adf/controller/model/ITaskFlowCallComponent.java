/*
 * Describes the task flow call element as a Sapphire model interface and maps each of its parts
 * onto XML. Each property pairs a static property constant with getter and setter declarations.
 * The constant's annotations set the type, label, binding, validation and enablement, and Sapphire
 * implements the accessors from it at run time. The data control context and the remote
 * application URL are each enabled only for certain TaskFlowType values read through root(), so
 * what a user may edit depends on the kind of task flow that holds the call. The task flow
 * reference and both lists bind to named child elements, while the data control context uses a
 * custom binding class.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.DataControlContextBinding;
import oracle.eclipse.tools.adf.controller.model.internal.RemoteAppUrlValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TFCallInputParamsValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowCallService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Models the task flow call element.
 * 
 * <p>
 *   elements:<br/>
 *   remote-app-url:PROP_REMOTE_APP_URL<br/>
 *   before-listener:PROP_BEFORE_LISTENER<br/>
 *   after-listener:PROP_AFTER_LISTENER<br/>
 *   input-parameter-map:PROP_INPUT_PARAMETER_MAP
 * </p>
 * 
 * <p>
 *   child elements:<br/>
 *   task-flow-reference, dynamic-task-flow-reference:PROP_TASK_FLOW_REFERENCE<br/>
 *   input-parameter:PROP_INPUT_PARAMETERS<br/>
 *   return-value:PROP_RETURN_VALUES
 * </p>
 */
public interface ITaskFlowCallComponent extends Element
{
    /**
     * Every property constant below is built against this type descriptor. Interface fields are
     * initialized in textual order, so it must stay declared before them.
     */
    ElementType TYPE = new ElementType( ITaskFlowCallComponent.class );

    /**
     * Returns a handle rather than the element, because the reference may be absent and may be
     * either of two subtypes.
     */
    ElementHandle<ITaskFlowReference> getTaskFlowReference();

    @Type(
        base = ITaskFlowReference.class,
        possible =
        {
            IStaticTaskFlowReference.class,
            IDynamicTaskFlowReference.class
        } )
    @Label( standard = "task flow reference" )
    @Required
    @XmlElementBinding(
        mappings =
            {
                @XmlElementBinding.Mapping(
                    element = "task-flow-reference",
                    type = IStaticTaskFlowReference.class ),
                @XmlElementBinding.Mapping(
                    element = "dynamic-task-flow-reference",
                    type = IDynamicTaskFlowReference.class )
            } )
    @Service( impl = TaskFlowCallService.class )
    ElementProperty PROP_TASK_FLOW_REFERENCE = new ElementProperty( TYPE, "TaskFlowReference" );

    /**
     * List of input-parameter children in document order; adding or removing entries changes those
     * children.
     */
    ElementList< IInputParameter > getInputParameters();

    /**
     * Only input-parameter children are mapped, each loaded as IInputParameter.
     * TFCallInputParamsValidator is registered on the list property as a whole, not on single
     * entries.
     */
    @Type( base = IInputParameter.class )
    @Label( standard = "parameters" )
    @Service( impl = TFCallInputParamsValidator.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "input-parameter", type = IInputParameter.class ) )
    @Documentation( content =
    "A called ADF bounded task flow can accept input parameters and can pass " +
    "return values to the caller upon exit. [pbr/]" +
    "To pass input parameters to a bounded task flow, you must specify one or more " +
    "input parameters on the task flow call activity. These specify where the calling " +
    "task flow will store parameter values.[pbr/]" +
    "[b]Name[/b][pbr/]" +
    "Name for the parameter[pbr/]" +
    "[b]Value[/b][pbr/]" +
    "An EL expression that, when evaluated, specifies where the parameter value " +
    "will be taken from within the calling task flow, for example, " +
    "{pageFlowScope.callingTaskflowParm}.[pbr/]" +
    "[b]Pass By Value[/b][pbr/]" +
    "Choose true to pass the input parameter by value instead of by reference.[pbr/]" +
    "By default, input parameters are passed by reference to the called bounded task " +
    "flow. Task flow call activity input parameters can be passed by value only if " +
    "managed bean objects are passed, not individual values." )
    public ListProperty PROP_INPUT_PARAMETERS = new ListProperty( TYPE, "InputParameters" );

    /**
     * Plain string with no type conversion and no attached service.
     */
    Value< String > getInputParameterMap();

    void setInputParameterMap( final String value );

    /**
     * Bound to the text of an input-parameter-map child element.
     */
    @XmlBinding( path = "input-parameter-map" )
    @Label( standard = "parameter map" )
    @Documentation( content =
    "Specifies an input parameter Map used for passing parameters to a task flow." )
    public ValueProperty PROP_INPUT_PARAMETER_MAP = new ValueProperty( TYPE, "InputParameterMap" );

    /**
     * Handle that stays empty until a data control context is set.
     */
    ElementHandle< IDataControlContext > getDataControlContext();

    /**
     * Three concrete context types are allowed. The enablement expression is checked against the
     * model root: a TaskFlowType of 'BoundedMobile' enables the property, while 'Bounded' disables
     * it. No element mapping is declared here, because DataControlContextBinding decides how each
     * subtype is read from and written to XML.
     */
    @Type( base = IDataControlContext.class, possible =
    {
        ASharedDataControlContext.class,
        IsolatedDataControlContext.class,
        TheExpressionDataControlContext.class
    } )
    @Label( standard = "data control context" )
    @Enablement( expr = "${root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'UnboundedMobile'}" )
    @CustomXmlElementBinding( impl = DataControlContextBinding.class )
    public ElementProperty PROP_DATA_CONTROL_CONTEXT = new ElementProperty( TYPE, "DataControlContext" );

    /**
     * Return values are return-value children in document order. Unlike the input parameters, this
     * list has no service and no label.
     */
    ElementList< IReturnValue > getReturnValues();

    /**
     * Only return-value children are mapped, each loaded as IReturnValue.
     */
    @Type( base = IReturnValue.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "return-value", type = IReturnValue.class ) )
    @Documentation( content =
    "[b]Name[/b][pbr/]" +
    "Name for the return value[pbr/]" +
    "[b]Value[/b][pbr/]" +
    "An EL expression that, when evaluated, specifies where the parameter value " +
    "will be taken from when it is passed back from the called task flow definition " +
    "to the caller, for example, {pageFlowScope.employee}. " )
    public ListProperty PROP_RETURN_VALUES = new ListProperty( TYPE, "ReturnValues" );

    /**
     * The listener is held as EL text; nothing in this model evaluates it.
     */
    Value< String > getBeforeListener();

    void setBeforeListener( final String value );

    /**
     * Unvalidated string bound to a before-listener child element.
     */
    @XmlBinding( path = "before-listener" )
    @Label( standard = "before listener" )
    @Documentation( content =
    "An EL expression for a Java method that will be called before the ADF bounded " +
    "task flow is entered, for example, #{pageFlowScope.showState}. The " +
    "before-listener is used when the caller needs to know when an ADF bounded task " +
    "flow is being initiated. " )

    public ValueProperty PROP_BEFORE_LISTENER = new ValueProperty( TYPE, "BeforeListener" );

    /**
     * Same storage as the before listener, on its own child element.
     */
    Value< String > getAfterListener();

    void setAfterListener( final String value );

    /**
     * Unvalidated string bound to an after-listener child element.
     */
    @XmlBinding( path = "after-listener" )
    @Label( standard = "after listener" )
    @Documentation( content =
    "An EL expression for a Java method that will be called after return from the " +
    "ADF bounded task flow, for example, #{pageFlowScope.showState}. The " +
    "after-listener is used when the caller needs to know when a called ADF bounded " +
    "task flow exits and control flow returns to the caller." )

    public ValueProperty PROP_AFTER_LISTENER = new ValueProperty( TYPE, "AfterListener" );

    /**
     * String value that is checked through the service attached below, not by any type conversion.
     */
    Value< String > getRemoteAppUrl();

    void setRemoteAppUrl( final String value );

    /**
     * Enabled only when the root TaskFlowType is 'Bounded' or 'Template'. The data control
     * context's rule shares no value with this one, so no single task flow type enables both:
     * 'BoundedMobile' enables only that context, and 'Template' enables only this URL.
     * RemoteAppUrlValidator is registered as a service on the value.
     */
    @XmlBinding( path = "remote-app-url" )
    @Label( standard = "remote application URL" )
    @Service( impl = RemoteAppUrlValidator.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Documentation( content =
    "An EL expression that, when evaluated, returns the remote web application\u2019s " +
    "URL, for example, #{pageFlowScope.managedbean.URLmethod}.[pbr/]" +
    "Specifying a value for [b]remote-app-url[/b] indicates that the called task flow " +
    "definition resides in a remote web application. " )

    public ValueProperty PROP_REMOTE_APP_URL = new ValueProperty( TYPE, "RemoteAppUrl" );
}
