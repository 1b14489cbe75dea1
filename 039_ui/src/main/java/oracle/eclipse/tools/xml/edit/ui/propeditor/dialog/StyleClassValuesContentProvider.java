/*
 * Supplies a viewer with the style class names allowed for the attribute behind an EMF observable
 * value. getElements takes the observed object's EClass and the observable's value type as the
 * feature. getPossibleValues then looks up the tag and attribute metadata entities for the
 * document's file and checks that the attribute's runtime value type trait names one of two style
 * class types. If it does, it returns the first matching possible-values processor, and
 * getStyleClassValues flattens that processor's values into strings. A failure at any step, such
 * as no document, other input, no entity, a different trait or no processor, yields null rather
 * than an empty array.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataEnabledProcessingFactory;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;

/**
 * Implementation of {@link IStructuredContentProvider} that
 * returns the possible style class values of an attribute.
 * 
 */
public class StyleClassValuesContentProvider implements IStructuredContentProvider {

    /**
     * Key of the trait read from the attribute entity; its string value decides whether the
     * attribute holds style classes.
     */
    private static final String RUNTIME_VALUE_TYPE = "attribute-value-runtime-type";
    /**
     * The two accepted trait values; an attribute whose trait matches neither gets no values.
     */
    private static final String CSSSTYLECLASS = "org.eclipse.jst.jsf.core.attributevalues.CSSClassType";
    private static final String MAFSTYLECLASS = "oracle.eclipse.tools.adf.view.attributevalues.MafStyleClassType";
    /**
     * Elements in this namespace are looked up under the HTML metadata model through a translation
     * mapping added in getPossibleValues.
     */
    private static final String XHTML_URI = "http://www.w3.org/1999/xhtml";
    private static final String HTML_MD_URI = "HTML";
    /**
     * Gives both the file used for the metadata lookup and the JFace document used for the
     * structured context.
     */
    private final IDocument _iDocument;

    /**
     * @param iDocument
     *            the document the values are computed for
     */
    public StyleClassValuesContentProvider(final IDocument iDocument) {
        this._iDocument = iDocument;
    }

    /**
     * @return iDocument
     */
    protected IDocument getDocument() {
        return _iDocument;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface
     * .viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    @Override
    public void dispose() {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java
     * .lang.Object)
     */
    @Override
    public Object[] getElements(final Object inputElement) {
        // Checked first because both the file and the structured context are taken from this
        // document.
        if (_iDocument == null) {
            return null;
        }
        // Only an EMF observable value carries the object and feature needed here; the observed
        // object must be an EObject or the cast throws.
        if (inputElement instanceof EObjectObservableValue) {
            final EObjectObservableValue userModel = (EObjectObservableValue) inputElement;
            final EClass eClass = ((EObject) userModel.getObserved()).eClass();
            final EStructuralFeature feature = (EStructuralFeature) userModel.getValueType();
            return getStyleClassValues(eClass, feature);
        }
        return null;
    }

    private String[] getStyleClassValues(final EClass eClass, final EStructuralFeature feature) {
        // May return null when the attribute is not a style class attribute, which is passed
        // straight to the viewer.
        final IPossibleValues values = getPossibleValues(_iDocument.getFile(), eClass, feature);
        if (values == null) {
            return null;
        }
        final List<String> styleClassValues = new ArrayList<String>();
        // Only each value's string is kept, in the processor's order; possible values x and y give
        // the array {x, y}.
        for (final Object styleClass : values.getPossibleValues()) {
            styleClassValues.add(((IPossibleValue) styleClass).getValue());
        }
        return styleClassValues.toArray(new String[styleClassValues.size()]);
    }

    /**
     * Protected so a subclass can replace the metadata lookup; it returns the first processor
     * found or null.
     */
    protected IPossibleValues getPossibleValues(final IFile iFile, final EClass eClass, final EStructuralFeature feature) {
        // A new adapter each call, so the XHTML mapping added below stays local to this lookup.
        final EMFMDAdapter adapter = new EMFMDAdapter();
        // The namespace URI must be non-null here, since equals is called on it.
        final String namespaceUri = ExtendedEcoreUtil.INSTANCE.getNamespaceUri(eClass);
        if (namespaceUri.equals(XHTML_URI)) {
            adapter.addTranslationMapping(XHTML_URI, HTML_MD_URI);
        }
        // The tag entity must exist before the attribute is looked up, and its id is passed to the
        // processor factory.
        final Entity tagEntity = adapter.getTagEntity(iFile, eClass);
        if (tagEntity != null) {
            final Entity attrEntity = adapter.getTagEntity(iFile, eClass, feature);
            if (attrEntity != null) {
                // The query runs in the taglib domain of the given file.
                final IMetaDataDomainContext mdContext = MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(iFile);
                final IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(mdContext);
                final Trait runtimevalueType = query.getQueryHelper().getTrait(attrEntity, RUNTIME_VALUE_TYPE);
                // The trait's string value must equal one of the two style class type names.
                if (runtimevalueType != null
                        && (TraitValueHelper.getValueAsString(runtimevalueType).equals(CSSSTYLECLASS) || TraitValueHelper.getValueAsString(runtimevalueType).equals(MAFSTYLECLASS))) {
                    // MDE metadata processors
                    final List<IMetaDataEnabledFeature> features = MetaDataEnabledProcessingFactory.getInstance().getAttributeValueRuntimeTypeFeatureProcessors(IPossibleValues.class,
                            getStructuredDocContext(), getUri(attrEntity), tagEntity.getId(), attrEntity.getId());
                    // Only the first processor is used; an empty list falls through to null.
                    if (features.size() > 0) {
                        return (IPossibleValues) features.get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compute the uri of the model the entity belongs to
     * 
     * @param jarEntity
     * @return model uri of the entity
     */
    private String getUri(final Entity jarEntity) {
        // The id of the model the attribute entity belongs to is passed as the URI when finding
        // processors.
        return jarEntity.getModel().getId();
    }

    /**
     * Compute Structured Document Context
     * 
     * @return Structured Document Context
     */
    @SuppressWarnings("restriction")
    private IStructuredDocumentContext getStructuredDocContext() {
        // The context is created at offset 0, the start of the document.
        final org.eclipse.jface.text.IDocument jfaceDoc = _iDocument.getAdapter(org.eclipse.jface.text.IDocument.class);
        return IStructuredDocumentContextFactory.INSTANCE.getContext(jfaceDoc, 0);
    }

}
