package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Base item provider of the tags of a Facelet page. Facelet tags are shown as JSP tags are:
 * nested tags as children, content changes refreshing the subtree.
 */
public class AbstractFaceletsTagItemProvider extends AbstractJSPTagItemProvider {
    public AbstractFaceletsTagItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }
}
