/* Stand-in for the vendor's ADF design-time library (FactoryManager): only what the project's callers use. */
package oracle.adfdt.model.managers;

import oracle.adfdt.model.objects.ElementObjectFactory;

public class FactoryManager {
	public Object findFactory(String a0) { return null; }
	public static FactoryManager getInstance() { return null; }
	public void registerFactory(ElementObjectFactory a0) { }
}
