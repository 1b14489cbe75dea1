package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import java.net.URL;

import oracle.eclipse.tools.webtier.jstl.JSTLPlugin;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext;
import org.eclipse.jst.pagedesigner.dtmanager.converter.operations.AbstractTransformOperation;
import org.eclipse.jst.pagedesigner.dtmanager.converter.operations.TransformOperationFactory;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;

public abstract class AbstractJSTLTransformOperation extends AbstractTransformOperation
{

    /**
     * The operation ids are built from the plugin id so that TransformOperationFactory resolves
     * them to the classes in this package.
     */
    private static final String OP_AppendTagNameAsChildTextOperation = JSTLPlugin.getPluginId()
            + ".AppendTagNameAsChildTextOperation";
    private static final String OP_AppendTagNameAndAttrAsChildTextOperation = JSTLPlugin.getPluginId()
            + ".AppendTagNameAndAttrAsChildTextOperation";

    protected static final String WARNING_TOO_FEW_PARAMS_FOR_OP = "Too few parameters specified in metadata for operation ";

    /**
     * Obtain mode from tag converter context
     * 
     * @return 0 for designer mode or 1 for preview mode; designer mode when
     *         not specified
     */
    protected int getMode()
    {
        int mode = -1;
        // Without a DTTagConverterContext, or when it reports -1, the mode falls back to 0, which
        // is designer mode.
        if (tagConverterContext != null && tagConverterContext instanceof DTTagConverterContext)
        {
            mode = tagConverterContext.getMode();
        }

        if (mode == -1)
        {
            mode = 0;
        }

        return mode;
    }

    /**
     * Test mode to see if it is in preview mode
     * 
     * @return true if in preview mode
     */
    protected final boolean isPreviewMode()
    {
        // Any mode other than 0 or 1 makes both isPreviewMode and isDesignerMode return false.
        if (getMode() == 1)
        {
            return true;
        }
        return false;
    }

    /**
     * Test mode to see if it is in designer mode
     * 
     * @return true if in designer mode
     */
    protected final boolean isDesignerMode()
    {
        if (getMode() == 0)
        {
            return true;
        }
        return false;
    }

    protected void copyChildren(final Element srcElem, final Element curElem)
    {
        // With no context set, no children are copied and nothing is reported.
        if (tagConverterContext != null)
        {
            tagConverterContext.copyChildren(srcElem, curElem);
        }
    }

    /**
     * Perform operation to append tag name as child text.
     * 
     * @param srcElem
     * @param curElem
     * @param attrName
     * @param useParens
     *            if value is falsy, defaults to true
     */
    protected void appendTagNameAsChildText(final Element srcElem, final Element curElem, String attrName,
            String useParens)
    {

        final String opId;
        final String[] params;
        // A null or empty attrName selects the tag-name-only operation, and useParens is then
        // ignored.
        if (attrName != null && attrName.length() > 0)
        {
            opId = OP_AppendTagNameAndAttrAsChildTextOperation;
            // An empty useParens is left out rather than passed on, so the target operation falls
            // back to its default of parentheses.
            if (useParens != null && useParens.length() > 0)
            {
                params = new String[]
                { attrName, useParens };
            }
            else
            {
                params = new String[]
                { attrName };
            }
        }
        else
        {
            opId = OP_AppendTagNameAsChildTextOperation;
            params = new String[0];
        }

        final ITransformOperation operation = TransformOperationFactory.getInstance().getTransformOperation(opId,
                params);
        // The delegated operation must share this context, or it cannot create nodes in the same
        // output document.
        operation.setTagConverterContext(tagConverterContext);

        operation.transform(srcElem, curElem);
    }

    /**
     * Convenience method to create attribute
     * 
     * @param name
     *            attr name
     * @param value
     *            attr value
     * @param curElement
     *            curElement
     */
    protected void createAttribute(final String name, final String value, final Element curElement)
    {
        final ITransformOperation operation = TransformOperationFactory.getInstance().getTransformOperation(
                TransformOperationFactory.OP_CreateAttributeOperation, new String[]
                { name, value });
        operation.setTagConverterContext(tagConverterContext);

        // No source element is passed, because the attribute name and value both come from the
        // parameters.
        operation.transform(null, curElement);
    }

    /**
     * Resolve a path relative to this plugin's bundle into a URL usable in
     * designer mode
     * 
     * @param pathFromPlugin
     *            ex; $nl$/img/a.gif
     * @return external form of the resolved URL, or the given path if it
     *         cannot be resolved
     */
    protected String resolveFileLocation(final String pathFromPlugin)
    {
        String output = pathFromPlugin;

        final Bundle bundle = JSTLPlugin.getDefault().getBundle();
        final Path path = new Path(pathFromPlugin);
        // note - this call will handle $nl$ substitution
        final URL url = FileLocator.find(bundle, path, null);
        if (url != null)
        {
            output = url.toExternalForm();
        }

        return output;
    }
}
