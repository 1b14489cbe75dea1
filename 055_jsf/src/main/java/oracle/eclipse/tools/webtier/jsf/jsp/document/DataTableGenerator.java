package oracle.eclipse.tools.webtier.jsf.jsp.document;

import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.CORE_URI;
import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.HTML_URI;
import static oracle.eclipse.tools.webtier.jsf.jsp.document.ValueBindableComponentProviderForJSF.setTagFeature;

import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.Messages;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;

/**
 * Generates an h:dataTable over an enumerable value (the enumeration), with the iteration
 * variable as its var: a column per field of the rows, headed by the field's label, showing the
 * field with the component bound to it.
 */
public class DataTableGenerator extends EnumVarGenerator {
    private final IValueBindableComponentProvider valueBindableComponentProvider;

    public DataTableGenerator(final IDocument document) {
        super(document, Messages.DataTableGenerator_name);
        this.valueBindableComponentProvider = new ValueBindableComponentProviderForJSF(document);
    }

    public EObject getFragment() {
        final AbstractBaseTag table = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "dataTable"); //$NON-NLS-1$
        final String var = getIterationVariable().getName();
        setTagFeature(table, "id", "table" + var); //$NON-NLS-1$ //$NON-NLS-2$
        if (getDocumentBinderProvider() != null) {
            final IObservableValue tagObservable = EMFObservables.observeValue(table, getDefaultBindableFeature(table.eClass()));
            final Binding binding = getDocumentBinderProvider().createBinding(null, tagObservable, new ValueReferenceObservableValue(getEnumeration()));
            if (binding != null) {
                binding.updateModelToTarget();
                binding.dispose();
            }
        }
        setTagFeature(table, "var", var); //$NON-NLS-1$
        final List<FieldGenerationInfo> fields = getFieldsGenerationInfos();
        if (fields.isEmpty() && getIterationVariable().getType().getFields(new FilePositionContext(getDocument().getFile())).isEmpty()) {
            // rows without fields: one column showing the row itself
            fields.add(new FieldGenerationInfo(new ValueReference(getIterationVariable(), null), this, getDocument().getFile()));
        }
        int columnCount = 0;
        for (FieldGenerationInfo field : fields) {
            addColumn(table, field, columnCount++);
        }
        return table;
    }

    private void addColumn(final AbstractBaseTag table, final FieldGenerationInfo fieldGenInfo, final int index) {
        final AbstractBaseTag column = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "column"); //$NON-NLS-1$
        setTagFeature(column, "id", "c" + index); //$NON-NLS-1$ //$NON-NLS-2$
        // every column is headed by its field's label
        final FacetType header = (FacetType) getEStoreFactory().createUnboundEObject(CORE_URI, "facet"); //$NON-NLS-1$
        header.setName("header"); //$NON-NLS-1$
        final AbstractBaseTag text = (AbstractBaseTag) getEStoreFactory().createUnboundEObject(HTML_URI, "outputText"); //$NON-NLS-1$
        setTagFeature(text, "value", fieldGenInfo.getLabel()); //$NON-NLS-1$
        header.getChildTags().add(text);
        column.getChildTags().add(header);
        final IValueBindableComponent comp = getValueBindableComponent(fieldGenInfo);
        if (comp != null && getDocumentBinderProvider() != null) {
            final AbstractBaseTag valueTag = (AbstractBaseTag) comp.getComponent();
            final Binding binder = getDocumentBinderProvider().createBinding(null, EMFObservables.observeValue(valueTag, comp.getBindableValueAttribute()),
                new ValueReferenceObservableValue(fieldGenInfo.getValueReference()));
            if (binder != null) {
                binder.updateModelToTarget();
                binder.dispose();
            }
            valueTag.eSet(comp.getIdAttribute(), generateId(fieldGenInfo));
            column.getChildTags().add(valueTag);
        }
        table.getChildTags().add(column);
    }

    @Override
    protected IValueBindableComponentProvider getValueBindableComponentProvider() {
        return this.valueBindableComponentProvider;
    }
}
