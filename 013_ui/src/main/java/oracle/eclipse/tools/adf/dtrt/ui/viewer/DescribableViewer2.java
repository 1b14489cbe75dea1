package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * UI component that displays a describable
 */
public final class DescribableViewer2 extends DTRTViewer {

	/**
	 * Options class for the creation of DescribableViewer
	 */
	public static final class DescribableViewerCreationOptions extends ViewerCreationOptions {
		
		/**
		 * Boxed so that null can mean "never set" and let isReadOnly derive a default from the
		 * actions.
		 */
		private Boolean _readOnly;
		private boolean _placeValidationAfterImage;
		
		/**
		 * Sets whether the viewer should be read-only.
		 * 
		 * @param readOnly
		 * 				a flag indicating read-only
		 */
		public void setReadOnly(boolean readOnly) {
			_readOnly = readOnly;
		}
		
		/**
		 * Returns whether the viewer should be read-only.
		 * 
		 * @return the flag indicating read-only (the default value is <code>true</code> if the actions array is empty
		 * and <code>false</code> otherwise)
		 */
		public boolean isReadOnly() {
			// An unset flag falls back to the action count, so a viewer with no actions is
			// read-only unless setReadOnly was called.
			return _readOnly == null ? getActions().length == 0 : _readOnly;
		}
		
		/**
		 * Set whether the validation viewer should be shown after the image label.
		 * 
		 * @param placeValidationAfterImage
		 * 	<code>true</code> to show the validation viewer just after the image label and <code>false</code> otherwise
		 */
		public void setPlaceValidationAfterImage(boolean placeValidationAfterImage){
			_placeValidationAfterImage = placeValidationAfterImage;
		}
		
		/**
		 * Returns whether the validation viewer is shown after the image.
		 * 
		 * @return whether the validation viewer is shown after the image label.
		 */
		public boolean isPlaceValidationAfterImage() {
			return  _placeValidationAfterImage;
		}
	}
	
	/**
	 * A viewer property for observing the value of a describable viewer's checkbox selection.
	 */
	private static class CheckViewerProperty extends ViewerProperty {

		public CheckViewerProperty(IViewerActionExecutor actionExecutor) {
			super(actionExecutor);
		}

		@Override
		protected Object doGetValue(Object source) {
			return ((DescribableViewer2)source).isChecked();
		}

		@Override
		protected void doSetValue(Object source, Object value) {
			DescribableViewer2 viewer = (DescribableViewer2)source;
			viewer.setChecked(((Boolean)value).booleanValue());
		}
	} //class CheckViewerProperty
	
	
	/**
	 * Returns an observable value that observes the value of a describable viewer's checkbox.
	 * 
	 * @param describableViewer
	 * 			a dtrt describable viewer
	 * @param actionExecutor
	 * 			an optional action executor
	 * @return the describable viewer's checkbox observable value
	 */
	public static IObservableValue observeCheck(DescribableViewer2 describableViewer, IViewerActionExecutor actionExecutor) {
		return describableViewer != null ? new CheckViewerProperty(actionExecutor).observe(describableViewer) : null;
	}	
	
	/**
	 * A constant view action for the checkbox.
	 */
	public static final IViewerAction ACTION_CHECK =
		new ViewerAction("DescribableViewer::Check", (String) null, (Image) null);

	private IDescribable _describable;
	private boolean _useDescribableToolTipText;
	private String _textToolTipText;
	private String _hyperlinkToolTipText;
	private String _checkboxToolTipText;
	private String _nullInputString;
	private FormToolkit _toolkit;
	private Control _describableControl;
	private TypedListenerList<IHyperlinkListener> _hyperlinkListeners;
	private Button _checkButton;
	private boolean _checked;
	private boolean _renderAsText;

	@Override
	public void dispose() {
		
		if (_hyperlinkListeners != null) {
			_hyperlinkListeners.clear();
			_hyperlinkListeners = null;
		}
		
		_checkButton = null;
		_describable = null;
		_toolkit = null;
		_describableControl = null;
		super.dispose();
	}
	
	/**
	 * Registers a hyperlink listener.
	 * 
	 * @param listener a hyperlink listener or <code>null</code> to ignore the call
	 */
	public final void addHyperlinkListener(IHyperlinkListener listener) {
		if (listener != null) {
			// Refresh only when the first listener arrives, because that switches the rendering
			// from text to hyperlink.
			boolean refresh = false;
			if (_hyperlinkListeners == null) {
				_hyperlinkListeners = new TypedListenerList<IHyperlinkListener>();
				refresh = true;
			}
			_hyperlinkListeners.add(listener);
			if (refresh) {
				refresh(true);
			}		
		}
	}
	
	/**
	 * Removes a registered hyperlink listener.
	 * 
	 * @param listener a hyperlink listener or <code>null</code> to ignore the call
	 */
	public final void removeHyperlinkListener(IHyperlinkListener listener) {
		if (listener != null && _hyperlinkListeners != null) {
			_hyperlinkListeners.remove(listener);
			// When the last listener leaves, the list is dropped so refresh renders plain text
			// again.
			if (_hyperlinkListeners.isEmpty()) {
				_hyperlinkListeners = null;
				refresh(true);
			}
		}
	}
	
	
	private void handleHyperlinkActivated(HyperlinkEvent event) {
		if (_hyperlinkListeners != null) {
			for (IHyperlinkListener listener : _hyperlinkListeners) {
				// Each listener is isolated so that one failure is logged and does not stop the
				// remaining listeners.
				try {
					listener.linkActivated(event);
				}
				catch(Exception e) {
					DTRTUIBundle.log(e);
				}
			}
		}
	}
	
	/**
	 * Allows hyperlink tool tip to be automatically initialized to the describable's one.
	 */
	public void setUseDescribableToolTipText(boolean useDescribableToolTipText) {
		_useDescribableToolTipText = useDescribableToolTipText;
		if (_describableControl instanceof Hyperlink) {
			((Hyperlink)_describableControl).setToolTipText(getHyperlinkToolTipText());
		}
	}

	/**
	 * Tells hyperlink tool tip is automatically initialized to the describable's one.
	 */
	public boolean isUseDescribableToolTipText() {
		return _useDescribableToolTipText;
	}

	/**
	 * Sets the hyperlink tooltip.
	 * 
	 * @param toolTipText
	 *            a tooltip string
	 */
	public void setHyperlinkToolTipText(String toolTipText) {
		_hyperlinkToolTipText = toolTipText;
		if (_describableControl instanceof Hyperlink) {
			_describableControl.setToolTipText(getHyperlinkToolTipText());
		}
	}
	
	/**
	 * Returns the hyperlink tooltip.
	 * 
	 * @return a tooltip string or <code>null</code>
	 */
	public String getHyperlinkToolTipText() {
		// With the describable option on, the tooltip is derived from the current input and the
		// explicit hyperlink tooltip is ignored.
		return isUseDescribableToolTipText() ? DTRTUtil.getToolTipText(getInput()) : _hyperlinkToolTipText;
	}

	
	/**
	 * Sets the non-hyperlink (i.e. text control) tooltip.
	 * 
	 * @param toolTipText
	 *            a tooltip string
	 */
	public void setTextToolTipText(String toolTipText) {
		_textToolTipText = toolTipText;
		if (_describableControl instanceof Text) {
			String text = ((Text)_describableControl).getText();
			// The placeholder text for a null input gets no tooltip.
			if (!DTRTUtil.equals(getNullInputString(), text)) {
				_describableControl.setToolTipText(getTextToolTipText());
			}
		}		
	}
	
	/**
	 * Returns the non-hyperlink (i.e. text control) tooltip.
	 * 
	 * @return a tooltip string or <code>null</code>
	 */
	public String getTextToolTipText() {
		return _textToolTipText;
	}

	
	/**
	 * Sets the checkbox tooltip.
	 * 
	 * @param checkboxToolTipText
	 *            a tooltip string
	 */
	public void setCheckboxToolTipText(String checkboxToolTipText) {
		_checkboxToolTipText = checkboxToolTipText;
		if (_checkButton != null) {
			_checkButton.setToolTipText(checkboxToolTipText);
		}
	}
	
	/**
	 * Returns the checkbox tooltip.
	 * 
	 * @return a tooltip string or <code>null</code>
	 */
	public String getCheckboxToolTipText() {
		return _checkboxToolTipText;
	}

	
	/**
	 * Sets the label to display on a null input.
	 * 
	 * @param nullInputString the label to display on a null input (default to <code>null</code>)
	 */
	public void setNullInputString(String nullInputString) {
		_nullInputString = nullInputString;
	}
	
	/**
	 * Returns the label to display on a null input.
	 * 
	 * @return the label to display on a null input or <code>null</code>
	 */
	public String getNullInputString() {
		return _nullInputString;
	}	
	
	public void setChecked(boolean checked) {
		
		// Before the button exists, or after it is disposed, the value is cached in _checked and
		// applied when createControl builds the checkbox.
		if (DTRTUIUtil.isNotDisposed(_checkButton)) {
			// Writing only on change avoids redundant widget updates for an unchanged value.
			if (_checkButton.getSelection() != checked) {
				_checkButton.setSelection(checked);
			}
		}
		else {
			_checked = checked;
		}
	}
	
	public boolean isChecked() {
		
		// Once a control exists the checkbox is the source of truth; before that, or with no
		// checkbox, the cached flag is used.
		return getControl() != null ? _checkButton != null && _checkButton.getSelection() : _checked;
	}
	
	@Override
	public boolean isMainControl(Control control) {
		if (control == _describableControl) {
			return true;
		}
		return false;
	}
	
	public Control createControl(FormToolkit toolkit, Composite parent, DescribableViewerCreationOptions options) {
		
		_toolkit = toolkit;
		
		if (options == null) {
			options = new DescribableViewerCreationOptions();
		}	
		
		boolean readOnly = options.isReadOnly();
		// One column for the text area plus one per action; the check and clear actions sit inside
		// the text composite, so each present one is subtracted below. Example: check, clear and
		// one other action give 1 + 3 - 2 = 2 columns.
		int columns = 1 + options.getActions().length;
		
		IViewerAction checkAction = getAction(options.getActions(), ACTION_CHECK);
		
		if (checkAction != null) {
			columns--;
		}
		
		IViewerAction clearAction = getAction(options.getActions(), ACTION_CLEAR);
		
		if (clearAction != null) {
			columns--;
		}
		
				 
		Composite composite = toolkit.createComposite(parent, SWT.NONE);
		
		GridLayoutFactory.fillDefaults()
						 .numColumns(columns)
						 .applyTo(composite);
		
		// Border style is changed on the shared toolkit, so it is saved here and restored once the
		// inner composites exist.
		int borderStyle = toolkit.getBorderStyle();
		toolkit.setBorderStyle(SWT.NONE);
		
		int textCompositeParentNumColumns = 1;
		if (checkAction != null) {
			textCompositeParentNumColumns++;
		}
		// The clear action takes a column beside the text.
		if (clearAction != null) {
			textCompositeParentNumColumns++;
		}
		
		boolean plusOneParent = false;
		// A border is drawn around the text area only with no checkbox and at least one action
		// besides clear.
		boolean addBorder = checkAction == null && options.getActions().length > (clearAction != null ? 1 : 0);
		Composite textCompositeParent;
		// An extra composite is nested only when the check or clear action shares the row with the
		// text; the border then moves to that composite.
		if (textCompositeParentNumColumns>1) {
			textCompositeParent = toolkit.createComposite(composite, addBorder ? SWT.BORDER : SWT.NONE);
			GridLayoutFactory.fillDefaults()
							 .numColumns(textCompositeParentNumColumns)
							 .applyTo(textCompositeParent);
			DTRTUIUtil.applyGrabHorizontallyGridData(textCompositeParent);
			plusOneParent = true;
			addBorder = false;
		}
		else {
			textCompositeParent = composite;
		}
		
		if (checkAction != null) {
			_checkButton = toolkit.createButton(textCompositeParent, null, SWT.CHECK);
			_checkButton.setSelection(_checked);
			_checkButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					handleAction(checkAction);
				}
				
			});
			
			// The checkbox visibility will be handled by setHasText
			_checkButton.setVisible(false);
			
			_checkButton.setEnabled(!readOnly);
			_checkButton.setToolTipText(getCheckboxToolTipText());
		}
		
		Composite textComposite = toolkit.createComposite(textCompositeParent, addBorder ? SWT.BORDER : SWT.NONE);
		
		toolkit.setBorderStyle(borderStyle);
		
		initialize(textComposite);
		
		// These flags are stored on the text composite because refresh reads them back from
		// getControl.
		textComposite.setData("placeValidationAfterImage", options.isPlaceValidationAfterImage());
		textComposite.setData("readOnly", readOnly);
		textComposite.setData("validation", options.isSupportValidation());
		// Records the extra nesting level so refresh can find the right ancestor for the
		// validation decoration.
		textComposite.setData("plusOneParent", plusOneParent);
		
		GridLayoutFactory.fillDefaults().applyTo(textComposite);
		DTRTUIUtil.applyGrabHorizontallyGridData(textComposite);
		
		if (clearAction != null) {
			renderAction(toolkit, textCompositeParent, clearAction);
		}
		
		renderActions(toolkit, composite, options.getActions());
		
		// Disable the actions only if action enablement is not externally handled
		if (readOnly && getActionEnablementHandler() == null) {
			for(IViewerAction action : options.getActions()) {
				setActionEnabled(action, false);
			}
		}
		
		refresh();		
		
		return composite;
	}	
	
	@Override
	protected boolean shouldRenderAction(IViewerAction viewerAction) {
		
		// ACTION_CLEAR and ACTION_CHECK are rendered by createControl itself
		if (areEquivalentActions(ACTION_CLEAR, viewerAction) || areEquivalentActions(ACTION_CHECK, viewerAction)) {
			return false;
		}
		return true;
	}	

	@Override
	public boolean isSupportedInput(Object input) {
		// Null is accepted and shown as the null-input string.
		if (input != null && !(input instanceof IDescribable)) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean doSetInput(Object input) {
		_describable = input instanceof IDescribable ? (IDescribable) input : null;
		return true;
	}
	
	@Override
	public IDescribable getInput() {
		return _describable;
	}

	public String getText() {
		
		String text = _describableControl instanceof Text 
			? ((Text)_describableControl).getText() 
			: (_describableControl instanceof Hyperlink ? ((Hyperlink)_describableControl).getText() : null);
		
		// An empty label is reported as null so callers need only one check.
		return DTRTUtil.isEmpty(text) ? null : text;
	}	
	
	@Override
	public void refresh() {
		
		Composite textComposite = (Composite) getControl();
		if (textComposite != null) {
			// Every child is rebuilt on each refresh; the count decides whether a layout change
			// must be reported afterwards.
			int childCount = DTRTUIUtil.disposeChildren(textComposite);
			_describableControl = null;
			
			int borderStyle = _toolkit.getBorderStyle();
			_toolkit.setBorderStyle(SWT.NONE);
			
			Composite parent = textComposite;
			
			boolean hasImage = false;
			
			
			String label = getLabel();
			// A hyperlink or label text is shown only for an input with a descriptor and a
			// non-empty label; anything else falls to the null-input text.
			if (getInput() != null && 
				getInput().getDescriptor() != null && 
				!DTRTUtil.isEmpty(label)) {
				
				Image image = DTRTUIUtil.getImage(getInput());
				
				if (image != null) {
					
					hasImage = true;
					
					Composite composite = _toolkit.createComposite(parent, SWT.NONE);
					DTRTUIUtil.applyGrabHorizontallyGridData(composite);
					
					// Two columns hold the image and the label control side by side.
					GridLayoutFactory.fillDefaults().spacing(2, -1).numColumns(2).applyTo(composite);
					
					parent = composite;
		
					Label imageLabel = _toolkit.createLabel(parent, null);
					imageLabel.setImage(image);
				}
				
				
				// A hyperlink needs at least one listener and is not used when text rendering is
				// forced.
				if (_hyperlinkListeners != null && !isRenderAsText()) {
					Hyperlink hyperlink = _toolkit.createHyperlink(parent, label, SWT.NONE);
					hyperlink.addHyperlinkListener(new HyperlinkAdapter() {
						@Override
						public void linkActivated(HyperlinkEvent e) {
							// The event is re-sourced to the viewer's control with the input as
							// href, so listeners see the describable rather than the inner widget.
							HyperlinkEvent event = new HyperlinkEvent(getControl(), getInput(), e.getLabel(), e.getStateMask());
							handleHyperlinkActivated(event);		
						}
					});
					String toolTipText = getHyperlinkToolTipText();
					if (toolTipText != null) {
						hyperlink.setToolTipText(toolTipText);
					}
					_describableControl = hyperlink;
				}
				else {
					_describableControl = createText(parent, label);
					_describableControl.setToolTipText(getTextToolTipText());
				}
				
				setHasText(true);
			}
			else {
				_describableControl = createText(parent, getNullInputString());
				setHasText(false);
			}
			
			DTRTUIUtil.applyGrabHorizontallyGridData(_describableControl);
			
			_toolkit.setBorderStyle(borderStyle);
			
			// Build the validation status if needed
			if (Boolean.TRUE.equals(textComposite.getData("validation"))){
				if (hasImage && Boolean.TRUE.equals(textComposite.getData("placeValidationAfterImage"))){
					// Relies on applyGrabHorizontallyGridData having set GridData just above.
					GridData data = (GridData)_describableControl.getLayoutData();
					data.horizontalIndent = 3;
					createStatusDecoration(_toolkit, _describableControl, textComposite);
				}
				else {
					// Climbs past the text composite and its wrappers to the outer composite built
					// in createControl; one level more when the extra row composite exists.
					Composite parentValidationDecorationComposite = 
						Boolean.TRUE.equals(textComposite.getData("plusOneParent")) ?
						textComposite.getParent().getParent().getParent() :
						textComposite.getParent().getParent();
					createStatusDecoration(_toolkit, textComposite, parentValidationDecorationComposite);
				}
			}
						
			// Layout is notified only when controls were replaced, not on the first build.
			if (childCount > 0) {
				DTRTUIUtil.controlChanged(textComposite);
			}
			
			handleRefresh(true);
		}
	}
	
	private Text createText(Composite parent, String value) {
		
		Text text = _toolkit.createText(parent, DTRTUtil.toNotNullString(value), SWT.WRAP);
		
		Color background = text.getBackground();
		
		text.setEditable(false);
		
		// The clear action sits beside the text, so its background is matched to avoid a visible
		// seam.
		ImageHyperlink hyperlink = getFirstActionHyperlink(ACTION_CLEAR);
		
		if (hyperlink != null) {
			// Align the clear action's background with the text background
			text.setBackground(background);
			hyperlink.getParent().setBackground(background);
			hyperlink.setBackground(background);
		}
		
		return text;
	}
	
	@Override
	protected void setActionEnabled(ImageHyperlink hyperlink, IViewerAction action, boolean enabled) {
		if (areEquivalentActions(ACTION_CLEAR, action)) {
			// A disabled clear action is hidden rather than greyed.
			hyperlink.setVisible(enabled);
		}
		super.setActionEnabled(hyperlink, action, enabled);
	}

	private void setHasText(boolean hasText) {
		if (getActionEnablementHandler() == null) {
			if (_checkButton != null) {
				_checkButton.setVisible(hasText);
			}
			boolean enabled = hasText && !Boolean.TRUE.equals(getControl().getData("readOnly"));
			setActionEnabled(ACTION_DELETE, enabled);
			setActionEnabled(ACTION_CLEAR, enabled);
			setActionEnabled(ACTION_REMOVE, enabled);
		}
	}	
	
	protected String getLabel() {
		return DTRTUtil.getLabel(getInput());		
	}
	
	/**
	 * Sets the status of (re)rendering the describable as text
	 * 
	 * @param renderAsText
	 *            a flag to render the describable as text (i.e. not hyperlink)
	 */
	public void renderAsText(boolean renderAsText) {
		_renderAsText = renderAsText;
		// Refreshes only when the current control type differs from the requested rendering.
		boolean refresh = renderAsText ? _describableControl instanceof Hyperlink : _describableControl instanceof Text;
		if (refresh) {
			refresh();
		}
	}
	
	/**
	 * Returns the status of (re)rendering the describable as text
	 * 
	 * @return whether the describable is rendered as text (i.e. not hyperlink)
	 */
	public boolean isRenderAsText() {
		return _renderAsText;
	}
} //class DescribableViewer2
