/* Stand-in for the vendor's ADF design-time library (VariablesIterator): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class VariablesIterator extends IteratorBinding {
	public ArrayList getVariableNames() { return list("VariableNames"); }
}
