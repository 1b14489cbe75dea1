package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * An object from string to {@link TreePath} converter.
 */
public final class IdStringToTreePathsConverter extends Converter
{
    private final IDOMElement _root;

    /**
     * Creates a converter instance.
     * 
     * @param root
     *            the document element where the component path is resolved against (must not be <code>null</code>).
     */
    public IdStringToTreePathsConverter(final IDOMElement root)
    {
        // The converter declares String as its source type and TreePath as its target type.
        super(String.class, TreePath.class);

        this._root = root;
    }

    /**
     * Processes the conversion.
     */
    @Override
    public Object convert(final Object fromObject)
    {
        if (!(fromObject instanceof String))
            return null;
        // Input is trimmed before the lookup. A non-string input, or an id that cannot be found,
        // converts to null.
        return IdPathUtil.findPath(_root, ((String) fromObject).trim());
    }
}
