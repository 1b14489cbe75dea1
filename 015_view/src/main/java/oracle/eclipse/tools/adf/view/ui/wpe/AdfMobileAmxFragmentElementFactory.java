/*
 * Supplies element edits for the AMX fragment namespace, with a decorator that sends matching
 * page-fragment file drops to a dedicated customizer. All other drops go to the decorator's
 * default. Each createElementEdit call wraps a new plain AbstractElementEdit and ignores the tag.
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

public class AdfMobileAmxFragmentElementFactory extends AbstractElementEditFactory
{
    public AdfMobileAmxFragmentElementFactory()
    {
        super("http://xmlns.oracle.com/adf/mf/amx/fragment"); //$NON-NLS-1$
    }

    @Override
    public IElementEdit createElementEdit(TagIdentifier tag)
    {
        IElementEdit elementEdit = new AMXFragmentElementEdit(new AbstractElementEdit());
        return elementEdit;
    }

    private final class AMXFragmentElementEdit extends ElementEditDecorator
    {
        public AMXFragmentElementEdit(IElementEdit delegate)
        {
            super(delegate);
        }

        @Override
        public IDropCustomizer getDropCustomizer(final IDropSourceData dropSourceData)
        {
            // The source's namespace is compared with this factory's supported URI; for a
            // FileTagDropSourceData, that namespace comes from its drop type. The instanceof check
            // guards both casts.
            if (dropSourceData.getId().equals("fragment") && 
                dropSourceData.getNamespace().equals(getSupportedURI()) &&
                dropSourceData instanceof FileTagDropSourceData &&
                FileTagDropSourceData.FileTagDropType.AMXPageFrag == ((FileTagDropSourceData)dropSourceData).getType())
                return new AMXPageFragOverridingDropCustomizer((FileTagDropSourceData)dropSourceData);
            // Drops that fail any of the four tests, including fragments of another type, get the
            // default customizer.
            return super.getDropCustomizer(dropSourceData);
        }
    }
}
