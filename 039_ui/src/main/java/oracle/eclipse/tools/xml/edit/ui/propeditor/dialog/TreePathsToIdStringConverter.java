package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public final class TreePathsToIdStringConverter extends Converter {

    private final TreePath _path;

    /**
     * @param root
     * @param element
     */
    public TreePathsToIdStringConverter(final IDOMElement root, final IDOMElement element) {
        // from TreePath to String
        super(TreePath.class, String.class);
        // The path from root to element is computed once, and every conversion is made relative to
        // it.
        this._path = IdPathUtil.findPath(root, element);
    }

    /**
     * @param fromObject
     *            an object of type
     *            {@code Object extends fromType} where {@code fromType} is the
     *            first argument of the constructor
     * 
     * @return the result of the conversion
     * 
     * @see org.eclipse.core.databinding.conversion.IConverter#convert(java.lang.Object)
     */
    @Override
    public Object convert(final Object fromObject) {
        // Anything other than a TreePath, including null, converts to null.
        if (fromObject instanceof TreePath) {
            return IdPathUtil.calculateRelativePath(_path, (TreePath) fromObject);
        }
        return null;
    }
}
