/*
 * Offers the operation names that an element may take, picking one of two fixed lists by the type
 * of the element's parent.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachestoreScheme;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.PossibleValuesService;

public class OperationalNameValuesProvider extends PossibleValuesService {

	@Override
	protected void compute(Set<String> values) {
		
		Element el = context(Element.class);
		Element parentElement = el.parent().element();
		// Under a cachestore scheme the operations are all, load, store and erase; under any other
		// parent they are all, get, put and remove.
		if(parentElement.type() == ICachestoreScheme.TYPE) {
			values.add( "all" );
			values.add( "load" );
			values.add( "store" );
			values.add( "erase" );
		} else {
			values.add( "all" );
			values.add( "get" );
			values.add( "put" );
			values.add( "remove" );
		}	
	}
}
