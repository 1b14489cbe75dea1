/* Stand-in for the vendor's data binding API (Definition): the common root of data control metadata. */
package oracle.binding.meta;

public interface Definition {
	/** The types the project's callers switch on (its StructureObjectType: 50 a data control, 100 an operation's return). */
	int TYPE_STRUCTURE = 20, TYPE_ATTRIBUTE = 30, TYPE_ACCESSOR = 40, TYPE_DATACONTROL = 50, TYPE_OPERATION = 60,
			TYPE_PARAMETER = 70, TYPE_METHODRETURN = 100;

	default int getDefinitionType() { return 0; }
}
