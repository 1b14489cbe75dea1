package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Maps the task flow type to the root element's children: a task-flow-definition child means
 * bounded, a task-flow-template child means template, neither means unbounded.
 */
public class TaskFlowTypeBinding extends XmlValueBindingImpl {

    private static final String ADFC_MOBILE_CONFIG_ELEMENT = "adfc-mobile-config";
    private static final String TASK_FLOW_DEFINITION_ELEMENT = "task-flow-definition";
    private static final String TASK_FLOW_TEMPLATE_ELEMENT = "task-flow-template";
    // The children that an unbounded flow holds too: its activities, rules, beans and exception handler.
    private static final List<String> UNBOUNDED_ELEMENTS = Arrays.asList( "view", "router", "method-call", "task-flow-call",
        "url-view", "save-point-restore", "control-flow-rule", "managed-bean", "exception-handler" );

    @Override
    public String read() {
        XmlElement el = xml( false );
        if( el != null ) {
            // Mobile is configured by the ADFC Mobile tag config file
            boolean isMobile = el.getLocalName().equals( ADFC_MOBILE_CONFIG_ELEMENT );
            // bounded simply means there's that task-flow-definition element
            XmlElement tfDefEle = el.getChildElement( TASK_FLOW_DEFINITION_ELEMENT, false );
            // Definition is checked before template, so a document holding both reads as bounded.
            if( tfDefEle != null ) {
                return isMobile ? TaskFlowType.BoundedMobile.toString() : TaskFlowType.Bounded.toString();
            }
            XmlElement tfTemplateEle = el.getChildElement( TASK_FLOW_TEMPLATE_ELEMENT, false );
            if( tfTemplateEle != null ) {
                return TaskFlowType.Template.toString();
            }
            // flow is unbounded
            return isMobile ? TaskFlowType.UnboundedMobile.toString() : TaskFlowType.Unbounded.toString();
        }
        // No root element reads as null, not as unbounded.
        return null;
    }

    @Override
    public void write( String value ) {
        if( value != null ) {
            XmlElement el = xml( true );
            // The old children are collected before the new child is added: a prior definition or
            // template is replaced, and the activities, rules and beans move into the new element.
            if( value.equals( TaskFlowType.Bounded.toString() ) || value.equals( TaskFlowType.BoundedMobile.toString() ) ) {
                List<XmlElement> children = el.getChildElements();
                XmlElement tfEle = el.addChildElement( TASK_FLOW_DEFINITION_ELEMENT );
                for( XmlElement child : children ) {
                    if( child.getLocalName().equals( TASK_FLOW_DEFINITION_ELEMENT ) || child.getLocalName().equals( TASK_FLOW_TEMPLATE_ELEMENT ) ) {
                        child.remove();
                    } else {
                        tfEle.getDomNode().appendChild( child.getDomNode() );
                    }
                }
                el.format();
            } else if( value.equals( TaskFlowType.Template.toString() ) ) {
                List<XmlElement> children = el.getChildElements();
                XmlElement tfEle = el.addChildElement( TASK_FLOW_TEMPLATE_ELEMENT );
                for( XmlElement child : children ) {
                    if( child.getLocalName().equals( TASK_FLOW_DEFINITION_ELEMENT ) || child.getLocalName().equals( TASK_FLOW_TEMPLATE_ELEMENT ) ) {
                        child.remove();
                    } else {
                        tfEle.getDomNode().appendChild( child.getDomNode() );
                    }
                }
                el.format();
            } else if( value.equals( TaskFlowType.Unbounded.toString() ) || value.equals( TaskFlowType.UnboundedMobile.toString() ) ) {
                // The children that an unbounded flow holds too move to the root; the settings that
                // only bounded flows have go with the definition or template.
                for( XmlElement tfEle : el.getChildElements() ) {
                    if( tfEle.getLocalName().equals( TASK_FLOW_DEFINITION_ELEMENT ) || tfEle.getLocalName().equals( TASK_FLOW_TEMPLATE_ELEMENT ) ) {
                        for( XmlElement child : tfEle.getChildElements() ) {
                            if( UNBOUNDED_ELEMENTS.contains( child.getLocalName() ) ) {
                                el.getDomNode().appendChild( child.getDomNode() );
                            }
                        }
                    }
                }
                el.removeChildNode( TASK_FLOW_DEFINITION_ELEMENT );
                el.removeChildNode( TASK_FLOW_TEMPLATE_ELEMENT );
                el.format();
            }
        }
    }

}
