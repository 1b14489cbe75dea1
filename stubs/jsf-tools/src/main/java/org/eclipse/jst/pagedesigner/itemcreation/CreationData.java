/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/** What a tag creator needs: the tag, the model, the position, metadata and customization data. */
public class CreationData {
    private final ITagDropSourceData tagCreationProvider;
    private final IDOMModel model;
    private final IDOMPosition domPosition;
    private final ITaglibDomainMetaDataModelContext metaDataContext;
    private final IAdaptable customizationData;

    /**
     * @param tagCreationProvider the tag
     * @param model the page model
     * @param domPosition where it goes
     * @param metaDataContext the tag library metadata context
     * @param customizationData the drop customization data, or null
     */
    public CreationData(ITagDropSourceData tagCreationProvider, IDOMModel model, IDOMPosition domPosition,
        ITaglibDomainMetaDataModelContext metaDataContext, IAdaptable customizationData) {
        this.tagCreationProvider = tagCreationProvider;
        this.model = model;
        this.domPosition = domPosition;
        this.metaDataContext = metaDataContext;
        this.customizationData = customizationData;
    }

    /** @return the tag */
    public ITagDropSourceData getTagCreationProvider() {
        return tagCreationProvider;
    }

    /** @return the model */
    public IDOMModel getModel() {
        return model;
    }

    /** @return the position */
    public IDOMPosition getDomPosition() {
        return domPosition;
    }

    /** @return the metadata context */
    public ITaglibDomainMetaDataModelContext getMetaDataContext() {
        return metaDataContext;
    }

    /** @return the customization data, or null */
    public IAdaptable getDropCustomizationData() {
        return customizationData;
    }
}
