/* Stand-in for the vendor's ADF design-time library (AccessorIterator): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class AccessorIterator extends IteratorBinding {
	public IteratorBinding getMasterIterator() { return (IteratorBinding) value("MasterIterator"); }
	public String getMasterIteratorBinding() { return str("MasterIteratorBinding"); }
}
