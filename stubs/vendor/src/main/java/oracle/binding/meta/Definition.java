/* Stand-in for the vendor's data binding API (Definition): the common root of data control metadata. */
package oracle.binding.meta;

public interface Definition {
	int TYPE_DATACONTROL = 10, TYPE_STRUCTURE = 20, TYPE_ATTRIBUTE = 30, TYPE_ACCESSOR = 40, TYPE_METHODRETURN = 50,
			TYPE_OPERATION = 60, TYPE_PARAMETER = 70;

	default int getDefinitionType() { return 0; }
}
