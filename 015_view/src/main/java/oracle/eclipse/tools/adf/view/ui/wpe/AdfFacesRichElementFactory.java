/*
 * Supplies element edits for the rich faces namespace, with a decorator that picks a drop
 * customizer according to the dropped palette item. Region drops carrying task-flow data and train
 * drops get overriding customizers. Every other drop falls back to the decorator's default.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.TaskFlowOverridingDropCustomizer2;
import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditDecorator;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;

/**
 * Specialization of the element factory for ADF Faces rich tags
 */
public class AdfFacesRichElementFactory extends AbstractElementEditFactory
{
    public AdfFacesRichElementFactory()
    {
        super("http://xmlns.oracle.com/adf/faces/rich"); //$NON-NLS-1$
    }

    @Override
    public IElementEdit createElementEdit(TagIdentifier tag)
    {
        IElementEdit elementEdit = new AdfFacesRichElementEdit(tag,
                new AbstractElementEdit());
        return elementEdit;
    }

    private final class AdfFacesRichElementEdit extends ElementEditDecorator
    {
        /**
         * The tag given to createElementEdit, kept so the train customizer can be created for it.
         */
        private TagIdentifier _tagId;
        
        public AdfFacesRichElementEdit(TagIdentifier tag, IElementEdit delegate)
        {
            super(delegate);
            _tagId = tag;
        }

        @Override
        public IDropCustomizer getDropCustomizer(final IDropSourceData dropSourceData) 
        {
            // Region is overridden only when the source also carries task-flow data. A region drop
            // of any other source type fails this test and, not being "train", reaches the default
            // customizer.
            if (dropSourceData.getId().equals("region") &&
                dropSourceData.getNamespace().equals(getSupportedURI()) &&
                dropSourceData instanceof TagDropSourceDataAdapterFactory.TaskFlowTagDropSourceData)
                return new TaskFlowOverridingDropCustomizer2((TagDropSourceDataAdapterFactory.TaskFlowTagDropSourceData)dropSourceData);
            // Train drops need only the id and namespace to match; the customizer is built from
            // the stored tag, not from the drop source.
            if (dropSourceData.getId().equals("train") &&
                dropSourceData.getNamespace().equals(getSupportedURI()))
                return new OverridingDropCustomizer(_tagId);
            return super.getDropCustomizer(dropSourceData);
        }
    }
}
