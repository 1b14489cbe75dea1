/*
 * Presents one activity's control-flow cases as a list, although in the XML they sit under
 * control-flow-rule elements of the enclosing task flow, grouped by a from-activity-id child.
 * Reading gathers the cases of every rule whose from-activity-id text equals the activity's id, in
 * document order. Inserting reuses the first matching rule or creates one carrying that id.
 * Removing a case also removes its rule once no cases remain in it. Each XML element is wrapped as
 * a child resource of the owning element's resource and typed as a control-flow case.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.IControlFlowCase;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.ChildXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ControlFlowCasesBinding extends LayeredListPropertyBinding 
{
    private static final String RULE_NAME = "control-flow-rule";
    private static final String FROM_ACTIVITY_NAME = "from-activity-id";
    private static final String FLOW_CASE_NAME = "control-flow-case";

    @Override
    protected List<?> readUnderlyingList() 
    {
        ITaskFlow taskFlow = property().nearest( ITaskFlow.class );
        IActivity activity = property().nearest( IActivity.class );
        XmlResource parentXmlResource = (XmlResource) taskFlow.resource();
        XmlElement parent = parentXmlResource.getXmlElement( false );

        // When the task-flow element does not exist yet, the list is empty and nothing is created.
        if( parent == null ) 
        {
            return Collections.emptyList();
        }

        List<XmlElement> list = new ArrayList<XmlElement>(); 

        List<XmlElement> rules = parent.getChildElements( RULE_NAME );
        for (XmlElement rule : rules) {
            XmlElement fromActivityElement =  rule.getChildElement( FROM_ACTIVITY_NAME, false );
            // Several rules with the same from-activity-id all contribute their cases, in rule
            // order.
            if( fromActivityElement != null && 
                fromActivityElement.getText().equals( activity.getActivityId().content() ) ) 
            {
                List<XmlElement> flowCases = rule.getChildElements( FLOW_CASE_NAME );
                list.addAll(flowCases);
            }
        }
        return list;
    }

    @Override
    protected Resource resource( Object obj ) 
    {
        XmlElement xmlElement = (XmlElement) obj;
        XmlResource parentXmlResource = (XmlResource) this.property().element().resource();

        return new ChildXmlResource( parentXmlResource, xmlElement );
    }

    @Override
    public ElementType type( Resource resource ) 
    {
        return IControlFlowCase.TYPE;
    }

    /**
     * A new case is first appended to its rule and then moved to the requested list position
     * through the base class's move.
     */
    @Override
    protected Object insertUnderlyingObject( ElementType type, int position ) 
    {
        Object obj = insertUnderlyingObject( type );
        move( resource( obj ), position );
        return obj;
    }

    private Object insertUnderlyingObject( ElementType type )
    {
        ITaskFlow taskFlow   = property().nearest( ITaskFlow.class );
        IActivity activity  = property().nearest( IActivity.class );

        XmlResource tfXmlResource = (XmlResource) taskFlow.resource();
        // Passing true creates the task-flow element if it is absent, unlike the read path.
        XmlElement tfElement = tfXmlResource.getXmlElement(true);
        XmlElement ruleElement = null;

        List<XmlElement> rules = tfElement.getChildElements( RULE_NAME );
        for (XmlElement  rule : rules) {
            XmlElement fromActivityElement =  rule.getChildElement( FROM_ACTIVITY_NAME, false );

            if( fromActivityElement!=null  &&
                fromActivityElement.getText().equals( activity.getActivityId().content() ) ) 
            {
                ruleElement = rule;
                break;
            }
        }
        // When this activity has no rule yet, one is appended with a from-activity-id child
        // holding the activity's current id.
        if (ruleElement == null) {
            ruleElement = tfElement.addChildElement( RULE_NAME );
            XmlElement activityIdElement = ruleElement.addChildElement( FROM_ACTIVITY_NAME );
            activityIdElement.setText(activity.getActivityId().content());
        }
        return ruleElement.addChildElement( FLOW_CASE_NAME );
    }

    @Override
    public void remove( final Resource resource )
    {
        XmlResource xmlResource = (XmlResource) resource;
        XmlElement xmlElement = xmlResource.getXmlElement();

        // remove parent control-flow-rule element if it becomes empty

        XmlElement ruleElement =  xmlElement.getParent();
        xmlElement.remove();

        // Only control-flow-case children count here, so the rule's own from-activity-id child
        // does not keep it alive. A rule whose last case is removed disappears with it.
        if (ruleElement.getChildElements(FLOW_CASE_NAME).isEmpty()) {
            ruleElement.remove();
        }
    }
}
