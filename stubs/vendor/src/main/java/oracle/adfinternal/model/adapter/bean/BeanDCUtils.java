/* Stand-in for the vendor's ADF model library (BeanDCUtils): builds the structures of built-in operations of bean data controls. */
package oracle.adfinternal.model.adapter.bean;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.utils.StandardOperationDef;

public class BeanDCUtils {
	private static final Object[] NAV = { "iteratorExecute", 2, "first", 12, "previous", 11, "next", 10, "last", 13,
			"setCurrentRowWithKey", 96, "setCurrentRowWithKeyValue", 98 },
			EDIT = { "createInsertRow", 40, "createRow", 41, "removeCurrentRow", 30, "removeRowWithKey", 99 },
			TX = { "commitTransaction", 100, "rollbackTransaction", 101 };

	private static StructureDef ops(StructureDef s, Object[]... lists) {
		for (Object[] l : lists)
			for (int i = 0; i < l.length; i += 2)
				s.addMethod(new StandardOperationDef((String) l[i], (Integer) l[i + 1], s));
		return s;
	}

	public static StructureDef buildUpdateableCollectionOperations() { return ops(new StructureDef("CollectionOperations", null), NAV, EDIT); }
	public static StructureDef buildReadOnlyCollectionOperations() { return ops(new StructureDef("CollectionOperations", null), NAV); }
	public static StructureDef buildSingleValueUpdateableOperations() { return ops(new StructureDef("SingleValueOperations", null), new Object[] { "iteratorExecute", 2 }, EDIT); }
	public static StructureDef buildSingleValueReadOnlyOperations() { return ops(new StructureDef("SingleValueOperations", null), new Object[] { "iteratorExecute", 2 }); }
	public static void addTransactionalOperations(StructureDef s) { ops(s, TX); }

	public static String getShortName(String name) { return name.substring(name.lastIndexOf('.') + 1); }

	/** The element type of a collection or array type; any other type is itself. */
	public static String getType(String type) {
		if (type == null) return null;
		int lt = type.indexOf('<');
		if (lt >= 0 && type.endsWith(">")) return type.substring(lt + 1, type.length() - 1).trim();
		return type.endsWith("[]") ? type.substring(0, type.length() - 2) : type;
	}
}
