/*
 * Builds the form editor for an LOV list binding: a server list binding name field followed by
 * iterator and data control fields, each stretched to the full width. bindLOVText binds the name
 * field through an error-tolerant observable and registers it for validation and decoration. When
 * the binding has a data control object, the field acts as a hyperlink that opens the data
 * control's declaring editor and selects a navigation target. That target is, in order of
 * preference, a child whose customization names the same LOV, then the iterator's structure, then
 * the data control object itself. bindControls uses lovText, so addControls must run first.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A binding editor for list of values (LOV) list bindings.
 */
public class LOVListBindingEditor extends BaseCtrlValueBindingEditor<ICtrlList> {

	/**
	 * Set in addControls and read by bindLOVText, so it stays null until the controls are added.
	 */
	private FormTextEditorViewer lovText;

	public LOVListBindingEditor(ICtrlList object, IPageDefinitionContext editorContext) {
		super(object, editorContext);
		// Puts the server list binding name under validation; bindLOVText attaches the matching
		// decorator to this same feature.
		addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME);
	}

	@Override
	public void bindControls(DataBindingContext context, Object model) {
		// The parent binds its controls first, then the LOV field is bound.
		super.bindControls(context, model);
		// LOV Name
		bindLOVText(context);
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		// Only the inherited basic controls are added here; this method then creates the LOV,
		// iterator and data control fields itself, in that order, using the inherited iteratorText
		// and dataControlText fields.
		super.addBasicControls(toolkit, parent);
		lovText = createLOVText(toolkit, parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(lovText.createControl(toolkit, parent, false, false));
		// Iterator
		iteratorText = createIteratorText(toolkit, parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, parent, false, false));
		// Data Control
		dataControlText = createDataControlText(toolkit, parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, parent, false, false));
	}

	/**
	 * Creates the LOV text.
	 * 
	 * @param toolkit
	 * @param editorComposite
	 * @return The viewer
	 */
	private FormTextEditorViewer createLOVText(FormToolkit toolkit, Composite editorComposite) {
		// Passes null as the dialog creation strategy, whereas the method action editor hands its
		// factory a browse strategy.
		return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite,
				EditorLabelMessages.LOVBindingEditor_LOVLabel, null), getContext(), true);
	}

	/**
	 * Binds the specified property editor to a member by using the specified DB context. The real model is accessed
	 * through an {@link ErrorTolerantEObjectObservableValue}.
	 * 
	 * @param context
	 *            The DB context to use
	 */
	protected void bindLOVText(DataBindingContext context) {
		ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(),
				getModel(), ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME);
		manageObservable(trueModelBinding);
		// The binding's target is the UI-side observable, which the validation wiring at the end
		// of this method reuses.
		final Binding bindValue = lovText.bind(context, trueModelBinding, toolkit);
		// Navigation is only wired when a data control object exists; otherwise the else branch
		// turns off the link underline.
		if (getModel().getDataControlObject() != null) {
			FormText txt = (FormText) (lovText.getPropertyEditor()).getBindingControl();
			txt.addHyperlinkListener(new HyperlinkAdapter() {

				public void linkActivated(HyperlinkEvent e) {
					// Determine attribute with matching lov name
					if (getModel().getDataControlObject().getStructureObject() != null) {
						Object navigateObject = null;
						// First choice: the first child whose structure customization declares an
						// LOV named the same as the binding's server list binding name; the loop
						// stops at the first match.
						for (IDataControlObject child : getModel().getDataControlObject().getChildren()) {
							StructureObjectCustomization customization = StructureUtil
									.getCustomization(child.getStructureObject());
							if (customization != null && customization.getLOV() != null
									&& getModel().getServerListBindingName().equals(customization.getLOV().getName())) {
								navigateObject = child.getStructureObject();
								break;
							}
						}

						// Second choice, used when no child matched: the structure behind the
						// iterator binding's data control object, if every link in that chain is
						// non-null.
						if (navigateObject == null) {
							// In case no lov name present on attribute level then open named iterator structure class
							// representation
							if (getModel().getIteratorBinding() != null) {
								IDataControlObject dataControlObject = getModel().getIteratorBinding()
										.getDataControlObject();
								if (dataControlObject != null) {
									IStructureObject structureObject = dataControlObject.getStructureObject();
									if (structureObject != null) {
										// For a structure child, takes the first non-null
										// referenced structure whose qualified name differs from
										// its id; a plain structure is used directly.
										if (structureObject instanceof IStructureChild) {
											for (IStructure referencedStructure : ((IStructureChild) structureObject)
													.getReferencedStructures()) {
												if (referencedStructure == null)
													continue;
												if (referencedStructure.getQualifiedName().equals(
														referencedStructure.getId()))
													continue;
												navigateObject = referencedStructure;
												break;
											}
										} else if (structureObject instanceof IStructure) {
											navigateObject = structureObject;
										}
									}
								}
							}
						}

						if (navigateObject == null) {
							// As a last resort, navigate to the binding's data control object
							navigateObject = getModel().getDataControlObject();
						}

						if (navigateObject != null) {
							// The editor opened is always the one declaring the binding's data
							// control, whichever target was chosen; the target only decides what
							// gets selected inside it.
							IFileMarker fileMarker = getContext().getAccessibleDeclaration(
									DTRTObjectUtil.getDataControl(getModel().getDataControlObject()));
							try {
								IEditorPart editor = DTRTUIUtil.openEditor(fileMarker);
								// The selection is set only when the opened editor is a
								// CommonEditor; any other editor opens without a selection.
								if (editor instanceof CommonEditor) {
									((CommonEditor) editor).setSelection(new StructuredSelection(navigateObject));
								}
							} catch (CoreException ex) {
								// A failure to open the editor is logged and the click otherwise
								// has no effect.
								DTRTvBundle.log(ex);
							}
						}
					}
				}
			});
		} else {
			// No listener is attached in this branch, and the underline is suppressed so the text
			// is not styled as an active link.
			FormText txt = (FormText) (lovText.getPropertyEditor()).getBindingControl();
			txt.getHyperlinkSettings().setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_NEVER);
		}

		// Validation
		IObservableValue uiObservable = (IObservableValue) bindValue.getTarget();
		// Connects the model and UI observables to the validation provider so errors on the model
		// side reach this field.
		addBindingToValidationProvider(trueModelBinding, uiObservable);
		// The decorator reacts only to problems on the server list binding name feature.
		addControlDecorator(
				Arrays.asList(new EStructuralFeature[] { ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME }),
				lovText.createFormTextControlValidationDecorator(context, toolkit,
						lovText.getPropertyEditor()), uiObservable);
	}
}
