/*
 * Defines the Sapphire model for one task flow definition. Each property constant pairs a name
 * with annotations. These bind the property to an XML node or to a custom binding class, attach
 * validators, listeners and possible-value services, and set an enablement expression. Sapphire
 * reads these annotations to supply the behavior behind the getters and setters, so editing an
 * annotation changes both editor behavior and the XML that gets written. Most enablement
 * expressions read TaskFlowType from the root element, so which properties are editable depends on
 * whether the flow is Unbounded, Bounded, BoundedMobile or Template.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ActivitiesPossibleTypesService;
import oracle.eclipse.tools.adf.controller.model.internal.ActivityListBinding;
import oracle.eclipse.tools.adf.controller.model.internal.ActivityListListener;
import oracle.eclipse.tools.adf.controller.model.internal.ActivityListValidator;
import oracle.eclipse.tools.adf.controller.model.internal.AvailableActivitiesService;
import oracle.eclipse.tools.adf.controller.model.internal.ControlFlowRuleListBinding;
import oracle.eclipse.tools.adf.controller.model.internal.DataControlScopeBinding;
import oracle.eclipse.tools.adf.controller.model.internal.DefaultActivityChangeListener;
import oracle.eclipse.tools.adf.controller.model.internal.DefaultActivityValidator;
import oracle.eclipse.tools.adf.controller.model.internal.ExceptionHandlerListener;
import oracle.eclipse.tools.adf.controller.model.internal.ManagedBeanListBinding;
import oracle.eclipse.tools.adf.controller.model.internal.PageFlowScopeBinding;
import oracle.eclipse.tools.adf.controller.model.internal.ReentryBinding;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowIdValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TemplateService;
import oracle.eclipse.tools.adf.controller.model.internal.TransactionBinding;
import oracle.eclipse.tools.adf.controller.model.internal.TransactionListener;
import oracle.eclipse.tools.adf.controller.model.internal.WildCardRuleListBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding.Mapping;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

/**
 * This documentation text is plain prose, while several property documentations below use bracket
 * tags such as [pbr/], [b] and [li] for formatting. Keep those tags balanced when editing the
 * strings.
 */
@Documentation
(
    content =
        "Task flows provide a modular approach for defining control flow in an application. " +
        "Instead of representing an application as a single large JSF page flow, you can break it up into a collection of reusable task flows. " +
        "Each task flow contains a portion of the application's navigational graph. " +
        "The nodes in the task flows are activities. " +
        "An activity node represents a simple logical operation such as displaying a page, executing application logic, or calling another task flow. " +
        "The transactions between the activities are called control flow cases."
)
public interface ITaskFlow extends IUiInfoType
{
    // Element type that every property constant below registers against. Interface fields
    // initialize in textual order, so it must stay declared before the first PROP_ constant. Each
    // constant's name string, such as "TaskFlowId", is what Sapphire matches to the getter and
    // setter of the same suffix.
    ElementType TYPE = new ElementType( ITaskFlow.class );

    // *** MetadataResources ***

    @Type( base = IMetadataResource.class )
    @Enablement( expr = "${root().TaskFlowType == 'Unbounded'}" )
    @XmlListBinding( mappings = @Mapping( element = "metadata-resource", type = IMetadataResource.class ) )
    ListProperty PROP_METADATA_RESOURCES = new ListProperty( TYPE, "MetadataResources" );

    // Each "metadata-resource" child element becomes one IMetadataResource entry, in document
    // order. This is the only property here whose enablement tests for 'Unbounded' alone, so it is
    // disabled for Bounded, BoundedMobile and Template flows.
    ElementList<IMetadataResource> getMetadataResources();

    // *** TaskFlowId ***

    @Required
    @XmlValueBinding( path = "@id", removeNodeOnSetIfNull = false )
    @Label( standard = "task flow ID" )
    @Service( impl = TaskFlowIdValidator.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'Template'}" )
    ValueProperty PROP_TASK_FLOW_ID = new ValueProperty( TYPE, "TaskFlowId" );

    // Stored in the id attribute of this element's node and flagged by the Required annotation
    // when empty, with TaskFlowIdValidator adding its own checks. Enabled for Bounded,
    // BoundedMobile and Template, so an Unbounded flow shows it disabled. Because
    // removeNodeOnSetIfNull is false, setting null keeps the attribute node rather than deleting
    // it.
    Value<String> getTaskFlowId();
    // Writes the id attribute text directly; validation runs afterwards through the attached
    // services rather than rejecting the call.
    void setTaskFlowId( String taskFlowId );

    // *** TemplateReference ***

    @Type( base = ITemplateReference.class )
    @XmlBinding( path = "template-reference" )
    @Label( standard = "template reference" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Service( impl = TemplateService.class )
    ElementProperty PROP_TEMPLATE_REFERENCE = new ElementProperty( TYPE, "TemplateReference" );

    // Held as a handle over the optional "template-reference" child, so the element may not exist
    // until it is created through the handle. TemplateService is attached to it. Unlike
    // TaskFlowId, BoundedMobile is not in the enablement list: a BoundedMobile flow enables the ID
    // but disables the template reference.
    ElementHandle<ITemplateReference> getTemplateReference();

    //*** DefaultActivity ***

    @XmlBinding( path = "default-activity" )
    @Label( standard = "default activity" )
    @Services
    ({
        // AvailableActivitiesService is also attached to ExceptionHandler, so both string
        // properties get their candidate values from the same service class.
        // DefaultActivityValidator is specific to this property.
        @Service( impl = AvailableActivitiesService.class ),
        @Service( impl = DefaultActivityValidator.class )
    })
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'Template'}" )
    @Listeners( DefaultActivityChangeListener.class )
    @Documentation( content = "Specifies the first activity in a task flow to execute." )
    ValueProperty PROP_DEFAULT_ACTIVITY = new ValueProperty( TYPE, "DefaultActivity" );

    // Stored as the text of the "default-activity" child and returned as a plain string, not a
    // reference to an activity element. Enabled for the same three types as TaskFlowId; Unbounded
    // disables it.
    Value<String> getDefaultActivity();
    // Changing the value notifies DefaultActivityChangeListener through the Listeners annotation,
    // so code relying on that listener must route updates through this setter or the property
    // rather than editing the XML directly.
    void setDefaultActivity( String defaultActivity );

    // *** Transaction ***

    @Type( base = TransactionType.class )
    @Label( standard = "transaction" )
    @CustomXmlValueBinding( impl = TransactionBinding.class )
    @DefaultValue( text = "no-transaction" )
    @Listeners( TransactionListener.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Documentation
    (
        content =
            "Choose whether a called ADF bounded task flow should join an existing transaction, create a new one, or create a new one only if there is no existing transaction. [pbr/]" +
            "* [b]requires-existing-transaction:[/b] When called, the ADF bounded task flow participates in an existing transaction, already in progress.[pbr/]" +
            "* [b]requires-transaction:[/b] When called, the ADF bounded task flow either participates in an existing transaction if one exists, or starts a new transaction upon entry of the ADF bounded task flow if one doesn't exist. [pbr/]" +
            "* [b]requires-new-transaction:[/b] A new transaction is always started when the ADF bounded task flow is entered, regardless of whether or not a transaction is in progress. The new transaction is completed when the ADF bounded task flow exits. "
    )
    ValueProperty PROP_TRANSACTION = new ValueProperty( TYPE, "Transaction" );

    // Read and written through TransactionBinding instead of a fixed XML path, and reads as
    // "no-transaction" when nothing is stored. TransactionListener is notified on change. The
    // enablement expressions of NoSavePoint and SharedDataControlScope both read this value, so
    // changing it can enable or disable those two properties.
    Value<TransactionType> getTransaction();
    // The String overload takes the serialized text form, and the TransactionType overload below
    // takes the enum constant. Both store into the same property.
    void setTransaction( String transaction );
    void setTransaction( TransactionType transactionType );

    // *** NoSavePoint ***

    @Type( base = Boolean.class )
    @Label( standard = "no save point on task flow entry" )
    @XmlValueBinding( path = "no-save-point", mapExistanceToValue = "true" )
    @Enablement( expr = "${(root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template') && Transaction != 'new-transaction' }" )
    @DefaultValue( text = "false" )
    @Documentation
    (
        content =
            "Check if an ADF Model save point should not be created on task flow entry. An ADF Model save point is a saved snapshot of the ADF Model state. Selecting true means that overhead associated with a save point is not created for the transaction.[pbr/]" +
            "This option is valid only if you also choose requires-existing-transaction or requires-transaction from the transaction drop-down list."
    )
    ValueProperty PROP_NO_SAVE_POINT = new ValueProperty( TYPE, "NoSavePoint" );

    // The existence of a "no-save-point" child maps to true, and its absence to the default false.
    // Enabled only for Bounded or Template flows whose Transaction is not 'new-transaction'. For
    // example, a Bounded flow left at the default no-transaction evaluates the expression to true,
    // while an Unbounded flow fails the first clause whatever the Transaction is.
    Value<Boolean> isNoSavePoint();
    // Because the value is mapped from element existence, setting it changes whether the
    // "no-save-point" element is present rather than writing text into it.
    void setNoSavePoint( String noSavePoint );
    void setNoSavePoint( Boolean noSavePoint );

    // *** SharedDataControlScope ***

    @Type( base = Boolean.class )
    @Enablement( expr = "${(root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template') && Transaction != 'requires-existing-transaction' }" )
    @DefaultValue( text = "true" )
    @CustomXmlValueBinding( impl = DataControlScopeBinding.class )
    @Label( standard = "share data controls with calling task flow" )
    @Documentation
    (
        content =
            "Choose whether the ADF bounded task flow will run with an isolated or shared Data Control Scope. If an ADF bounded task flow with a shared Data Control Scope is used within an ADF region, the ADF region uses the current DataControlFrame of the parent ADF task flow."
    )
    ValueProperty PROP_SHARED_DATA_CONTROL_SCOPE = new ValueProperty( TYPE, "SharedDataControlScope" );

    // Stored through DataControlScopeBinding and reads as true when unset. Enabled for Bounded or
    // Template flows unless Transaction is 'requires-existing-transaction'. For example, a
    // Template flow with requires-transaction enables it, and the same flow switched to
    // requires-existing-transaction disables it.
    Value<Boolean> isSharedDataControlScope();
    // String and Boolean overloads both set the same property; the String form carries the
    // serialized "true"/"false" text.
    void setSharedDataControlScope( String sharedDataControlScope );
    void setSharedDataControlScope( Boolean sharedDataControlScope );

    // *** TaskFlowReentry ***

    @Type( base = ReentryType.class )
    @Label( standard = "task flow reentry" )
    @CustomXmlValueBinding( impl = ReentryBinding.class )
    @DefaultValue( text = "reentry-allowed" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Documentation
    (
        content =
            "Choose whether a page in the calling ADF bounded task flow can be reentered:[pbr/]" +
            "* [b]reentry-allowed:[/b] Reentry is allowed on any view activity within the ADF bounded task flow.[pbr/]" +
            "* [b]reentry-not-allowed:[/b] Reentry of the ADF bounded task flow is not allowed. An exception will be thrown indicating the bounded task flow was reentered improperly. [pbr/] " +
            "You can set up an exception handler to display the exception and route control flow in order to navigate to the default activity of the called task flow definition. " +
            "If the task flow definition was not called from another task flow definition, a normal web error is posted and handled as specified in the web.xml file. [pbr/]" +
            "* [b]reentry-outcome-dependent:[/b] Reentry of the calling bounded task flow is dependent on the outcome received when exiting the called bounded Task Flow. " +
            "If specified, any task flow return activities on the called ADF bounded task flow must also specify either reentry allowed or reentry-not-allowed when returning to the caller."
    )
    ValueProperty PROP_TASK_FLOW_REENTRY = new ValueProperty( TYPE, "TaskFlowReentry" );

    // Typed as the ReentryType enum, stored through ReentryBinding, and reads as "reentry-allowed"
    // when unset. Enabled only for Bounded and Template flows.
    Value<ReentryType> getTaskFlowReentry();
    // String overload for the serialized reentry text; the ReentryType overload below takes the
    // enum constant.
    void setTaskFlowReentry( String taskFlowReentry );
    void setTaskFlowReentry( ReentryType taskFlowReentry );

    // *** Security ***

    @Type( base = ISecurity.class )
    @Label( standard = "security" )
    @XmlBinding( path = "security" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    ElementProperty PROP_SECURITY = new ElementProperty( TYPE, "Security" );

    // Handle over the optional "security" child, enabled for Bounded and Template flows. The
    // element may be absent, so code that writes security settings has to create it through the
    // handle first.
    ElementHandle<ISecurity> getSecurity();

    // *** InputParameters ***

    @Type( base = IInputParameterDefinition.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'Template'}" )
    @Documentation
    (
        content =
            "A called ADF bounded task flow can accept input parameters.[pbr/]" +
            "To pass an input parameter to a bounded task flow, you must specify one or more input parameter definitions on the called bounded task flow. These specify where the called bounded task flow can retrieve parameter values.[pbr/]" +
            "[b]Name[/b][pbr/]Name for the input parameter[pbr/]" +
            "[b]Class[/b][pbr/]Java class for the input parameter definition. The class Java type defaults to java.lang.String.[pbr/]" +
            "[b]Value[/b][pbr/]An EL expression that, when evaluated, specifies where the input-parameter-definition value is stored and referenced, for example, #{pageFlowScope.inputValue}. " +
            "The value on the input-parameter-definition for the called task flow specifies where a value will be retrieved for use within the called task flow definition once it is passed. [pbr/]" +
            "[b]Required[/b][pbr/]Select if a mapping for the input parameter definition must be specified when a task flow call activity is executed. "
    )
    @XmlListBinding( mappings = @Mapping( element = "input-parameter-definition", type = IInputParameterDefinition.class ) )
    ListProperty PROP_INPUT_PARAMETERS = new ListProperty( TYPE, "InputParameters" );

    // Each "input-parameter-definition" child becomes one IInputParameterDefinition entry, in
    // document order. Enabled for Bounded, BoundedMobile and Template, the same set as
    // ReturnValues.
    ElementList<IInputParameterDefinition> getInputParameters();

    // *** ReturnValues ***

    @Type( base = IReturnValueDefinition.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType=='BoundedMobile' || root().TaskFlowType == 'Template'}" )
    @Documentation
    (
        content =
            " A task flow return activity causes the ADF bounded task flow to return to the task flow that called it. " +
            "The called bounded task flow can pass return values back to the calling task flow." +
            "To return a value, you must specify return value definitions on the called bounded task flow. " +
            "These specify where the return value is to be taken from upon exit of the called bounded task flow.[pbr/]" +
            "[b]Name[/b][pbr/]Name for the return value[pbr/]" +
            "[b]Class[/b][pbr/]Java class for the return value definition. The class Java type defaults to java.lang.String.[pbr/]" +
            "[b]Value[/b][pbr/]Enter an EL expression that, when evaluated, specifies where the return-value-definition value is stored and referenced, " +
            "for example, #{pageFlowScope.returnValue}. " +
            "The value on the return-value-definition for the called task flow specifies where a value will be retrieved for use within the calling task flow definition once it is returned. "
    )
    @XmlListBinding( mappings = @Mapping( element = "return-value-definition", type = IReturnValueDefinition.class ) )
    ListProperty PROP_RETURN_VALUES = new ListProperty( TYPE, "ReturnValues" );

    // Each "return-value-definition" child becomes one IReturnValueDefinition entry. Its
    // enablement matches InputParameters, so both lists toggle together when TaskFlowType changes.
    ElementList<IReturnValueDefinition> getReturnValues();

    // *** ManagedBeans ***

    @Type( base = IManagedBean.class )
    @CustomXmlListBinding( impl = ManagedBeanListBinding.class )
    @Documentation
    (
        content =
            "Managed beans are Java classes that you register with the application using various configuration files. " +
            "When the JSF application starts up, it parses these configuration files, and the beans listed within them are made available. " +
            "The managed beans can be referenced in an EL expression, allowing access to the beans' properties and methods. " +
            "Whenever a managed bean is referenced for the first time and it does not already exist, " +
            "the Managed Bean Creation Facility instantiates the bean by calling the default constructor method on it. " +
            "If any properties are also declared, they are populated with the declared default values." +
            "[pbr/][b]Name[/b][pbr/]Enter a name for the managed bean, for example, managedBean1." +
            "[pbr/][b]Class[/b][pbr/]Enter a class for the managed bean, for example, java.lang.String.[pbr/]" +
            "[b]Scope[/b][pbr/]Choose a scope for the managed bean: [ul]" +
            "[li][b]request[/b] - the duration between when an HTTP request is made until a response is sent back to the client.[/li]" +
            "[li][b]view[/b] - The object is available until the view port ID for the current view activity changes. " +
            "You can use View scope to hold values for a given page. " +
            "While request scope can be used to store a value needed from one page to the next, anything stored in view scope will be lost once the view ID changes.[/li]" +
            "[li][b]pageFlow[/b] - the duration between when the current task flow was called and when it finishes executing.[/li]" +
            "[li][b]session[/b] - the duration of the current client session.[/li]" +
            "[li][b]application[/b] - the duration of the application.[/li]" +
            "[li][b]none[/b] - the managed scope does not live within any particular scope, but is instead instantiated each time it is referenced.[/li][/ul]" )
    ListProperty PROP_MANAGED_BEANS = new ListProperty( TYPE, "ManagedBeans" );

    // Mapped through ManagedBeanListBinding rather than a fixed element mapping. It has no
    // Enablement annotation, so it stays editable for every TaskFlowType, including Unbounded.
    ElementList<IManagedBean> getManagedBeans();

    // *** Initializer ***

    @Type( base = IInitializer.class )
    @XmlBinding( path = "initializer" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'Template'}" )
    ImpliedElementProperty PROP_INITIALIZER = new ImpliedElementProperty( TYPE, "Initializer" );

    // An implied element property, so the getter returns the IInitializer object itself instead of
    // a handle that could be empty. Bound to the "initializer" child and enabled for Bounded,
    // BoundedMobile and Template.
    IInitializer getInitializer();

    // *** Finalizer ***

    @Type( base = IFinalizer.class )
    @XmlBinding( path = "finalizer" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'Template'}" )
    ImpliedElementProperty PROP_FINALIZER = new ImpliedElementProperty( TYPE, "Finalizer" );

    // Same pattern as Initializer, bound to the "finalizer" child with the same three enabled
    // types.
    IFinalizer getFinalizer();

    // *** SavePointFinalizer ***

    @Type( base = ISavePointFinalizer.class )
    @XmlBinding( path = "save-point-restore-finalizer" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    ImpliedElementProperty PROP_SAVE_POINT_FINALIZER = new ImpliedElementProperty( TYPE, "SavePointFinalizer" );

    // Implied element bound to "save-point-restore-finalizer". Unlike Initializer and Finalizer,
    // it leaves BoundedMobile out of its enablement, so only Bounded and Template flows can edit
    // it.
    ISavePointFinalizer getSavePointFinalizer();

    // *** ExceptionHandler ***

    @Service( impl = AvailableActivitiesService.class )
    @XmlBinding( path = "exception-handler" )
    @Label( standard = "exception handler" )
    @Listeners( ExceptionHandlerListener.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template' || root().TaskFlowType == 'Unbounded'}" )
    @Documentation( content = "Specifies the activity to execute to handle exceptions." )
    ValueProperty PROP_EXCEPTION_HANDLER = new ValueProperty( TYPE, "ExceptionHandler" );

    // Activity name held as a string and fed by the same AvailableActivitiesService as
    // DefaultActivity. Its enablement is the mirror image of that property: it includes Unbounded
    // but leaves out BoundedMobile. A BoundedMobile flow can therefore set a default activity but
    // not an exception handler.
    Value<String> getExceptionHandler();
    // Updates notify ExceptionHandlerListener.
    void setExceptionHandler( String exceptionHandler );

    // *** Activities ***

    @Type( base = IActivity.class )
    @CustomXmlListBinding( impl = ActivityListBinding.class )
    @Services
    ({
        // ActivityListValidator checks the list as a whole, and ActivitiesPossibleTypesService is
        // registered as a list service alongside it. The list's base type is IActivity, so
        // subtypes such as ITaskFlowCall can be entries.
        @Service( impl = ActivityListValidator.class ),
        @Service( impl = ActivitiesPossibleTypesService.class )
    })
    @Listeners( ActivityListListener.class )
    ListProperty PROP_ACTIVITIES = new ListProperty( TYPE, "Activities" );

    // Mapped through ActivityListBinding, and changes notify ActivityListListener. It has no
    // Enablement annotation, so activities stay editable for every TaskFlowType.
    ElementList<IActivity> getActivities();

    // *** ControlFlowRules ***

    @Type( base = IControlFlowRule.class )
    @CustomXmlListBinding( impl = ControlFlowRuleListBinding.class )
    @Documentation
    (
        content =
            "Use to specify how control flow passes from one activity to another in an ADF unbounded or bounded task flow. " +
            "Control flow rules are based on JSF navigation rules, but capture additional information. " +
            "JSF navigation is always between pages, whereas control flows rules describe transitions between activities. " +
            "For example, a control flow rule can indicate a transition between a page associated with a view activity and a subsequent method call activity."
    )
    ListProperty PROP_CONTROL_FLOW_RULES = new ListProperty( TYPE, "ControlFlowRules" );

    // Mapped through ControlFlowRuleListBinding and enabled for every TaskFlowType, since no
    // enablement expression is given.
    ElementList<IControlFlowRule> getControlFlowRules();

    // *** WildCardRules ***

    @Type( base = IWildCardRule.class )
    @CustomXmlListBinding( impl = WildCardRuleListBinding.class )
    ListProperty PROP_WILD_CARD_RULES = new ListProperty( TYPE, "WildCardRules" );

    // Mapped through WildCardRuleListBinding and likewise enabled for every TaskFlowType. Unlike
    // the neighboring lists, it carries no label or documentation.
    ElementList<IWildCardRule> getWildCardRules();

    // *** Train ***

    @Type( base = Boolean.class )
    @Label( standard = "train" )
    @XmlValueBinding( path = "train", mapExistanceToValue = "true" )
    @DefaultValue( text = "false" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Documentation
    (
        content =
            "Indicates whether to make the ADF bounded task flow a train. " +
            "A train represents a progression of related activities that is intended to guide an end user to the completion of a task. " +
            "The end user clicks a series of train stops, each stop linking to a particular web page"
    )
    ValueProperty PROP_TRAIN = new ValueProperty( TYPE, "Train" );

    // True exactly when a "train" child element exists, and false by default. Enabled only for
    // Bounded and Template flows.
    Value<Boolean> isTrain();
    // Setting the value adds or removes the "train" element rather than writing text; the String
    // overload carries "true"/"false".
    void setTrain( String train );
    void setTrain( Boolean train );

    // *** Critical ***

    @Type( base = Boolean.class )
    @Label( standard = "critical" )
    @XmlValueBinding( path = "critical", mapExistanceToValue = "true" )
    @DefaultValue( text = "false" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Documentation
    (
        content =
            "Choose true if you want the task flow definition to perform an implicit save in these situations: [pbr/]" +
            "* Session timed out by the server due to end user inactivity. For example, an end user enters data and then goes to lunch without saving. While away, their session times out. [pbr/]" +
            "* Session ended by an explicit logout without saving data. "
    )
    ValueProperty PROP_CRITICAL = new ValueProperty( TYPE, "Critical" );

    // Existence of a "critical" child maps to true; unset reads false. Enabled for Bounded and
    // Template flows only.
    Value<Boolean> isCritical();
    void setCritical( String critical);
    void setCritical( Boolean critical);

    // *** UsePageFragments ***

    @Type( base = Boolean.class )
    @Label( standard = "use page fragments" )
    @XmlValueBinding( path = "use-page-fragments", mapExistanceToValue = "true" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @DefaultValue( text = "false" )
    @Documentation( content = "Indicates that this task flow's view activities must all refer to page fragments." )
    ValueProperty PROP_USE_PAGE_FRAGMENTS = new ValueProperty( TYPE, "UsePageFragments" );

    // Existence of a "use-page-fragments" child maps to true; unset reads false. Enabled for
    // Bounded and Template flows.
    Value<Boolean> isUsePageFragments();
    void setUsePageFragments( String usePageFragments);
    void setUsePageFragments( Boolean usePageFragments);

    // *** Visibility *** 

    @Type( base = IVisibility.class )
    @XmlBinding( path = "visibility" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    ImpliedElementProperty PROP_VISIBILITY = new ImpliedElementProperty( TYPE, "Visibility" );

    // Implied element bound to "visibility", so the getter returns the IVisibility object
    // directly. Enabled for Bounded and Template flows.
    IVisibility getVisibility();

    // *** PageFlowScope *** 

    @Type( base = PageFlowScope.class )
    @Label( standard = "page flow scope" )
    @CustomXmlValueBinding( impl = PageFlowScopeBinding.class )
    @DefaultValue( text = "preserve" )
    @Enablement( expr = "${root().TaskFlowType == 'BoundedMobile'}" )
    ValueProperty PROP_PAGE_FLOW_SCOPE = new ValueProperty( TYPE, "PageFlowScope" );

    // Typed as the PageFlowScope enum, stored through PageFlowScopeBinding, and reads as
    // "preserve" when unset. It is the only property here enabled solely for BoundedMobile, so
    // every other flow type shows it disabled.
    Value<PageFlowScope> getPageFlowScope();
    // String overload for the serialized scope text; the PageFlowScope overload below takes the
    // enum constant.
    void setPageFlowScope( String pageFlowScope );
    void setPageFlowScope( PageFlowScope pageFlowScope );
}
