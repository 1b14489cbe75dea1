/*
 * Adds no bindings of its own and leaves all property binding to the inherited
 * ServiceGenericResource behaviour.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceSimpleCacheResource extends ServiceGenericResource {
    
    public ServiceSimpleCacheResource(XmlResource parent, ListItem item) {
        super(parent, item);
    }
}
