/* Stand-in for the vendor's ADF design-time library (CreatableType): only what the project's callers use. */
package oracle.adfdt.model.objects;

import oracle.adfdt.model.ModelDesignTimeContext;

public class CreatableType {
	private ModelDesignTimeContext designtimeContext;
	public Object getDesigntimeContext() { return (Object) designtimeContext; }
	public String getFullName() { return null; }
	public void setDesigntimeContext(ModelDesignTimeContext a0) { designtimeContext = a0; }
}
