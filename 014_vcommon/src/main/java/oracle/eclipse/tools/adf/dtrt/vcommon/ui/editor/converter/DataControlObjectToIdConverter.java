/*
 * Maps an IDataControlObject to its id string for data binding, and maps null to null.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.core.databinding.conversion.Converter;

public class DataControlObjectToIdConverter extends Converter
{

    public DataControlObjectToIdConverter()
    {
        super(IDataControlObject.class, String.class);
    }

    public Object convert(Object fromObject)
    {
        if (fromObject != null)
        {
            // Any non-null input is cast directly, so it must be an IDataControlObject.
            return ((IDataControlObject) fromObject).getId();
        }
        else
        {
            return null;
        }
    }

}
