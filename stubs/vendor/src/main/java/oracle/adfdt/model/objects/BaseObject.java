/* Stand-in for the vendor's ADF design-time library (BaseObject): the root of the design-time objects. */
package oracle.adfdt.model.objects;

public class BaseObject {
	/** Two objects describe the same definition when they are of one class and have the same id. */
	public boolean isSameDefinition(Object other) {
		return other != null && other.getClass() == getClass() && java.util.Objects.equals(String.valueOf(other), toString());
	}
}
