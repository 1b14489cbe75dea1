package oracle.eclipse.tools.coherence.descriptors.application;

import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.w3c.dom.Element;

/**
 * Controller of the coherence-application root element: a new descriptor gets the root in the
 * application namespace with its schema location; an existing one is accepted whatever its
 * namespace, as long as the root's local name is coherence-application.
 */
public class ApplicationRootElementController extends StandardRootElementController
{
    public static final String ROOT_ELEMENT_NAME = "coherence-application"; //$NON-NLS-1$
    public static final String NAMESPACE = "http://xmlns.oracle.com/coherence/coherence-application"; //$NON-NLS-1$
    public static final String SCHEMA_LOCATION = NAMESPACE + "/1.0/coherence-application.xsd"; //$NON-NLS-1$

    public ApplicationRootElementController()
    {
        super( NAMESPACE, SCHEMA_LOCATION, null, ROOT_ELEMENT_NAME );
    }

    @Override
    public boolean checkRootElement()
    {
        final Element root = resource().adapt( RootXmlResource.class ).getDomDocument().getDocumentElement();
        return root != null && ROOT_ELEMENT_NAME.equals( root.getLocalName() );
    }
}
