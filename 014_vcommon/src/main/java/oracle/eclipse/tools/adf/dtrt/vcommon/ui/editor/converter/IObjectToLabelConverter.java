package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converter for object selection dialog, where describable objects are converted
 * into Strings with their label; all other values are converted
 * into <code>null</code>.
 *  
 */
public class IObjectToLabelConverter extends Converter
{

    public IObjectToLabelConverter()
    {
        // The declared from-type is IObject, but conversion only checks for IDescribable.
        super(IObject.class, String.class);
    }

    public Object convert(Object fromObject)
    {
        // The instanceof check covers null as well, so null and non-describable objects both give
        // null.
        return fromObject instanceof IDescribable ? DTRTUtil.getLabel((IDescribable)fromObject) : null;
    }

}
