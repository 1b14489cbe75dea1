package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Interface implemented by classes that can translate between a {@link IObject} and an Oracle ADF managed object.
 */
public interface IObjectTranslator {


	/**
	 * Obtains the Oracle ADF object equivalent to another object.
	 * @param object {@link IObject} to be translated.
	 * @return The Oracle ADF object equivalent to the {@link IObject}.
	 */
	Object toADFObject(IObject object);

	/**
	 * Obtains the {@link IObject} equivalent to an object.
	 * @param adfObject Object to be translated.
	 * @param type Class for the {@link IObject} equivalent to type of {@code adfObject}.
	 * @return Instance of an {@link IObject} equivalent to the Oracle ADF object.
	 */
	<O extends IObject> O fromADFObject(Object adfObject, Class<O> type);
}
