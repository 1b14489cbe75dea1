/*
 * Builds a dialog editor in which the user types a name for a new method on a bean and gets back a
 * method reference shaped by the first accepted signature. getAdvisor checks its arguments and
 * creates one MethodNameValidatorConverter, which it hands to the selection mediator as both the
 * validator and the converter. The text field's text becomes the selection state model. On each
 * update, validate checks the name and stores a freshly built reference, and convert then returns
 * that stored reference. Because convert depends on that stored state, validate must run before
 * convert for the same value.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.MethodReferenceFactory;
import oracle.eclipse.tools.application.common.services.variables.MethodReferenceObservableValue;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ReadOnlyMessageObservable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jst.jsf.common.util.TypeUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The creation advisor which configures the custom editor to allow typing a new
 * backing bean method.
 */
public class NewMethodCustomEditorAdvisor extends
	AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> {

    /**
     * Only the first element is read, to render the signature line, so this list must be non-empty
     * before the editing area is created.
     */
    protected List<MethodReference> _acceptedSignatures;
    /**
     * Bean taken from the user model when the advisor is built.
     */
    protected ValueReference _bean;

    /**
     * The raw signatures are JDT signature strings; only the first one determines the return and
     * parameter types of the new method.
     */
    public static NewMethodCustomEditorAdvisor getAdvisor(DataBindingContext dataBindingContext,
	    Project project, List<String> originalAcceptedSignatures, List<MethodReference> acceptedSignatures,
	    BeanMethodObservableValue userModel) {
	// Fails with an assertion error on a null or empty list, because the validator reads element 0
	// unconditionally.
	Assert.isTrue(originalAcceptedSignatures != null && originalAcceptedSignatures.size() > 0,
		Messages.NewMethodAdvisor_AcceptedSigsEmptyError);
	Assert.isNotNull(userModel);
	// The bean is needed both for the prompt's type name and for the validator's list of existing
	// methods.
	Assert.isNotNull(userModel.getBean());

	// The same instance is passed twice because convert returns the reference that validate built;
	// two separate instances would return null.
	MethodNameValidatorConverter vc = new MethodNameValidatorConverter(originalAcceptedSignatures, project,
		userModel.getBean());
	return new NewMethodCustomEditorAdvisor(dataBindingContext, project, originalAcceptedSignatures,
		acceptedSignatures, userModel, vc, vc);
    }

    /**
     * Construct an advisor containing widget-managed data and model bindings
     * 
     * @param dataBindingContext
     *            the {@link DataBindingContext} with which to add databindings
     *            for this editor.
     * @param userModel
     *            user model to model user data entered into this editor
     * @param selectionValidator
     *            selection validator used to validate entered methods (not null)
     */
    public NewMethodCustomEditorAdvisor(DataBindingContext dataBindingContext, Project project,
	    List<String> originalAcceptedSignatures, List<MethodReference> acceptedSignatures,
	    BeanMethodObservableValue userModel, IValidator selectionValidator, IConverter selectionConverter) {
	// The prompt is bound with the bean type's display name, resolved under the null model
	// context. The user, intermediate and selection mediators are then handed to the base advisor
	// in that order.
	super(dataBindingContext, Messages.NewMethodDialog_Title, new ReadOnlyMessageObservable(Messages.bind(
		Messages.NewMethodDialog_Prompt, userModel.getBean().getType(
			DataType.NullModelContext.getInstance()).getDisplayName(false))), new UserDataMediator(
		userModel), new IntermediateDataMediator(), new SelectionDataMediator(selectionValidator,
		selectionConverter));
	_acceptedSignatures = acceptedSignatures;
	_bean = userModel.getBean();
    }

    /**
     * Lays out a two-column grid with the name label and text field on the first row and the
     * signature caption and its value on the second.
     */
    @Override
    protected Control doCreateEditingArea(Composite parent) {
	Composite editingArea = new Composite(parent, SWT.NONE);
	GridData gd = new GridData();
	gd.grabExcessHorizontalSpace = true;
	gd.horizontalAlignment = GridData.FILL;
	// Keeps the area at least 465 pixels wide so the signature line has room before it wraps.
	gd.minimumWidth = 465;
	editingArea.setLayoutData(gd);

	GridLayout layout = new GridLayout(2, false);
	editingArea.setLayout(layout);

	Label label = new Label(editingArea, SWT.WRAP | SWT.HORIZONTAL);
	label.setText(Messages.NewMethodDialog_MethodNameLabel + ':');
	GridData gd1 = new GridData();
	gd1.horizontalAlignment = GridData.BEGINNING;
	label.setLayoutData(gd1);

	Text text = new Text(editingArea, SWT.SINGLE | SWT.BORDER);
	GridData gd2 = new GridData();
	gd2.horizontalAlignment = GridData.FILL;
	gd2.grabExcessHorizontalSpace = true;
	text.setLayoutData(gd2);

	Label sigLabel = new Label(editingArea, SWT.WRAP | SWT.HORIZONTAL);
	sigLabel.setText(Messages.NewMethodDialog_SignatureLabel + ':');
	GridData gd3 = new GridData();
	gd3.horizontalAlignment = GridData.BEGINNING;
	sigLabel.setLayoutData(gd3);

	Label sigValueLabel = new Label(editingArea, SWT.WRAP | SWT.HORIZONTAL);
	// The first accepted signature's label is used as a message pattern, and the "unspecified"
	// text fills its placeholder. Nothing shown here updates it as the user types.
	sigValueLabel.setText(Messages.bind(_acceptedSignatures.get(0).getLabel(),
		Messages.NewMethodDialog_MethodNameUnspecified));
	GridData sigGD = new GridData();
	sigGD.horizontalAlignment = GridData.FILL;
	sigGD.grabExcessHorizontalSpace = true;
	sigValueLabel.setLayoutData(sigGD);

	// The init state is set before the text is bound as the selection state model; this matches
	// the order the dialog variant uses when it creates its tree.
	setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
	// Observing on SWT.Modify pushes every keystroke into the selection model, so validation
	// reruns on each edit.
	getSelectionModel().setStateModel(SWTObservables.observeText(text, SWT.Modify));
	return editingArea;
    }

    /**
     * Wraps the caller's model with a never-update policy in both directions, so this binding
     * never copies values automatically.
     */
    private static final class UserDataMediator extends
	    DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

	public UserDataMediator(IObservableValue userModel) {
	    super(userModel, //
		    new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), //
		    new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
	}
    }

    /**
     * Starts from an empty method reference value. One direction never updates, and the other
     * updates only when requested.
     */
    private static final class IntermediateDataMediator extends
	    DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

	public IntermediateDataMediator() {
	    super(new MethodReferenceObservableValue(null), new UpdateValueStrategy(
		    UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy(
		    UpdateValueStrategy.POLICY_ON_REQUEST));
	}
    }

    /**
     * A mediator for the final method managed data
     */
    public static class SelectionDataMediator extends
	    DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy> {
	/**
	 * Runs on each value read from the text field. A non-OK status stops conversion.
	 */
	private final IValidator _validator;
	private final IConverter _converter;

	/**
	 * One direction never updates, and the other updates on every change, which makes typing drive
	 * the deferred result.
	 */
	public SelectionDataMediator(IValidator validator, IConverter converter) {
	    super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy(
		    UpdateValueStrategy.POLICY_UPDATE));
	    _validator = validator;
	    _converter = converter;
	}

	/**
	 * Registered as an after-get validator, so it sees the raw typed string before the converter
	 * runs.
	 */
	@Override
	protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators() {
	    return Collections.singletonList(new AbstractValueBindingMediator.ValidatorDescriptor(_validator,
		    AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
	}

	/**
	 * The returned converter hands back the reference built during validation, not a conversion of
	 * its input.
	 */
	@Override
	protected IConverter getTargetUpdateConverter() {
	    return _converter;
	}
    }

    /**
     * A validator which validates the method name and also converts it to the
     * method reference created during validation.
     */
    public static class MethodNameValidatorConverter implements IValidator, IConverter {
	/**
	 * Builds the candidate reference each time a syntactically valid name is seen.
	 */
	private final MethodReferenceFactory _factory = new MethodReferenceFactory();
	/**
	 * Fully qualified return and parameter types come from the first accepted signature and are
	 * fixed for the life of this object.
	 */
	private final String _returnType;
	private final String[] _paramTypes;
	private final Project _project;
	private final ValueReference _bean;
	private final List<MethodReference> _methodReferences;
	/**
	 * Replaced only when a name passes the syntax checks; an earlier failure leaves the previous
	 * value in place.
	 */
	private MethodReference _methodReference;

	/**
	 * Reads element 0 only; any further accepted signatures are ignored here.
	 */
	public MethodNameValidatorConverter(List<String> acceptedSignatures, Project project,
		ValueReference bean) {

	    String signature = acceptedSignatures.get(0);

	    // Signature.getReturnType extracts the return part of the signature string, which TypeUtil
	    // then turns into a fully qualified name.
	    this._returnType = TypeUtil.getFullyQualifiedName(Signature.getReturnType(signature));
	    String[] paramTypes = Signature.getParameterTypes(signature);
	    // Rewrites the array from Signature.getParameterTypes in place, so index i keeps the order
	    // of the signature's parameters.
	    for (int i = 0; i < paramTypes.length; i++) {
		paramTypes[i] = TypeUtil.getFullyQualifiedName(paramTypes[i]);
	    }
	    this._paramTypes = paramTypes;
	    this._project = project;
	    this._bean = bean;
	    // Read once here and reused for every duplicate check.
	    this._methodReferences = bean.getMethodReferences();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.databinding.validation.IValidator#validate(java.lang
	 * .Object)
	 */
	@Override
	public IStatus validate(Object value) {
	    // The value is expected to be the text field's String; any other type fails the cast.
	    String methodName = (String) value;
	    if (methodName != null) {
		// Trimming lets "  save " pass as "save", and the trimmed name is the one used to build
		// the reference.
		methodName = methodName.trim();
	    }
	    // A null, empty or all-blank entry is rejected before any character is inspected.
	    if (methodName == null || methodName.length() == 0) {
		return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
			Messages.NewMethodDialog_EmptyMethodNameError);
	    }
	    // Keywords are rejected before the character checks, so "class" gets the keyword message
	    // rather than passing as a valid identifier.
	    if (JavaUtil.isKeyword(methodName)) {
		return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
			Messages.NewMethodDialog_KeywordMethodNameError);
	    }
	    // Catches a leading digit or symbol, for example "1save".
	    if (!Character.isJavaIdentifierStart(methodName.charAt(0))) {
		return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
		Messages.NewMethodDialog_BadBeginCharMethodNameError);
	    }
	    // Whitespace is tested before identifier-part, so "my method" gets the whitespace message
	    // at index 2 and not the generic bad-character one.
	    for (int i = 0; i < methodName.length(); i++) {
		if (Character.isWhitespace(methodName.charAt(i))) {
		    return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
			    Messages.NewMethodDialog_WhiteSpaceMethodNameError);
		}
		// The offending character is bound into the message, so for "get-name" the error names
		// '-'.
		if (!Character.isJavaIdentifierPart(methodName.charAt(i))) {
		    return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
			    Messages.bind(Messages.NewMethodDialog_BadCharMethodNameError, methodName
				    .charAt(i)));
		}
	    }
	    // The reference is built only after every syntax check passes, so the factory never sees
	    // an invalid name.
	    createMethodReference(methodName);
	    // A name that matches an existing method with the same shape is rejected, but the
	    // reference just built stays stored.
	    if (isDuplicateMethod()) {
		return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
			Messages.NewMethodDialog_ExistingMethodNameError);
	    }
	    return Status.OK_STATUS;
	}

	private void createMethodReference(String methodName) {
	    this._methodReference = _factory.createMethodReference(_bean, _project, methodName,
		    _returnType, _paramTypes);
	}

	/**
	 * @return true if there's already a method defined with the same
	 *         signature, else false
	 */
	public boolean isDuplicateMethod() {
	    // Null before any name has passed the syntax checks, in which case there is nothing to
	    // compare.
	    if (_methodReference == null)
		return false;

	    // Returns on the first existing reference that matches; an empty list yields false.
	    for (MethodReference existingMethodRef : _methodReferences) {
		if (existingMethodRef.matches(_methodReference))
		    return true;
	    }
	    return false;
	}

	/**
	 * Return the method reference.
	 * @param fromObject an object
	 * @return the already calculated method reference
	 * @see org.eclipse.core.databinding.conversion.IConverter#convert(java.lang.Object)
	 */
	@Override
	public Object convert(Object fromObject) {
	    // The input is ignored; the result is whatever the most recent validate stored.
	    return _methodReference;
	}

	@Override
	public Object getFromType() {
	    // Declares String input, the text field's value type.
	    return String.class;
	}

	@Override
	public Object getToType() {
	    // Declares MethodReference output, matching the intermediate model's value.
	    return MethodReference.class;
	}

    }

}
