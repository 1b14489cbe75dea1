/*
 * Defines the base Sapphire element for task flow activities: the identifier, default-activity and
 * exception-handler flags, a page definition flag and a derived breakpoint state. Most properties
 * use custom XML bindings from the internal package rather than plain paths. The identifier also
 * carries change listeners, a validator service and a uniqueness rule, so every edit to an id
 * passes through that machinery.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ActivityIdBinding;
import oracle.eclipse.tools.adf.controller.model.internal.ActivityIdChangeListener;
import oracle.eclipse.tools.adf.controller.model.internal.ActivityIdChangeListener2;
import oracle.eclipse.tools.adf.controller.model.internal.BreakpointDerivedValueService;
import oracle.eclipse.tools.adf.controller.model.internal.DefaultActivityBinding;
import oracle.eclipse.tools.adf.controller.model.internal.ExceptionHandlerBinding;
import oracle.eclipse.tools.adf.controller.model.internal.IdValidator;
import oracle.eclipse.tools.adf.controller.model.internal.PageDefinitionBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Derived;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Abstract representation of a task flow activity
 *
 */
public interface IActivity extends IUiInfoBaseType
{
    ElementType TYPE = new ElementType( IActivity.class );

    @Required
    @CustomXmlValueBinding( impl = ActivityIdBinding.class, params = "@id")
    @Label( standard = "activity ID" )
    @Listeners({ActivityIdChangeListener.class, ActivityIdChangeListener2.class})
    @Service(impl=IdValidator.class)
    @Unique
    @Documentation(
            content = "An identifier that is used to reference the activity within ADF Controller metadata."
    )
    ValueProperty PROP_ACTIVITY_ID = new ValueProperty( TYPE, "ActivityId" );

    /**
     * Storage is handled by DefaultActivityBinding rather than a path. Defaults to false and is
     * editable only in bounded or template flows of an ITaskFlowFile.
     */
    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = DefaultActivityBinding.class )
    @DefaultValue( text="false" )
    @Enablement( expr="${ Root().InstanceOf( 'oracle.eclipse.tools.adf.controller.model.ITaskFlowFile' ) && ( Root().TaskFlowType == 'Bounded' || Root().TaskFlowType == 'Template' ) }")
    ValueProperty PROP_DEFAULT_ACTIVITY = new ValueProperty( TYPE, "DefaultActivity" );

    /**
     * Unlike DefaultActivity it has no enablement condition, so it stays editable in every flow
     * type.
     */
    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = ExceptionHandlerBinding.class )
    @DefaultValue( text="false" )
    ValueProperty PROP_EXCEPTION_HANDLER = new ValueProperty( TYPE, "ExceptionHandler" );

    /**
     * Derived value with no XML binding, computed by BreakpointDerivedValueService; NONE applies
     * when the service yields no value.
     */
    @Type( base = BreakpointState.class )
    @Derived
    @Service( impl = BreakpointDerivedValueService.class )
    @DefaultValue( text = "NONE" )
    ValueProperty PROP_BREAKPOINT = new ValueProperty( TYPE, "Breakpoint" );

    /**
     * Custom-bound Boolean defaulting to false, stored through PageDefinitionBinding.
     */
    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = PageDefinitionBinding.class )
    @DefaultValue( text = "false" )
    ValueProperty PROP_HAS_PAGE_DEFINITION = new ValueProperty( TYPE, "HasPageDefinition" );

    Value<String> getActivityId();
    
    void setActivityId( String value );
    
    Value<Boolean> isDefaultActivity();
    
    void setDefaultActivity( String value );
    
    void setDefaultActivity( Boolean value );
    
    Value<Boolean> isExceptionHandler();
    
    void setExceptionHandler( String value );
    
    void setExceptionHandler( Boolean value );
    
    /**
     * Only a getter is declared, because the derived value cannot be set.
     */
    Value<BreakpointState> getBreakpoint();
    
    Value<Boolean> isHasPageDefinition();
    
    void setHasPageDefinition( String value );
    
    void setHasPageDefinition( Boolean value );
}
