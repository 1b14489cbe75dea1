/* Stand-in for the vendor's ADF design-time library (VariablesIterator): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import org.w3c.dom.NodeList;

public class VariablesIterator extends IteratorBinding {
	public NodeList getElementsByTagNameNS(String a0, String a1) { return null; }
	public ArrayList getVariableNames() { return new ArrayList<>(); }
}
