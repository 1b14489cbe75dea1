/*
 * Supplies element edits for the data-control palette namespace. The decorator turns each
 * data-control drop into a customizer built from the dropped data control object. It cancels every
 * other drop instead of falling back to a default.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.DataControlOverridingDropCustomizer2;
import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditDecorator;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;

public class DataControlElementFactory extends
        AbstractElementEditFactory
{
    public static final String SUPPORTED_URI = "DataControlObjectPalette"; //$NON-NLS-1$

    public DataControlElementFactory()
    {
        super(SUPPORTED_URI);
    }

    /**
     * @see AbstractElementEditFactory#createElementEdit(TagIdentifier)
     */
    @Override
    public IElementEdit createElementEdit(final TagIdentifier tag)
    {
        // The tag is ignored, and each call returns a new decorator holding no fields of its own.
        return new DataControlElementEdit();
    }

    /**
     * Wrapper for a data control element edit that delegates to an AbstractElementEdit.
     */
    private static final class DataControlElementEdit
     extends ElementEditDecorator
    {
        public DataControlElementEdit()
        {
            // The wrapped AbstractElementEdit receives all behaviour that the decorator does not
            // override.
            super(new AbstractElementEdit());
        }

        /**
         * @see ElementEditDecorator#getDropCustomizer(IDropSourceData)
         */
        @Override
        public IDropCustomizer getDropCustomizer(final IDropSourceData dropSourceData)
        {
            // Only data-control drop sources are accepted; this instanceof check guards the cast.
            if (dropSourceData instanceof DataControlDefinitionDropSourceData2)
            {
                return new DataControlOverridingDropCustomizer2(
                        (DataControlDefinitionDropSourceData2) dropSourceData);
            }
            // Any other source is cancelled rather than passed to the default customizer, unlike
            // the other factories, which call super.
            return new CancelDropCustomizer();
        }
    }
}
