package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.StringToMethodReferenceConverter;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.MethodElBindingContextFactoryReader;
import oracle.eclipse.tools.xml.edit.ui.util.MethodExprUtil;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * DialogCreationStrategy for invoking a dialog which prompts the user to
 * select a backing-bean method to bind a UI component attribute to. It also
 * supports a feature which allows the creation of backing-bean methods from
 * properties editor
 */
@SuppressWarnings("restriction")
public class MethodExprBuilderDialogCreationStrategy extends AbstractBindDialogCreationStrategy {

    private static final String TOOL_TIP_TEXT = Messages.BindToADynamicValue;

    private EObject _eObject;
    private EStructuralFeature _eFeature;
    private IObservableValue _modelValue;
    /**
     * Required: the constructor dereferences it at once.
     */
    private IDocument _baseDoc; //mandatory
    private Project _project;
    private List<String> _acceptedSignatures; //signatures of methods
    private List<MethodReference> _acceptedMethods; //MethodReferences for converting to EL
    private String _attributeName;
    private ExpressionBuilderDialogUtil.MethodCreationData _data;

    /**
     * Creates a MethodExprBuilderDialogCreationStrategy.
     * @param eObject EObject of the UI component 
     * @param eFeature EStructuralFeature of the UI component's managed bean backing field 
     * @param modelValue model value of the binding
     * @param validator 
     * @param baseDoc base document
     * @param binaryMethodSignatures list of binary method signatures
     * @param attributeName
     * @param userMethodBodyTemplateId
     * @param defaultMethodBodyTemplateId
     */
    public MethodExprBuilderDialogCreationStrategy(EObject eObject, EStructuralFeature eFeature,
        IObservableValue modelValue, IValidator validator, IDocument baseDoc, List<String> binaryMethodSignatures,
        String attributeName, String userMethodBodyTemplateId, String defaultMethodBodyTemplateId) {
        _eObject = eObject;
        _eFeature = eFeature;
        _modelValue = modelValue;
        _baseDoc = baseDoc;
        // Null when the base file does not adapt to IDocument; the null project is passed on to
        // the method lookups below.
        _project = getProject(baseDoc.getFile());
        _acceptedSignatures = new ArrayList<String>(binaryMethodSignatures);
        _acceptedMethods = MethodExprUtil.getMethodReferences(binaryMethodSignatures, _project, "{0}");
        _attributeName = attributeName;
        // Method creation data is built only for the first signature, so an empty signature list
        // throws here.
        _data = ExpressionBuilderDialogUtil.createMethodCreationData(_acceptedSignatures.get(0), _project, baseDoc.getFile(), //this is for the first method 
            userMethodBodyTemplateId, defaultMethodBodyTemplateId);
    }

    /**
     * Creates a tool item.
     *  
     * @see oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractDialogCreationStrategy#createToolItem(org.eclipse.swt.widgets.ToolBar, oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter)
     */
    @Override
    public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

    /**
     * Gets the tool item image.
     * 
     * @see oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy#getToolItemImage()
     */
    @Override
    public Image getToolItemImage() {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_DYNAMIC_BINDING);
    }

    /**
     * Gets the tool tip text.
     * 
     * @see oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractBindDialogCreationStrategy#doGetToolTipText()
     */
    @Override
    public String doGetToolTipText() {
        return TOOL_TIP_TEXT;
    }

    /**
     * Gets the base document.
     * 
     * @see oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractBindDialogCreationStrategy#getBaseDocument()
     */
    @Override
    public IDocument getBaseDocument() {
        return _baseDoc;
    }

     /**
     * Gets the dialog.
     * 
     * @see oracle.eclipse.tools.xml.edit.ui.propeditor.AbstractBindDialogCreationStrategy#getDialog(org.eclipse.swt.widgets.Control,
     *      org.eclipse.core.databinding.observable.value.IObservableValue)
     */
    @Override
    protected Dialog getDialog(Control parent, IObservableValue modelObservable) {
        // Without a binding context for this document type no dialog can be built, and the model
        // value is left unchanged.
        IMethodElBindingContext methodElBindingContext =
            MethodElBindingContextFactoryReader.getElBindingContext(_baseDoc.getDocumentType(), _baseDoc, _eObject,
                _eFeature, _acceptedSignatures, null);
        if (methodElBindingContext == null) {
            return null;
        }

        if (modelObservable != null) {
            if (_modelValue != null && _modelValue != modelObservable) {
                //Dispose the previous model value
                _modelValue.dispose();
            }
            _modelValue = modelObservable;
        }

        ExpressionBuilderDialog.InitializationData initData = new ExpressionBuilderDialog.InitializationData();
        initData.setInitialTextValue(getInitialText());

        // The offset of -1 is passed on to DocumentVariableQuery as is.
        VariableQuery varQuery = new DocumentVariableQuery(_baseDoc, -1);
        IConverter converter = new StringToMethodReferenceConverter(varQuery);
        // The expression text is selected on open only when the current text does not resolve to a
        // method reference.
        initData.setSelectExpressionTextOnOpen(converter.convert(getInitialText()) == null);
        initData.setLabelProvider((ILabelProvider) methodElBindingContext.getLabelProvider());
        initData.setTreeContentProvider((ITreeContentProvider) methodElBindingContext.getContentProvider());
        initData.setInput(methodElBindingContext.getModel());
        initData.setElGenerator(new MethodRefWithContextElGenerator(_baseDoc));
        initData.setFilters(methodElBindingContext.getFilters());
        initData.setComparator(methodElBindingContext.getSorter());

        initData.setActionProvider(new ExpressionBuilderDialogUtil.MethodCreatorActionProvider(_baseDoc, _attributeName, parent.getShell(),
            _acceptedMethods, _data));

        ExpressionBuilderDialog dialog =
            new ExpressionBuilderDialogUtil.NewExpressionBuilderDialog(parent.getShell(), initData, _modelValue);
        return dialog;
    }

    // get the initial text and populate the expression dialog
    private String getInitialText() {
        // Assumes the model value holds a String; null becomes an empty string and other text is
        // trimmed.
        String initialText = (String) _modelValue.getValue();
        initialText = initialText != null ? initialText.trim() : "";
        return initialText;
    }

    /**
     * Returns null when the file does not adapt to IDocument.
     */
    private static Project getProject(IFile baseFile) {
        IDocument document = baseFile.getAdapter(IDocument.class);
        return document == null ? null : document.getProject();
    }    
}
