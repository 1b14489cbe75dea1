package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;

/**
 * Allows to chain <code>IConverter</code>s. The converters are executed
 * in the sequence they are passed by to the constructors.
 * @see IConverter
 *  
 */
public class ChainingConverter extends Converter
{
    private List<IConverter> converters;

    public ChainingConverter(IConverter first, IConverter second)
    {
        // Arrays.asList gives a fixed-size list holding exactly these two converters, run first
        // then second.
        this(Arrays.asList(first, second));
    }

    public ChainingConverter(List<IConverter> converters)
    {
        // The declared from-type is the first converter's and the to-type the last one's; an empty
        // list throws IndexOutOfBoundsException here.
        super(converters.get(0).getFromType(),
                converters.get(converters.size() - 1).getToType());
        this.converters = converters;
    }

    public Object convert(Object fromObject)
    {
        Object convertedValue = fromObject;
        for (IConverter converter : converters)
        {
            // Each converter gets the previous result, so a null returned midway is passed on to
            // the next converter.
            convertedValue = converter.convert(convertedValue);
        }
        return convertedValue;
    }

}
