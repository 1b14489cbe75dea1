/*
 * Maps a boolean-like string to whether a task-flow-definition child exists. Read reports "true"
 * when that child is present and "false" otherwise, including when the bound element itself is
 * absent.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.List;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class BoundedTaskFlowBinding extends XmlValueBindingImpl 
{
    private static final String TASK_FLOW_DEFINITION_ELEMENT = "task-flow-definition";

    @Override
    public String read()
    {
        XmlElement el = xml( false );

        if( el != null )
        {
            XmlElement tfDefEle = el.getChildElement(TASK_FLOW_DEFINITION_ELEMENT,false);
            if (tfDefEle != null) {
                return "true";
            }
        }
        return "false";
    }

    @Override
    public void write( String value )
    {
        if( value != null )
        {
            XmlElement el = xml( true );
            if (value.equals("true"))  
            {
                // The child list is captured before the new element is added. The loop below
                // therefore removes every earlier child but keeps the new task-flow-definition
                // element.
                List<XmlElement> children = el.getChildElements();

                el.addChildElement( TASK_FLOW_DEFINITION_ELEMENT );
                for (XmlElement child : children) {
                    child.remove();
                }
            } 
            else if (value.equals("false"))  
            {
                // Only the definition child is removed here. A null value or any string other than
                // "true" or "false" changes nothing.
                el.removeChildNode( TASK_FLOW_DEFINITION_ELEMENT );
            }
        }
    }
}
