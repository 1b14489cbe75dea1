/*
 * Distinct resource type that lets MBeansListController report JMX mbean items as IMBeanJmx; its
 * bindings are all inherited.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.sapphire.modeling.xml.XmlResource;

public class MBeanJmxResource extends MBeanGenericResource {

    public MBeanJmxResource(final XmlResource parent, final ListItem item) {
        super(parent, item);
    }

}
