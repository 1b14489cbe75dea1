/* Stand-in for the vendor's ADF model library (BeanDCUtils): only what the project's callers use. */
package oracle.adfinternal.model.adapter.bean;

import oracle.adf.model.adapter.dataformat.StructureDef;

public class BeanDCUtils {
	public Object addTransactionalOperations(StructureDef a0) { return null; }
	public static void buildReadOnlyCollectionOperations() { }
	public static void buildSingleValueReadOnlyOperations() { }
	public static void buildSingleValueUpdateableOperations() { }
	public static void buildUpdateableCollectionOperations() { }
	public static String getShortName(String a0) { return null; }
	public String getType(String a0) { return null; }
}
