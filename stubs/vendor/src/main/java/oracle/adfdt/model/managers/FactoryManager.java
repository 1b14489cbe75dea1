/* Stand-in for the vendor's ADF design-time library (FactoryManager): the element object factories, by namespace. */
package oracle.adfdt.model.managers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adfdt.model.objects.ElementObjectFactory;

public class FactoryManager {
	private static final FactoryManager INSTANCE = new FactoryManager();
	private final Map<String, ElementObjectFactory> factories = new ConcurrentHashMap<>();

	public static FactoryManager getInstance() { return INSTANCE; }

	/** A factory of elements of no namespace is kept under the empty name. */
	public void registerFactory(ElementObjectFactory f) { factories.put(f.getNameSpaceUrl() != null ? f.getNameSpaceUrl() : "", f); }

	/** The factory of a namespace; an unknown namespace is an error. */
	public ElementObjectFactory findFactory(String namespace) {
		ElementObjectFactory f = factories.get(namespace != null ? namespace : "");
		if (f == null) throw new IllegalArgumentException("no element object factory for " + namespace);
		return f;
	}
}
