/*
 * Supplies element edits for the mobile AMX namespace, with a decorator that routes page-fragment
 * file drops to a dedicated customizer. All other drops go to the decorator's default customizer.
 * Each createElementEdit call wraps a new plain AbstractElementEdit and ignores the tag.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.AMXPageFragOverridingDropCustomizer;
import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditDecorator;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;

public class AdfMobileAmxElementFactory extends AbstractElementEditFactory
{
    public AdfMobileAmxElementFactory()
    {
        super("http://xmlns.oracle.com/adf/mf/amx"); //$NON-NLS-1$
    }

    @Override
    public IElementEdit createElementEdit(TagIdentifier tag)
    {
        IElementEdit elementEdit = new AMXElementEdit(new AbstractElementEdit());
        return elementEdit;
    }

    private final class AMXElementEdit extends ElementEditDecorator
    {
        public AMXElementEdit(IElementEdit delegate)
        {
            super(delegate);
        }

        @Override
        public IDropCustomizer getDropCustomizer(final IDropSourceData dropSourceData)
        {
            // All four conditions must hold: id "fragment", a namespace equal to the supported
            // URI, a FileTagDropSourceData instance, and the AMXPageFrag type. The instanceof test
            // comes before the casts, so the casts cannot fail.
            if (dropSourceData.getId().equals("fragment") && 
                dropSourceData.getNamespace().equals(getSupportedURI()) &&
                dropSourceData instanceof FileTagDropSourceData &&
                FileTagDropSourceData.FileTagDropType.AMXPageFrag == ((FileTagDropSourceData)dropSourceData).getType())
                return new AMXPageFragOverridingDropCustomizer((FileTagDropSourceData)dropSourceData);
            // Any other drop, including a fragment drop of a different file type, uses the
            // decorator's default customizer.
            return super.getDropCustomizer(dropSourceData);
        }
    }
}
