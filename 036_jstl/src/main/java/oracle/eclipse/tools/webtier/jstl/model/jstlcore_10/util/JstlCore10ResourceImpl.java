/*
 * XML resource type for this model that inherits all loading and saving behavior from
 * XMLResourceImpl.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class JstlCore10ResourceImpl extends XMLResourceImpl
{

    public JstlCore10ResourceImpl(URI uri)
    {
        super(uri);
    }
}
