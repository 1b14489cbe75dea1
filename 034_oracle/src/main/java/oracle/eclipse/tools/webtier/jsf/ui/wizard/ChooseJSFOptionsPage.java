/*
 * Builds a wizard page of up to three check boxes that decide whether a dropped JSF tag also gets
 * a header, a footer and validation messages, plus a style class field for the messages. The
 * Option passed for each choice decides whether its widgets exist and whether they start checked.
 * createControl builds the widgets and then calls bindControls, which keeps each choice in a
 * WritableValue and keeps the style class in an attribute of an EMF messages object. The getters
 * read those values and fall back to false or an empty string for choices that were never
 * available.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.webtier.jsf.model.html.MessagesType;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractFieldsCreatingTagDropWizardAdvisor.Option;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page for choosing what default sub-tags should be created as part of a
 * drop.
 */
public class ChooseJSFOptionsPage extends AbstractTagDropWizardPage {

	/**
	 * Holds the header choice as a Boolean; stays null when the header option is unavailable,
	 * which makes getGenerateHeaderOption answer false.
	 */
	private WritableValue _headerObservable;

	private WritableValue _validationObservable;

	private WritableValue _footerObservable;

	/**
	 * Observes the style class attribute of _styleEObject, so the text typed in the editor ends up
	 * in the EMF object and is read back from there.
	 */
	private IObservableValue _validationStyleClassObservable;

	private Button _headerButton;

	private Button _footerButton;

	private Composite _validationComposite;

	private Button _validationButton;

	/**
	 * Option values: unavailable means no widget and no binding are made, availableAndSelected
	 * makes the check box start checked, and any other value starts it unchecked.
	 */
	private Option _validation;

	private Option _header;

	private Option _footer;

	/**
	 * Bindings are kept so doDispose can release them; each stays null when its option is
	 * unavailable, and the style bindings also stay null without a property editor.
	 */
	private Binding _headerButtonBinding;

	private Binding _footerButtonBinding;

	private Binding _validationButtonBinding;

	private Binding _validationStyleTextBinding;

	private Binding _validationCompositeBinding;

	private Binding _styleFieldBinding;

	/**
	 * Model object whose style class attribute backs the style class editor; created only when
	 * validation is available.
	 */
	private MessagesType _styleEObject;

	private EStructuralFeature _styleAttr;

	private PropertyEditor _styleClassEditor;

	/**
	 * @param header
	 * @param footer
	 * @param validation
	 */
	public ChooseJSFOptionsPage(AbstractTagDropWizardAdvisor advisor,
			Option header, Option footer, Option validation) {
		// Registers the page under the name chooseOptions.
		super("chooseOptions", advisor); //$NON-NLS-1$
		_header = header;
		_footer = footer;
		_validation = validation;
	}

	public void createControl(Composite parent) {

		Composite c = getWizardAdvisor().getWidgetAdapter().createComposite(
				parent, SWT.NONE);

		GridLayoutFactory.swtDefaults().margins(14, 14).applyTo(c);
		GridDataFactory.swtDefaults().align(SWT.FILL, SWT.FILL).grab(true, true)
				.applyTo(c);

		// Shared layout for the three check boxes: each is indented 20 pixels and takes spare
		// horizontal space.
		final GridDataFactory gdf = GridDataFactory.swtDefaults().indent(20, 0)
				.grab(true, false);

		if (_header != Option.unavailable) {
			_headerButton = getWizardAdvisor().getWidgetAdapter().createButton(
					c, Messages.ChooseJSFOptionsPage_headerLabel, SWT.CHECK);
			gdf.applyTo(_headerButton);
		}

		if (_footer != Option.unavailable) {
			_footerButton = getWizardAdvisor().getWidgetAdapter().createButton(
					c, Messages.ChooseJSFOptionsPage_footerLabel, SWT.CHECK);
			gdf.applyTo(_footerButton);
		}

		if (_validation != Option.unavailable) {
			_validationButton = getWizardAdvisor().getWidgetAdapter()
					.createButton(c,
							Messages.ChooseJSFOptionsPage_valiadtionMsgLabel,
							SWT.CHECK);
			gdf.applyTo(_validationButton);

			_validationComposite = getWizardAdvisor().getWidgetAdapter()
					.createComposite(c, SWT.NONE);

			GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(2).applyTo(
					_validationComposite);
			GridDataFactory.swtDefaults().align(SWT.FILL, SWT.BEGINNING).grab(
					true, true).applyTo(_validationComposite);
			// The composite holding the style class label and editor starts disabled; the binding
			// made in bindControls later enables it whenever the validation box is checked.
			_validationComposite.setEnabled(false);

			Label lblStyleClass = getWizardAdvisor().getWidgetAdapter()
					.createLabel(_validationComposite,
							Messages.ChooseJSFOptionsPage_styleClassLabel,
							SWT.NONE);
			GridDataFactory.swtDefaults().indent(30, 0).applyTo(lblStyleClass);

			// The editor needs both the model object and its style class feature to find a
			// property descriptor; when no descriptor is found, no editor is made and the style
			// class bindings are skipped.
			_styleEObject = getEObjectForStyleClass();
			_styleAttr = getEStructuralFeatureForStyleClass(_styleEObject);

			IFormsPropertyDescriptor descriptor = getFormsPropertyDescriptor(
					_styleEObject, _styleAttr, ADAPTER_FACTORY);
			if (descriptor != null) {
				_styleClassEditor = descriptor
						.createFormsPropertyEditor(_validationComposite);

				GridDataFactory.fillDefaults().grab(true, false).applyTo(
						_styleClassEditor.getControl());
				// Only the editor's binding control is disabled here; its enabled state then
				// follows the validation box through _styleFieldBinding.
				_styleClassEditor.getBindingControl().setEnabled(false);
			}
		}

		// Binding must follow widget creation, since bindControls observes the buttons and
		// composite made above.
		bindControls();

		setControl(c);
	}

	private MessagesType getEObjectForStyleClass() {
		// The unbound messages object built from the JSF html namespace only supplies its EClass;
		// the wizard then creates the model object that is returned.
		MessagesType msgsType = (MessagesType) getEStoreFactory()
				.createUnboundEObject(
						"http://java.sun.com/jsf/html", //$NON-NLS-1$
						"messages"); //$NON-NLS-1$
		return (MessagesType) getWizardAdvisor().getWizard()
				.createEObjectModel(msgsType.eClass());
	}

	private EStructuralFeature getEStructuralFeatureForStyleClass(
			MessagesType msgsTag) {
		// feature id of the styleClass attribute of the messages tag
		return msgsTag.eClass().getEStructuralFeature(16);
	}

	/**
	 * Binds the widgets to the model represented by the wizard advisor.
	 */
	@Override
	protected void bindControls() {

		if (_header != Option.unavailable) {
			// Target-to-model updates use the default policy, so clicking the box writes straight
			// into the observable; model-to-target runs only on request, and the single request
			// right after seeds the box. Example: availableAndSelected makes the observable true,
			// and updateModelToTarget then checks the box.
			_headerObservable = new WritableValue(
					_header == Option.availableAndSelected, Boolean.class);
			_headerButtonBinding = getDataBindingContext().bindValue(
					SWTObservables.observeSelection(_headerButton),
					_headerObservable, null,
					new UpdateValueStrategy(
							UpdateValueStrategy.POLICY_ON_REQUEST));
			_headerButtonBinding.updateModelToTarget();
		}

		if (_footer != Option.unavailable) {
			_footerObservable = new WritableValue(
					_footer == Option.availableAndSelected, Boolean.class);
			_footerButtonBinding = getDataBindingContext().bindValue(
					SWTObservables.observeSelection(_footerButton),
					_footerObservable, null,
					new UpdateValueStrategy(
							UpdateValueStrategy.POLICY_ON_REQUEST));
			_footerButtonBinding.updateModelToTarget();
		}

		if (_validation != Option.unavailable) {
			_validationObservable = new WritableValue(
					_validation == Option.availableAndSelected, Boolean.class);
			_validationButtonBinding = getDataBindingContext().bindValue(
					SWTObservables.observeSelection(_validationButton),
					_validationObservable, null,
					new UpdateValueStrategy(
							UpdateValueStrategy.POLICY_ON_REQUEST));

			_validationStyleClassObservable = EMFObservables.observeValue(
					_styleEObject, _styleAttr);

			if (_styleClassEditor != null) {
				// Keeps the style class attribute and the editor's value in step, with the editor
				// side observed on each Modify event.
				_validationStyleTextBinding = getDataBindingContext().bindValue(
						_validationStyleClassObservable,
						_styleClassEditor.getObservableValue(SWT.Modify));
			}

			// Ties the composite's enabled state to the validation box, so the style class field
			// is usable only while validation messages are wanted.
			_validationCompositeBinding = getDataBindingContext().bindValue(
					SWTObservables.observeSelection(_validationButton),
					SWTObservables.observeEnabled(_validationComposite));

			if (_styleClassEditor != null) {
				_styleFieldBinding = getDataBindingContext().bindValue(
						SWTObservables.observeSelection(_validationButton),
						SWTObservables.observeEnabled(_styleClassEditor
								.getBindingControl()));
			}

			// Order matters: the box is first set from the initial option, and then its selection
			// is pushed into the composite and editor enabled states. Setting the box in code
			// raises no SWT selection event, so without these explicit pushes both would stay
			// disabled even when validation starts selected.
			_validationButtonBinding.updateModelToTarget();
			_validationCompositeBinding.updateTargetToModel();

			if (_styleFieldBinding != null) {
				_styleFieldBinding.updateTargetToModel();
			}
		}
	}

	@Override
	protected void doDispose() {
		// Only bindings are released here; each null check covers a binding that was never
		// created.
		if (_headerButtonBinding != null) {
			_headerButtonBinding.dispose();
		}

		if (_footerButtonBinding != null) {
			_footerButtonBinding.dispose();
		}

		if (_validationButtonBinding != null) {
			_validationButtonBinding.dispose();
		}

		if (_validationStyleTextBinding != null) {
			_validationStyleTextBinding.dispose();
		}

		if (_validationCompositeBinding != null) {
			_validationCompositeBinding.dispose();
		}

		if (_styleFieldBinding != null) {
			_styleFieldBinding.dispose();
		}
	}

	protected String getWizardPageTitle() {
		return Messages.ChooseJSFOptionsPage_title;
	}

	protected String getWizardPageDescription() {
		return Messages.ChooseJSFOptionsPage_description;
	}

	/**
	 * Gets the value of the header option.
	 * 
	 * @return true if the header option is selected, false otherwise.
	 */
	public boolean getGenerateHeaderOption() {
		// Null when the header option is unavailable or the controls were never bound, giving
		// false.
		if (_headerObservable != null) {
			return (Boolean) _headerObservable.getValue();
		}

		return false;
	}

	/**
	 * Gets the value of the footer option.
	 * 
	 * @return true if the footer option is selected, false otherwise.
	 */
	public boolean getGenerateFooterOption() {
		if (_footerObservable != null) {
			return (Boolean) _footerObservable.getValue();
		}

		return false;
	}

	/**
	 * Gets the value of the validation option.
	 * 
	 * @return true if the validation option is selected, false otherwise.
	 */
	public boolean getGenerateValidationOption() {
		if (_validationObservable != null) {
			return (Boolean) _validationObservable.getValue();
		}

		return false;
	}

	/**
	 * Gets the value of the validation styleclass option.
	 * 
	 * @return the styleclass string.
	 */
	public String getGenerateValidationStyleClassOption() {
		if (_validationStyleClassObservable != null) {
			return (String) _validationStyleClassObservable.getValue();
		}

		// Reached only when validation was unavailable or never bound; otherwise the attribute's
		// current value is returned as is.
		return ""; //$NON-NLS-1$
	}
}
