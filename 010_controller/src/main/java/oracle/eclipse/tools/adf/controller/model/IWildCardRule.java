package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.WildCardRuleBinding;
import oracle.eclipse.tools.adf.controller.model.internal.WildCardRuleValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Interface IWildCardRule 
 * 
 * A control flow rule that can originate from any activities whose ids match a wildcard expression.
 */
@Image( path = "oracle/eclipse/tools/adf/controller/model/wildcard-16.png" )
@Documentation
( 
  content = 
  "Use to specify a control flow rule that can originate from any activities whose ids match a wildcard expression. " +
  "For example, it can represent a control rule from-activity-id containing a trailing wildcard such as foo* ."  
)
public interface IWildCardRule extends Element {
  // Declared first because both property constants below are built from it while the interface
  // initializes.
  ElementType TYPE = new ElementType( IWildCardRule.class );
  
  
  // *** FromActivity ***
  
  
  /**
   * Property FromActivity.
   * 
   * Uses to define an ID that references the originating activity in the control flow rule.
   */
  @Label(standard="from activity")
  @XmlBinding(path="from-activity-id")
  @CustomXmlValueBinding( impl = WildCardRuleBinding.class )
  @Service(impl=WildCardRuleValidator.class)
  @Documentation
  (
    content =
    "Wildcard control flow rule is used to specify a control flow rule that can originate from any activities whose ids match a wildcard expression. " +
    "For example, it can represent a control rule from-activity-id containing a trailing wildcard such as foo* .[pbr/]" +
    "[b]From Actitity[/b][pbr/]An ID that references the originating activity in the control flow rule.[pbr/] " +
    "Wildcard (*) characters are supported in from-activity-id. The rule apply to all activities that match the wildcard pattern. " +
    "For example, login* matches any logical activity ID beginning with the literal login."
  )
  ValueProperty PROP_FROM_ACTIVITY = new ValueProperty( TYPE, "FromActivity" );

  // WildCardRuleBinding reads and writes this value, and WildCardRuleValidator checks it. A
  // trailing * matches by prefix, so login* covers every activity id starting with login.
  Value<String> getFromActivity();
  void setFromActivity( final String value );
  
  
  // *** ControlFlowCases ***

  
  /**
   * Property ControlFlowCases.
   * 
   * <p>Possible control flows originating at the from-activity-id of the control flow rule.</p>
   * 
   * <p>[b]From Outcome[/b][pbr/]Limit the application of a control flow case to the specified outcome.</p> 
   * 
   * <p>[b]To Activity[/b][pbr/]Specifies the ID of an activity that is the target of the control flow case.</p>
   */
  @Type(base=IControlFlowCase.class)
  @XmlListBinding
  (
    mappings = 
    {
      @XmlListBinding.Mapping(element="control-flow-case", type=IControlFlowCase.class)
    }
  )
  @Documentation
  (
    content = 
    "Defines possible control flows originating at the from-activity-id of the control flow rule.[pbr/]" + 
    "[b]From Outcome[/b][pbr/]Limit the application of a control flow case to the specified outcome.[pbr/]" + 
    "[b]To Activity[/b][pbr/]Specifies the ID of an activity that is the target of the control flow case."     
  )
  ListProperty PROP_CONTROL_FLOW_CASES = new ListProperty( TYPE, "ControlFlowCases" );

  
  // Each control-flow-case child element maps to one IControlFlowCase; other child elements are
  // not part of this list. Every case starts from the activities matched by FromActivity.
  ElementList<IControlFlowCase> getControlFlowCases();
}
