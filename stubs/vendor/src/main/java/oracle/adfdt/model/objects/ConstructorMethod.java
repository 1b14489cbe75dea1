/* Stand-in for the vendor's ADF design-time library (ConstructorMethod): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;

public class ConstructorMethod {
	public String getId() { return null; }
	public ArrayList getParameters() { return new ArrayList<>(); }
	public Object initializeUsingDefinition(OperationDefinition a0) { return null; }
	public Object removeFromParent() { return null; }
	public boolean representsOperation(OperationDefinition a0) { return false; }
}
