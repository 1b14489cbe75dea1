/*
 * Supplies a browse tool item that opens the JDT type selection dialog over the Java project of
 * the edited document and writes the chosen type's fully qualified name into the model. Each open
 * adopts the observable it is given. It then reads metadata for the observed element and attribute
 * to get a list of required interface names and an optional valid-values checker. These two fields
 * feed the dialog message, the search style and the selection validator, so computeRequirements
 * must run before getDialog builds the dialog.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.dialogs.TypeSelectionExtension;
import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.jst.jsf.metadataprocessors.features.IValidValues;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ChooseTypeDialogCreationStrategy extends
        AbstractBindDialogCreationStrategy {

    /**
     * Trait names read from the attribute's metadata entity, plus the runtime type value that
     * turns the checks on.
     */
    private static final String RUNTIME_VALUE_TYPE = "attribute-value-runtime-type"; //$NON-NLS-1$
    private static final String JAVACLASS_TYPE = "org.eclipse.jst.jsf.core.attributevalues.JavaClassType"; //$NON-NLS-1$
    private static final String REQUIRED_INTERFACES = "valid-interfaces"; //$NON-NLS-1$

    private static final String STANDARD_TITLE = Messages.ChooseTypeDialogCreationStrategy_title;
    private static final String STANDARD_MSG = Messages.ChooseTypeDialogCreationStrategy_standardMsg;
    private static final String TOOLTIP = Messages.ChooseTypeDialogCreationStrategy_tooltip;

    /**
     * The model the dialog writes to; the constructor sets it, and any non-null observable passed
     * to openDialog replaces it.
     */
    private EObjectObservableValue _userModel;
    private final IDocument _doc;
    /**
     * Both stay null unless computeRequirements finds matching metadata, and they are reset on
     * every open.
     */
    private List<String> _requiredInterfaces;
    private IValidValues _validValues;

    public ChooseTypeDialogCreationStrategy(final IDocument doc,
            final EObjectObservableValue userModel) {
        this._doc = doc;
        this._userModel = userModel;
    }

    @Override
    public ToolItem createToolItem(final ToolBar parent,
            final WidgetAdapter widgetAdapter) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

    @Override
    public Image getToolItemImage() {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
    }

    @Override
    public void openDialog(final Control parent,
            final IObservableValue modelObservable) {
        if (!isValid()) {
            return;
        }

        // A null observable keeps the current model. A different one must be an
        // EObjectObservableValue, and the old model is disposed before the new one takes its
        // place.
        if (modelObservable != null) {
            if (this._userModel != null && this._userModel != modelObservable) {
                this._userModel.dispose();
            }

            this._userModel = (EObjectObservableValue) modelObservable;
        }

        // Requirements are computed again on every open, so the dialog message and validator
        // reflect the current element. Values found on an earlier open are cleared first.
        computeRequirements();

        final SelectionDialog dialog = (SelectionDialog) getDialog(parent,
                this._userModel);
        // getDialog returns null when the dialog cannot be created, and then nothing opens.
        if (dialog == null) {
            return;
        }
        dialog.open();

        if (dialog.getReturnCode() == Dialog.OK) {
            // The dialog is created without multiple selection, so the first result is the one
            // chosen type.
            final IType type = (IType) dialog.getResult()[0];
            this._userModel.setValue(type.getFullyQualifiedName());
        }
    }

    @Override
    public String doGetToolTipText() {
        return TOOLTIP;
    }

    @Override
    public IDocument getBaseDocument() {
        return this._doc;
    }

    @Override
    protected Dialog getDialog(final Control parent,
            final IObservableValue modelObservable) {
        try {
            final IJavaSearchScope scope = getSearchScope();
            // Passes the workbench progress service as the runnable context, the project scope,
            // the style from getSearchStyle, single selection, the current value as start filter,
            // and the validating extension.
            final SelectionDialog dialog = JavaUI.createTypeDialog(parent
                    .getShell(), PlatformUI.getWorkbench().getProgressService(), //
                    scope, getSearchStyle(), false, getStartFilterValue(),
                    getTypeSelectionExtension());
            dialog.setTitle(STANDARD_TITLE);
            dialog.setMessage(getMessage());
            return dialog;
        } catch (final JavaModelException e) {
            Activator
                    .log("Unable to create Choose Type Dialog", e); //$NON-NLS-1$
            return null;
        }
    }

    private String getMessage() {
        final String interfaces = getInterfaceNames();
        // For example, interfaces "a.B" and "c.D" bind "a.B, c.D" into the validation message;
        // with no list the standard message is used.
        if (interfaces != null) {
            return NLS.bind(
                    Messages.ChooseTypeDialogCreationStrategy_msgWithValidation,
                    interfaces);
        }

        return STANDARD_MSG;
    }

    private String getInterfaceNames() {
        // Joins names with ", " and no trailing separator; an empty list gives "" rather than
        // null, so it still selects the validation message.
        if (this._requiredInterfaces != null) {
            final StringBuilder interfaces = new StringBuilder();
            for (int i = 0; i < this._requiredInterfaces.size(); i++) {
                interfaces.append(this._requiredInterfaces.get(i));
                if (i < this._requiredInterfaces.size() - 1) {
                    interfaces.append(", "); //$NON-NLS-1$
                }
            }

            return interfaces.toString();
        }

        return null;
    }

    private TypeSelectionExtension getTypeSelectionExtension() {
        final TypeSelectionExtension ext = new TypeSelectionExtension() {
            @Override
            public ISelectionStatusValidator getSelectionValidator() {
                // The validator reads the fields when it validates, so it sees the values from the
                // latest open.
                return getValidator(ChooseTypeDialogCreationStrategy.this._requiredInterfaces);
            }

            private ISelectionStatusValidator getValidator(
                    final List<String> requiredInterfaces) {
                return new ISelectionStatusValidator() {

                    public IStatus validate(final Object[] selection) {
                        // Only the first selected element is checked.
                        final IType type = (IType) selection[0];

                        if (type == null) {
                            return Status.CANCEL_STATUS;
                        }

                        // Without a checker any non-null type passes. With one, a rejected fully
                        // qualified name yields an error whose message is followed by the
                        // interface names, or by nothing.
                        if (ChooseTypeDialogCreationStrategy.this._validValues != null) {
                            if (!ChooseTypeDialogCreationStrategy.this._validValues
                                    .isValidValue(type.getFullyQualifiedName())) {
                                return new Status(IStatus.ERROR,
                                        "oracle.eclipse.tools.xml.edit.ui", //$NON-NLS-1$
                                        Messages.ChooseTypeDialogCreationStrategy_validationMsg
                                                + (getInterfaceNames() != null ? getInterfaceNames() : "") //$NON-NLS-1$
                                                );
                            }
                        }

                        return Status.OK_STATUS;
                    }

                };
            }

        };

        return ext;
    }

    private String getStartFilterValue() {
        // The model value is cast to String, so it must hold a string or null; null gives an empty
        // start filter.
        String filterValue = (String) this._userModel.getValue();
        if (filterValue == null) {
            filterValue = ""; //$NON-NLS-1$
        }
        return filterValue;
    }

    /**
     * Returns one search style when required interfaces are present and another otherwise.
     */
    private int getSearchStyle() {
        // For example, ["java.io.Serializable"] limits the search to classes; a null or empty list
        // allows classes and interfaces.
        if (this._requiredInterfaces != null
                && this._requiredInterfaces.size() > 0) {
            return IJavaElementSearchConstants.CONSIDER_CLASSES;
        }

        return IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES;
    }

    private IJavaSearchScope getSearchScope() {
        // Searches only the single Java project that contains the document's file.
        return SearchEngine
                .createJavaSearchScope(new IJavaElement[] { getJavaProject() });
    }

    private IJavaElement getJavaProject() {
        return JavaCore.create(this._doc.getFile().getProject());
    }

    private void computeRequirements() {
        // Cleared first, so requirements from an earlier element never carry over when no metadata
        // is found.
        this._validValues = null;
        this._requiredInterfaces = null;
        final EMFMDAdapter adapter = new EMFMDAdapter();
        // The observed object must be an EObject and the value type its structural feature;
        // together they select the tag and attribute entities.
        final EClass eClass = ((EObject) this._userModel.getObserved()).eClass();
        final EStructuralFeature feature = (EStructuralFeature) this._userModel
                .getValueType();
        final Entity tagEntity = adapter.getTagEntity(this._doc.getFile(),
                eClass);
        // Without a tag entity or an attribute entity, no requirements are set.
        if (tagEntity != null) {
            final Entity attrEntity = adapter.getTagEntity(this._doc.getFile(),
                    eClass, feature);
            if (attrEntity != null) {
                final IMetaDataDomainContext mdContext = MetaDataQueryContextFactory
                        .getInstance().createTaglibDomainModelContext(
                                this._doc.getFile());
                final IMetaDataQuery query = MetaDataQueryFactory.getInstance()
                        .createQuery(mdContext);
                final Trait runtimevalueType = query.getQueryHelper().getTrait(
                        attrEntity, RUNTIME_VALUE_TYPE);
                // Requirements apply only when the runtime type trait names the Java class type.
                if (runtimevalueType != null
                        && TraitValueHelper.getValueAsString(runtimevalueType)
                                .equals(JAVACLASS_TYPE)) {
                    final List<IMetaDataEnabledFeature> features = MetaDataEnabledProcessingFactory
                            .getInstance()
                            .getAttributeValueRuntimeTypeFeatureProcessors(
                                    IValidValues.class,
                                    getStructuredDocContext(),
                                    getUri(attrEntity),
                                    tagEntity.getId(),
                                    attrEntity.getId());

                    // Only the first processor returned is used as the valid-values checker.
                    if (features.size() > 0) {
                        this._validValues = (IValidValues) features.get(0);
                    }

                    final Trait requiredInterfacesTrait = query.getQueryHelper()
                            .getTrait(attrEntity, REQUIRED_INTERFACES);
                    // Required interfaces come from their own trait and are set even when no
                    // checker was found.
                    if (requiredInterfacesTrait != null) {
                        this._requiredInterfaces = TraitValueHelper
                                .getValueAsListOfStrings(requiredInterfacesTrait);
                    }

                }
            }
        }
    }

    private String getUri(final Entity entity) {
        // The id of the entity's metadata model is passed as the URI argument.
        return entity.getModel().getId();
    }

    private IStructuredDocumentContext getStructuredDocContext() {
        final org.eclipse.jface.text.IDocument jfaceDoc = this._doc
                .getAdapter(org.eclipse.jface.text.IDocument.class);
        // The context is taken at offset 0 of the JFace document that the editing document adapts
        // to.
        return IStructuredDocumentContextFactory.INSTANCE.getContext(jfaceDoc,
                0);
    }
}
