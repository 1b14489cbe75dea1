package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts an object that is <code>null</code> into <code>false</code>
 * @see Boolean
 *  
 */
public class NonNullToBooleanConverter extends Converter
{
    public NonNullToBooleanConverter()
    {
        super(Object.class, Boolean.class);
    }

    public Boolean convert(Object fromObject)
    {
        // Any non-null value, including Boolean.FALSE or an empty string, maps to TRUE.
        return (fromObject == null ? Boolean.FALSE : Boolean.TRUE);
    }

}
