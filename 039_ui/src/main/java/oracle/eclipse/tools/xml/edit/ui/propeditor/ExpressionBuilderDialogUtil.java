/*
 * Supports the expression builder dialog with EL generation, model write-back and creation of new
 * Java methods. The two generators turn a selected tree path that ends in a MethodReference or
 * ValueReference into an EL expression through an ADF deferred script handler.
 * NewExpressionBuilderDialog writes the built expression into an observable model when the user
 * presses OK. MethodCreatorActionProvider offers a new-method action only for a selected value
 * reference whose type can take one. That action opens NewMethodDialog, which validates the typed
 * name and, on OK, creates the method and selects it in the tree. The provider, its action and the
 * dialog all share one MethodCreationData, so the value reference set in getActions is the one
 * that later validation and creation use.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.method.MethodBodyCreator;
import oracle.eclipse.tools.application.common.services.method.MethodCreator;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.MethodReferenceFactory;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jst.jsf.common.util.TypeUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Utilities to manage the lifecycle of the expression builder. 
 */
public class ExpressionBuilderDialogUtil {
    
    /**
     * Plugin id used as the source of every Status built in this class.
     */
    private static final String ID_XMLEDITUI = "oracle.eclipse.tools.xml.edit.ui"; //$NON-NLS-1$
    
    /**
     * Implementation of 
     * {@link oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog.IELGenerator} 
     * that can generate expressions for any object selected in the tree that is a 
     * {@link MethodReference}
     */
    public static class MethodRefElGenerator implements ExpressionBuilderDialog.IELGenerator
    {
        /**
         * @see MethodRefElGenerator
         */
        public MethodRefElGenerator( final IDocument doc )
        {
            super();
            // The handler is created once per generator and bound to the document's file; each
            // generateEL call reuses it.
            _handler = new AdfDeferredElScriptHandler(
                new FilePositionContext(doc.getFile()));
        }

        /**
         * @param objects
         * @return expression for the last object in the selected tree
         *   path if it is a Method reference
         */
        public String generateEL(Object[] objects) 
        {
            // The path needs at least two segments, a root whose simple class name is exactly
            // "VariableGroup", and a MethodReference as its last segment. The root is matched by
            // class name, not by type. For example, [group, bean, method] yields an expression,
            // while a one-segment path or a path with another root yields null.
            if (objects.length > 1 &&
                "VariableGroup".equals(objects[0].getClass().getSimpleName()) && 
                (objects[objects.length-1] instanceof MethodReference)) {
                
                MethodReference methodRef = 
                    (MethodReference) objects[objects.length-1];
                return _handler.computeExpression(methodRef);
            }
            
            // Null means this generator produces no expression for the selection.
            return null;
        }

        IScriptHandler _handler;
    }
    
    /**
     * Implementation of 
     * {@link oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog.IELGenerator} 
     * that can generate expressions for any object selected in the tree that is a 
     * {@link ValueReference}
     */
    public static class ValueRefElGenerator implements ExpressionBuilderDialog.IELGenerator
    {
        /**
         * @see ValueRefElGenerator
         */
        public ValueRefElGenerator( final IDocument doc )
        {
            super();
            _handler = new AdfDeferredElScriptHandler(
                new FilePositionContext(doc.getFile()));
        }

        /**
         * @param objects
         * @return expression for the last object in the selected tree
         *   path if it is a ValueReference
         */
        public String generateEL(Object[] objects) 
        {
            // Same path rule as the method generator, except the last segment must be a
            // ValueReference.
            if (objects.length > 1 &&
                "VariableGroup".equals(objects[0].getClass().getSimpleName()) && 
                (objects[objects.length-1] instanceof ValueReference)) {
                
                ValueReference valRef = (ValueReference) objects[objects.length-1];
                return _handler.computeExpression(valRef);
            }
            
            return null;
        }

        IScriptHandler _handler;
    }
    
    /**
     * Convenience class to manage the creation of EL expressions with
     * the expression builder.  Extends the expression builder to
     * provide the more specific interface where the builder may inject
     * it's expression into the observable model
     */
    public static class NewExpressionBuilderDialog extends
    ExpressionBuilderDialog
    {
        /**
         * Create a new instance of the class
         * @param parentShell
         * @param initData
         * @param modelValue 
         */
        public NewExpressionBuilderDialog(Shell parentShell,
                                          ExpressionBuilderDialog.InitializationData initData,
                                          IObservableValue modelValue)
        {
            super(parentShell, initData);
            // The model is held so that OK can push the expression into it; cancelling never
            // touches it.
            _modelValue = modelValue;
        }

        @Override
        protected void okPressed()
        {
            // The base OK handling runs first. Only then is the built expression read and stored
            // in the model.
            super.okPressed();
            _modelValue.setValue(this.getELExpression());
        }

        private IObservableValue _modelValue;
    }
    
    /**
     * An IActionProvider for the Expression Builder that offers an action
     * to create a new method
     */
    public static class MethodCreatorActionProvider implements ExpressionBuilderDialog.IActionProvider
    {
        /**
         * @param doc
         * @param attributeName
         * @param shell
         * @param acceptedMethods
         * @param data
         */
        public MethodCreatorActionProvider(IDocument doc,
                                      String attributeName,
                                      Shell shell,
                                      List<MethodReference> acceptedMethods,
                                      MethodCreationData data)
        {
            // Context used by canCreateMethod to resolve the selected reference's type against the
            // document's file.
            _context = new FilePositionContext(doc.getFile());
            _data = data;
            // One action instance serves all selections; getActions retargets it before each
            // return.
            _action = new MethodCreatorAction(attributeName, shell, acceptedMethods, data);
            _actions.add(_action);
        }

        @Override
        public List<IAction> getActions(TreePath[] selection,
                                        TreeViewer treeViewer)
        {
            // Only the first selected path is examined, so the selection array must hold at least
            // one path.
            ValueReference ref = getValueReference(selection);
            if (canCreateMethod(ref))
            {
                // The action and the shared data are pointed at the current selection before the
                // action is returned. Without this, run and later name validation would act on a
                // stale value reference.
                _action.setValueReference(ref);
                _action.setTreePath(selection[0]);
                _action.setTreeViewer(treeViewer);
                _data.setValueReference(ref);
                return _actions;
            }
            
            // An empty list means no new-method entry is offered for this selection.
            return Collections.emptyList();
        }

        private ValueReference getValueReference(TreePath[] selection) {
            TreePath path = selection[0];
            Object senderObj = path.getLastSegment();
            // Null when the last segment is not a ValueReference; canCreateMethod rejects null.
            return senderObj instanceof ValueReference ? (ValueReference)senderObj : null;
        }

        /*
         * Can a Method be created?
         * This is only for non-primitive, non-array, non-enumerables
         */
        private boolean canCreateMethod(ValueReference ref)
        {
            if (ref == null)
            {
                return false;
            }
            
            // The type is resolved in the document file's context, not in a null model context.
            DataType dType = ref.getType(_context);
            
            // Returns true only when all of these hold: the type is not primitive, not an array
            // and not enumerable, it is a JDTDataType, and it reports itself updatable. Every
            // other case returns false.
            if (!dType.isPrimitiveType() &&
                    !dType.isArray() &&
                    !dType.isEnumerable())
            {
                if (!(dType instanceof JDTDataType))
                {
                    return false;
                }
                if (!dType.isUpdatable())
                {
                    return false;
                }
                return true;
            }
            
            return false;
        }
        
        private MethodCreatorAction _action;
        private MethodCreationData _data;
        /**
         * Holds only the single shared action; getActions returns this same list instance.
         */
        private List<IAction> _actions = new ArrayList<IAction>();
        private IFilePositionContext _context;
    }
    
    private static class MethodCreatorAction extends Action
    {
        public MethodCreatorAction(String attributeName,
                             Shell shell,
                             List<MethodReference> acceptedMethods,
                             MethodCreationData data)
        {
            // The action label is the message with the attribute name inserted after reformatting
            // by getAttributeNameForMessage.
            super(Messages.bind(Messages.MethodCreatorAction_NewMethod, getAttributeNameForMessage(attributeName)),
                    CommonImages.DESC_BUTTON_ADD);
            _shell = shell;
            _acceptedMethods = acceptedMethods;
            _data = data;
        }
        
        public void setValueReference(ValueReference ref) {
            _valueRef = ref;
        }
        
        public void setTreePath(TreePath path) {
            _treePath = path;
        }
        
        public void setTreeViewer(TreeViewer viewer) {
            _treeViewer = viewer;
        }
        
        @Override
        public void run()
        {
            super.run();
            
            // The dialog gets the value reference and data that the most recent getActions call
            // stored.
            NewMethodDialog dialog = 
                new NewMethodDialog(_shell, _acceptedMethods, _valueRef, _data);
            dialog.open();
            // The tree is updated only when the dialog closes with OK and a method reference was
            // produced. The new method is added as a child of the originally selected path, that
            // level is expanded, and the child is selected and revealed.
            if (dialog.getReturnCode() == Dialog.OK) {
                MethodReference methodRef = dialog.getMethodReference();
                if (methodRef != null) {
                    TreePath path = _treePath.createChildPath(methodRef);
                    _treeViewer.expandToLevel(path, 1);
                    _treeViewer.setSelection(new TreeSelection(path), true);
                }
            }
        }
        
        /*
         * The passed in string could be an attribute name,so we need to do
         * some transformations on the value.
         * For example, id would be turned to Id
         * and buttonType would turned to "Button Type"
         * 
         * @param attributeName
         * @return the attribute name capitalized and split into words
         */
        private static String getAttributeNameForMessage(String attributeName)
        {
            if (attributeName == null)
            {
                // A null attribute name gives an empty label fragment.
                return ""; //$NON-NLS-1$
            }
            
            // Upper-cases the first character and keeps the rest as is; for example
            // "valueChangeListener" becomes "ValueChangeListener".
            String tmpStr = String.format("%s%s", Character.toUpperCase(attributeName.charAt(0)),  //$NON-NLS-1$
                      attributeName.substring(1));
            StringBuilder buf = new StringBuilder();
            
            for (int i = 0; i < tmpStr.length(); i++)
            {
                char ch = tmpStr.charAt(i);
                // A space goes before every upper-case character except the first, so
                // "ValueChangeListener" gives "Value Change Listener" and "showURL" gives "Show U
                // R L".
                if (Character.isUpperCase(ch) && i > 0)
                {
                    buf.append(' ');
                }
                buf.append(ch);
            }
            
            return buf.toString();
        }


        private Shell _shell;
        private ValueReference _valueRef;
        private TreePath _treePath;
        private TreeViewer _treeViewer;
        private List<MethodReference> _acceptedMethods;
        private MethodCreationData _data;
    }
    
    /**
     * Asks for a new method's name and shows the expected signature. The status line and OK button
     * follow MethodCreationData validation.
     */
    static class NewMethodDialog extends SelectionStatusDialog {
        public NewMethodDialog(Shell parent, 
                List<MethodReference> acceptedMethods, 
                ValueReference valueRef,
                MethodCreationData data) {
            super(parent);
            _acceptedMethods = acceptedMethods;
            _valueRef = valueRef;
            _data = data;
            setTitle(Messages.NewMethodDialog_TitledMsg);
            // The message names the value reference's type, resolved with the null model context
            // rather than the file context.
            setMessage(Messages.bind(Messages.NewMethodDialog_CreateMethodMsg,
                    _valueRef.getType(DataType.NullModelContext.getInstance()).getDisplayName(false)));
        }
        
        @Override
        protected Control createDialogArea(Composite parent) 
        {
            Composite dialogComposite = (Composite) super.createDialogArea(parent);
            // The message area is placed above the two-column grid built below, with labels on the
            // left and the fields on the right.
            createMessageArea(dialogComposite);
            
            Composite editingComposite = new Composite(dialogComposite, SWT.NONE);
            GridData gdata = new GridData();
            gdata.grabExcessHorizontalSpace = true;
            gdata.horizontalAlignment = SWT.FILL;
            // Minimum width in pixels for the editing grid.
            gdata.minimumWidth = 465;
            editingComposite.setLayoutData(gdata);
            GridLayout layout = new GridLayout(2, false);
            editingComposite.setLayout(layout);
            
            Label label = new Label(editingComposite, SWT.WRAP | SWT.HORIZONTAL);
            label.setText(Messages.NewMethodDialog_MethodNameLabel + ':');
            GridData labelGData = new GridData();
            labelGData.horizontalAlignment = SWT.BEGINNING;
            label.setLayoutData(labelGData);
            
            _methodNameText = new Text(editingComposite, SWT.BORDER | SWT.SINGLE);
            GridData gdata2 = new GridData();
            gdata2.horizontalAlignment = SWT.FILL;
            gdata2.grabExcessHorizontalSpace = true;
            _methodNameText.setLayoutData(gdata2);
            
            _methodNameText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    // On every edit, the trimmed name is stored in the shared data and validated
                    // immediately. The resulting status drives the status line and whether OK is
                    // enabled.
                    _data.setMethodName(_methodNameText.getText().trim());
                    IStatus status = _data.validateMethodName();
                    if (status.isOK()) {
                        // An OK result is shown through OK_STATUS, whose message is empty, so no
                        // text remains in the status line.
                        updateStatus(OK_STATUS);
                    } else {
                        updateStatus(status);
                    }
                    
                }
            });
            
            Label methodSigLabel = new Label(editingComposite, SWT.WRAP | SWT.HORIZONTAL);
            methodSigLabel.setText(Messages.NewMethodDialog_MethodSignature + ':');
            GridData labelGData2 = new GridData();
            labelGData2.horizontalAlignment = SWT.BEGINNING;
            methodSigLabel.setLayoutData(labelGData2);
            
            Label labelResolvedSig = new Label(editingComposite, SWT.WRAP | SWT.HORIZONTAL);
            // Reads the first accepted method, so the accepted list must not be empty. Its label
            // is used as a message pattern, with the placeholder filled by the generic method-name
            // text.
            String signature = _acceptedMethods.get(0).getLabel();
            labelResolvedSig.setText(Messages.bind(signature, 
                    Messages.NewMethodDialog_MethodName));
            GridData resolvedSigGData = new GridData();
            resolvedSigGData.horizontalAlignment = SWT.FILL;
            resolvedSigGData.grabExcessHorizontalSpace = true;
            labelResolvedSig.setLayoutData(resolvedSigGData);
            
            return dialogComposite;
        }
        
        @Override
        protected void computeResult() 
        {
            // Runs on OK. It stores the name again, builds the method reference, and creates the
            // method in the project file. A failure in createMethod surfaces as a RuntimeException
            // from here.
            _data.setMethodName(_methodNameText.getText().trim());
            _data.createMethodReference();
            _data.createMethod();
            List<MethodReference> list = new ArrayList<MethodReference>(1);
            list.add(_data.getMethodReference());
            setResult(list);
        }
        
        public MethodReference getMethodReference() {
            // Null until computeResult has built the reference; it is null after a cancel unless
            // validation already built one.
            return _data.getMethodReference();
        }
        
        private List<MethodReference> _acceptedMethods;
        MethodCreationData _data;
        private ValueReference _valueRef;
        Text _methodNameText;
        
        /**
         * An OK status with an empty message, used to clear the status line.
         */
        final IStatus OK_STATUS = new Status(IStatus.OK, ID_XMLEDITUI, 0, "", //$NON-NLS-1$
                null);
    }
    
    /*
     * This is in a utility because we need to have the menu and the dialog
     * have a MethodCreationData instance that refers to each other. For example,
     * the dialog will need to call MethodCreationData.validateMethodName to determine
     * if the ok button can be pressed, and the menu will need to know some information
     * about the MethodCreationData so that it can call MethodCreationData.createMethod
     */
    public static MethodCreationData createMethodCreationData(String signature, 
            Project project, 
            IFile file,
            String userSetBody, 
            String defaultBody) {
        // Splits a JDT method signature into its return type and parameter types and converts each
        // to a fully qualified name. For example, "(Ljava.lang.String;)V" yields the return "V"
        // and one parameter "Ljava.lang.String;", and each then goes through TypeUtil.
        String returnType = TypeUtil.getFullyQualifiedName(
                Signature.getReturnType(signature));
        String[] paramTypes = Signature.getParameterTypes(signature);
        for (int i = 0; i < paramTypes.length; i++) {
            // Converts in place within the array that Signature returned.
            paramTypes[i] = TypeUtil.getFullyQualifiedName(paramTypes[i]);
        }
        return new MethodCreationData(returnType, paramTypes, project, 
                file, userSetBody, defaultBody);
    }
    
    /**
     * Shared state between the new-method action and its dialog. The expected call order is
     * setValueReference and setMethodName, then createMethodReference, then createMethod.
     */
    public static class MethodCreationData {

        public MethodCreationData(String returnType, 
                String[] paramTypes,
                Project project,
                IFile file,
                String userSetBody,
                String defaultBody) {
            // Return type, parameter types, project and file must not be null. Either body
            // template id may be null.
            Assert.isNotNull(returnType);
            _returnType = returnType;
            Assert.isNotNull(paramTypes);
            _paramTypes = paramTypes;
            Assert.isNotNull(project);
            _project = project;
            Assert.isNotNull(file);
            _file = file;
            _userMethodBody = userSetBody;
            _defaultMethodBody = defaultBody;
        }
        
        public void setMethodName(String methodName) {
            // Null becomes the empty string, so validation then reports an empty name.
            _methodName = methodName == null ? "" : methodName.trim(); //$NON-NLS-1$
        }
        
        /**
         * Requires setMethodName to have been called first. Checks run in this order: empty,
         * keyword, bad first character, whitespace, illegal character, and an existing matching
         * method. The first failure is returned.
         */
        public IStatus validateMethodName() {
            if (_methodName.length() == 0) {
                return new Status(IStatus.ERROR, 
                        ID_XMLEDITUI,
                        Messages.MethodCreationData_EmptyMethodName);
            }
            
            if (JavaUtil.isKeyword(_methodName)) {
                return new Status(IStatus.ERROR, 
                        ID_XMLEDITUI,
                        Messages.MethodCreationData_MethodKeyword);
            }
            
            // A name such as "1abc" stops here.
            if (!Character.isJavaIdentifierStart(_methodName.charAt(0))) {
                return new Status(IStatus.ERROR, 
                        ID_XMLEDITUI,
                        Messages.MethodCreationData_MethodBadBeginChar);
            }
            
            // Whitespace is tested before legal characters at each index, so "do it" reports
            // whitespace rather than an illegal character.
            for (int i = 0; i < _methodName.length(); i++) {
                if (Character.isWhitespace(_methodName.charAt(i))) {
                    return new Status(IStatus.ERROR, 
                            ID_XMLEDITUI,
                            Messages.MethodCreationData_MethodWhiteSpace);
                }
                // Index 0 was already checked with the stricter identifier-start test.
                if (i > 0) {
                    if (!Character.isJavaIdentifierPart(_methodName.charAt(i))) {
                        return new Status(IStatus.ERROR, 
                                ID_XMLEDITUI,
                                Messages.bind(Messages.MethodCreationData_MethodIllegalChar, _methodName.charAt(i)));
                    }
                }
            }
            
            // When a value reference is set, this also rebuilds _methodRef from the current name
            // as a side effect.
            IStatus status = validateMethodExists();
            if (status != null) { // Then the method matches an existing method signature
                return status;
            }

            return Status.OK_STATUS;
        }
        
        /*
         * @return IStatus if the method already exists, null if the method does not already exist
         */
        private IStatus validateMethodExists() {
            // With no value reference, the duplicate check is skipped and validation can still
            // pass.
            if (_valueRef == null || _methodName == null) {
                return null;
            }
            
            // See if any methods match the new method
            createMethodReference();
            // Any existing method on the value reference that matches the candidate makes the name
            // an error.
            for (MethodReference methodRef : _valueRef.getMethodReferences()) {
                if (methodRef.matches(_methodRef)) {
                    return new Status(IStatus.ERROR, ID_XMLEDITUI,
                            Messages.MethodCreationData_MethodExists);
                }
            }
            return null;
        }
        
        public void setValueReference(ValueReference ref) {
            _valueRef = ref;
        }

        private void validateCreateMethodReference() {
            if (_valueRef == null) {
                throw new IllegalStateException("Need a value reference!"); //$NON-NLS-1$
            }
            
            if (_methodName == null) {
                throw new IllegalStateException("Need a method name!"); //$NON-NLS-1$
            }
        }
        
        public void createMethodReference() {
            validateCreateMethodReference();
            
            // Replaces any earlier reference, so the last name passed in wins.
            _methodRef = _factory.createMethodReference(_valueRef, _project, _methodName, _returnType, _paramTypes);
        }
        
        public MethodReference getMethodReference() {
            return _methodRef;
        }

        public void createMethod() {
            // createMethodReference must have run first; otherwise this throws
            // IllegalStateException.
            validateCreateMethod();
            
            final String id = getMethodBodyTemplateId();
            // A null template id leads to a null body being passed to the method creator.
            final String methodBody = id == null ? null : _methodBodyCreator.getMethodBody(id);
            try {
                _methodCreator.createMethod(_methodRef, methodBody, _project, _file);
            } catch (Exception e) {
                // Every failure is rethrown unchecked, with the original exception kept as its
                // cause.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        
        private void validateCreateMethod() {
            if (_methodRef == null) {
                throw new IllegalStateException("Need a method reference!"); //$NON-NLS-1$
            }
        }
        
        private String getMethodBodyTemplateId() {
            // The user's template is preferred over the default, and each is used only if the body
            // creator knows it. When neither is known, the result is null.
            if (_userMethodBody != null && _methodBodyCreator.doesTemplateExist(_userMethodBody)) {
                return _userMethodBody;
            }
            if (_defaultMethodBody != null && _methodBodyCreator.doesTemplateExist(_defaultMethodBody)) {
                return _defaultMethodBody;
            }
            return null;
        }
        
        private final MethodReferenceFactory _factory = new MethodReferenceFactory();
        private final MethodBodyCreator _methodBodyCreator = MethodBodyCreator.getInstance();
        private final MethodCreator _methodCreator = new MethodCreator();
        private String _methodName;
        private final String _returnType;
        private final String[] _paramTypes;
        private final IFile _file;
        private final Project _project;
        
        private ValueReference _valueRef;
        private MethodReference _methodRef;
        private final String _userMethodBody;
        private final String _defaultMethodBody;
    }
}
