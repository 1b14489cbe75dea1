package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <p>
 * The <b>Resource </b> associated with the package.
 * </p>
 * 
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.util.JstlFmt10ResourceFactoryImpl
 *  
 */
public class JstlFmt10ResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 */
	public JstlFmt10ResourceImpl(URI uri) {
		// Nothing is added beyond the base XML resource. Its behaviour comes from the options set
		// by the factory.
		super(uri);
	}

}
