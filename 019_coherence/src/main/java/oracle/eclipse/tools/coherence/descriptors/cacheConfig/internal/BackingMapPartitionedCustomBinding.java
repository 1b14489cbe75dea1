/*
 * Binds a value property to the text of a "partitioned" element that sits beside the bound element
 * under the same parent, not inside it. Reads and writes go through that parent: read returns the
 * sibling's text or null, and write sets the sibling's text, creating the sibling if needed. init
 * attaches a listener to the parent and dispose detaches it. When a removal leaves the partitioned
 * child as the parent's only child, the listener removes both of them, so init must run before
 * dispose and both assume xml() has a parent.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class BackingMapPartitionedCustomBinding extends XmlValueBindingImpl {

	private static final String PATH_PARTITIONED = "partitioned";
    
    private XmlNode.Listener listener;

    @Override
    public void init( Property property ) {
    	super.init( property );

        // Removes the parent element once only the partitioned child remains
        this.listener = new XmlNode.Listener() {
            @Override
            public void handle( final XmlNode.Event event ) {
            	 XmlNode.EventType type = event.getType();
                 // Only post-removal events of child elements are handled; every other event type
                 // passes through unchanged.
                 if(type == XmlNode.EventType.POST_CHILD_ELEMENT_REMOVE) {
                     XmlElement root = (XmlElement) event.getNode();
                     int childElementsCount = root.getChildElements().size();
                     // Example: the parent holds partitioned plus one other child and that child
                     // is removed; the count drops to 1 and, if the survivor is partitioned, it
                     // and the parent are removed. A count of 0, 2 or more leaves the tree as is.
                     if(childElementsCount == 1) {
                         XmlElement lastElement = root.getChildElements().get(0);
                         if(lastElement != null && lastElement.getLocalName().equals(PATH_PARTITIONED)) {
                             lastElement.remove();
                             root.remove();
                         }
                     }
                 }
            }
        };

        // Registered on the parent because the handler treats the event node as the parent whose
        // children changed.
        this.xml().getParent().addListener(this.listener);
    }
    
    @Override
    public XmlNode getXmlNode() {
        XmlElement el = xml();
        if(el != null){
        	// Looked up without creation, so a missing sibling reads as null instead of adding an
        	// empty element.
        	return el.getParent().getChildElement(PATH_PARTITIONED, false);
        }
        return null;
    }

    public String read() {
    	 XmlNode node = getXmlNode();
         if (node != null) {
             return node.getText();
         }
         return null;
    }
    
    public void write( final String value )
    {
        XmlElement el = xml();
        XmlElement parent = el.getParent();
        parent.setChildNodeText(PATH_PARTITIONED, value, true);
    }
    
    @Override
    public void dispose() {
        super.dispose();

        // Removes the same listener instance stored in init.
        xml().getParent().removeListener(this.listener);
    }
}
