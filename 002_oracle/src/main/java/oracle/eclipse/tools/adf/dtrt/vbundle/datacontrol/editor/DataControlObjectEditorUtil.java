package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public final class DataControlObjectEditorUtil
{
	private DataControlObjectEditorUtil()
	{
	}

	/**
	 * Factory method used to create an IObjectEditor instance for a given DataControl object
	 * 
	 * @param dcContext contains context info for the data control to be created.
	 */
	public static IObjectEditor createObjectEditor(IDataControlContext dcContext,
			IDataControlObject dataControlObject, Object adfDataControlObject)
	{
		// Always returns null, whatever the arguments, so every caller receives no editor.
		return null;
	}
}
