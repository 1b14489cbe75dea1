/*
 * Lets the user either pick an existing entry from the properties provider attached to a
 * TranslatableValue or type a new key, display value and description, and hands back the choice as
 * a new TranslatableValue. Both paths write into one shared propertyParts array (key, display
 * value, description): selectProperty fills it from the list selection and createProperty fills it
 * from the create fields. Both then run validatePropertyParts to drive the OK button and the error
 * message. The list's content provider rebuilds propertiesMap, which generateKey, findByKey and
 * findByProperty read afterwards. The internalModification flag stops the radio buttons and modify
 * listeners from re-entering each other. Editing a listed entry opens PropertyEditDialog, runs a
 * SetPropertyCommand through the context and then refreshes the list.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.BaseDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IPropertiesProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.BaseManagedElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TranslatableValue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class PropertiesElementDialog extends BaseDialog {
	
	/**
	 * Small dialog for changing the display value and description of one existing entry; the key
	 * field is read-only, and the untouched original parts are kept so that "no change" can be
	 * detected.
	 */
	static class PropertyEditDialog extends BaseDialog {
		private String propertiesProviderId;
		private String[] originalPropertyParts;
		String[] propertyParts;
		public PropertyEditDialog(Shell parent, String propertiesProviderId, String[] propertyParts) {
			super(parent, Messages.propertiesElementDialoEditTitle, Messages.propertiesElementDialoEditMessage);
			// The array must hold exactly key, display value and description, in that order; these
			// checks only run with assertions enabled.
			assert propertyParts!=null;
			assert propertyParts.length==3;
			this.propertiesProviderId = DTRTUtil.requireNotEmpty(propertiesProviderId, "propertiesProviderId cannot be empty");
			// Two independent copies are taken: the caller's array is not altered by typing, and
			// the originals stay fixed for the unchanged comparison.
			this.originalPropertyParts = Arrays.copyOf(propertyParts, propertyParts.length);
			this.propertyParts = Arrays.copyOf(propertyParts, propertyParts.length);
		}
		@Override
		protected Point getSize() {
			return SMALL_DIALOG_SIZE;
		}
		/**
		 * False when the key or value is missing, when all three parts equal the originals, or
		 * when TranslatableValue.validate reports an ERROR.
		 */
		final boolean hasValidModifications() {
			return validatePropertyParts(this, this.propertiesProviderId, this.propertyParts, originalPropertyParts[0], originalPropertyParts[1], originalPropertyParts[2]);
		}
		/**
		 * Returns the dialog's own working array rather than a copy, or null when the edit is not
		 * valid.
		 */
		public String[] getModifiedPropertyParts() {
			return hasValidModifications() ? propertyParts : null;
		}
		@Override
		protected void handleContentsCreation() {
			// OK starts disabled and is enabled only by the modify listener once a real, valid
			// change exists.
			setOKButtonEnabled(false);
		}
		@Override
		protected void addControls(FormToolkit toolkit, Composite parent) {
			final PropertyComposite propertyComposite = new PropertyComposite(toolkit, parent, false /*keyEditable*/);
			DTRTUIUtil.applyGrabAllGridData(propertyComposite);
			propertyComposite.getKeyText().setText(DTRTUtil.toNotNullString(propertyParts[0]));
			propertyComposite.getPropertyText().setText(DTRTUtil.toNotNullString(propertyParts[1]));
			propertyComposite.getDescriptionText().setText(DTRTUtil.toNotNullString(propertyParts[2]));
			final ModifyListener modifyListener = new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					// Each keystroke copies all three fields back into propertyParts before
					// revalidating, so the array always mirrors the text widgets.
					propertyComposite.getPropertyParts(propertyParts);
					setOKButtonEnabled(hasValidModifications());					
				}
			};
			propertyComposite.getKeyText().addModifyListener(modifyListener);
			propertyComposite.getPropertyText().addModifyListener(modifyListener);
			propertyComposite.getDescriptionText().addModifyListener(modifyListener);
			// The display value is focused and pre-selected because the key cannot be edited here.
			propertyComposite.getPropertyText().selectAll();
			propertyComposite.getPropertyText().setFocus();
		}
	}
	
	/**
	 * Hands SetPropertyCommand the single properties element given at construction, ignoring the
	 * context, scope and create flag; deletion throws UnsupportedOperationException.
	 */
	private static class PropertiesElementProvider implements SetPropertyCommand.IPropertiesElementProvider {
		private IPropertiesElement propertiesElement;
		public PropertiesElementProvider(IPropertiesElement propertiesElement) {
			super();
			this.propertiesElement = Objects.requireNonNull(propertiesElement);
		}
		@Override
		public IPropertiesElement getPropertiesElement(IOEPEContext context, IObject scope, boolean create) throws Exception {
			return this.propertiesElement;
		}		
		@Override
		public void deletePropertiesElement(IOEPEContext context, IObject scope, IPropertiesElement propertiesElement) throws Exception {
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Two-column label/text grid with rows for display value, key and description, shared by the
	 * edit dialog and the create section of the main dialog.
	 */
	static class PropertyComposite extends Composite {
		private Text keyText;
		private Text propertyText;
		private Text descriptionText;
		public PropertyComposite(FormToolkit toolkit, Composite parent, boolean keyEditable) {
			super(parent, SWT.NONE);
			toolkit.adapt(this);
			GridLayoutFactory.fillDefaults().numColumns(2).applyTo(this);			
			final GridDataFactory labelGridDataFactory = GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING);
			// The display value and description fields get twice the font height, so they show
			// roughly two lines.
			final int multilineHeight = 2*DTRTUIUtil.getFontHeight(this);
			final Label propertyLabel = toolkit.createLabel(this, Messages.propertiesElementDialogDisplayValueLabel);
			labelGridDataFactory.applyTo(propertyLabel);
			propertyText = toolkit.createText(this, null /*value*/);
			DTRTUIUtil.applyGrabHorizontallyGridData(propertyText).heightHint = multilineHeight;
			// The label wording differs depending on whether the key can be edited; the text's
			// editability follows the same flag.
			toolkit.createLabel(this, keyEditable ? Messages.propertiesElementDialogKeyLabel : Messages.propertiesElementDialogKey);
			keyText = toolkit.createText(this, null /*value*/);
			keyText.setEditable(keyEditable);
			DTRTUIUtil.applyGrabHorizontallyGridData(keyText);
			final Label descriptionLabel = toolkit.createLabel(this, Messages.propertiesElementDialogDescriptionLabel);
			labelGridDataFactory.applyTo(descriptionLabel);
			descriptionText = toolkit.createText(this, null /*value*/);
			DTRTUIUtil.applyGrabHorizontallyGridData(descriptionText).heightHint = multilineHeight;
		}
		@Override
		public void dispose() {
			// Field references are dropped before the widgets themselves are disposed, so the
			// getters return null afterwards.
			keyText = null;
			propertyText = null;
			descriptionText = null;
			super.dispose();
		}
		public Text getKeyText() {
			return keyText;
		}
		public Text getPropertyText() {
			return propertyText;
		}
		public Text getDescriptionText() {
			return descriptionText;
		}
		/**
		 * Fills the caller's array in key, value, description order, each passed through
		 * DTRTUtil.toNotEmptyString; a null array or one whose length is not 3 is left untouched
		 * without error.
		 */
		public void getPropertyParts(final String[] propertyParts) {
			if (propertyParts!=null && propertyParts.length==3) {
				propertyParts[0] = DTRTUtil.toNotEmptyString(getKeyText().getText()); 
				propertyParts[1] = DTRTUtil.toNotEmptyString(getPropertyText().getText()); 
				propertyParts[2] = DTRTUtil.toNotEmptyString(getDescriptionText().getText()); 
			}
		}
	}
	
	/**
	 * Returns true only when the key and value are present, at least one part differs from the
	 * originals, and validation reports no ERROR. Only the ERROR case shows a message; every other
	 * case clears it. The isContentsCreated checks let this run before the dialog's controls
	 * exist. A null description is allowed.
	 */
	private static boolean validatePropertyParts(BaseDialog dialog, String propertiesProviderId, String[] propertyParts, String originalKey, String originalProperty, String originalDescription) {
		if (propertyParts==null  || propertyParts.length!=3 || (propertyParts[0]==null) || (propertyParts[1]==null) ) {
			if (dialog.isContentsCreated()) {
				dialog.setErrorMessage(null);
			}
			return false;
		}
		// Example: originals ("key1", "Hello", null) with parts ("key1", "Hello", null) return
		// false, so picking the value already held keeps OK disabled; changing the value to "Hi"
		// goes on to validation.
		if (DTRTUtil.equals(propertyParts[0], originalKey) && DTRTUtil.equals(propertyParts[1], originalProperty) && DTRTUtil.equals(propertyParts[2], originalDescription)) {
			if (dialog.isContentsCreated()) {
				dialog.setErrorMessage(null);
			}
			return false;
		}
		final IStatus status = TranslatableValue.validate(propertiesProviderId, propertyParts[0], propertyParts[1]);
		// Only ERROR severity blocks; warnings and infos fall through to success, and the message
		// shown is the one from the leaf status.
		if (status.getSeverity()==IStatus.ERROR) {
			if (dialog.isContentsCreated()) {
				dialog.setErrorMessage(DTRTUtil.getLeafStatus(status).getMessage());
			}
			return false;
		}
		if (dialog.isContentsCreated()) {
			dialog.setErrorMessage(null);
		}
		return true;
	}
	
	/**
	 * Used by the edit dialog and by this dialog when there is no list to show.
	 */
	private static final Point SMALL_DIALOG_SIZE = new Point(500, 280);
	
	private IOEPEExecutableContext context;
	private IObject object;
	private TranslatableValue translatableValue;
	private Button selectButton;
	private MultiValueViewer selectViewer;
	private Text selectKeyText;
	private Text selectDescriptionText;
	private Button createButton;

	private PropertyComposite createPropertyComposite;
	/**
	 * Set while code changes widgets itself, so the resulting selection or modify callbacks do not
	 * switch modes or overwrite propertyParts.
	 */
	private boolean internalModification = false;
	/**
	 * Set once an in-place edit command has been run, so callers can learn the provider's contents
	 * changed even if this dialog is cancelled.
	 */
	private boolean propertiesEdited;
	
	/**
	 * Holds key to display value, in the provider's key order; only the list's content provider
	 * replaces it, so it stays empty when no list is created.
	 */
	private Map<String, String> propertiesMap = Collections.emptyMap();
	/**
	 * Result slots [key, display value, description], overwritten in place by whichever mode is
	 * active.
	 */
	private final String[] propertyParts = new String[3];
	
	public PropertiesElementDialog(IOEPEExecutableContext context, IObject object, Shell parent, String title, TranslatableValue translatableValue) {
		super(parent, title, Messages.propertiesElementDialogMessage);
		this.context = Objects.requireNonNull(context, "context cannot be null");
		this.object = Objects.requireNonNull(object, "object cannot be null");
		this.translatableValue = Objects.requireNonNull(translatableValue, "translatableValue cannot be null");
	}
	
	@Override
	protected void dispose() {
		context = null;
		object = null;
		this.propertiesMap = null;
		selectButton = null;
		selectViewer = null;
		selectKeyText = null;
		selectDescriptionText = null;
		createButton = null;
		createPropertyComposite = null;
		super.dispose();
	}
	
	/**
	 * Counts up from the map size plus one until a key is free. Example: {key1, key3} gives a
	 * start of 3; key3 is taken, so the result is key4. An empty map gives key1.
	 */
	private String generateKey() {
		final String baseKey = "key";
		int counter = propertiesMap.size()+1;
		String key;
		while (propertiesMap.containsKey(key = baseKey + counter++));
		return key;
	}
	
	/**
	 * Checks the provider's keys as well as the map, because the map is still empty before the
	 * list has loaded its elements. Both getSize and addControls depend on this answer.
	 */
	private boolean hasProperties() {
		final IPropertiesProvider propertiesProvider = translatableValue.getPropertiesProvider();
		if (propertiesMap.isEmpty() && (propertiesProvider==null || propertiesProvider.getKeys().isEmpty())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Uniqueness is checked only for the create path: a typed key that already exists in the map
	 * is rejected with a message. A selected entry's key is always in the map, so the select path
	 * passes false.
	 */
	private boolean hasSelectedTranslatableValue(boolean valideKeyUniqueness) {
		if (valideKeyUniqueness && this.propertyParts[0]!=null && propertiesMap.containsKey(this.propertyParts[0])) {
			if (isContentsCreated()) {
				setErrorMessage(NLS.bind(Messages.propertiesElementDialoKeyNotUnique, this.propertyParts[0]));
			}
			return false;
		}
		return validatePropertyParts(this, translatableValue.getPropertiesProviderId(), this.propertyParts, translatableValue.getKey(), translatableValue.getProperty(), translatableValue.getDescription());
	}
	
	public boolean isPropertiesEdited() {
		return propertiesEdited;
	}
	
	/**
	 * Builds a fresh value that keeps the original provider id; returns null when the current
	 * parts are incomplete, unchanged or invalid.
	 */
	public TranslatableValue getSelectedTranslatableValue() {
		return hasSelectedTranslatableValue(false)
			? new TranslatableValue(this.translatableValue.getPropertiesProviderId(), this.propertyParts[0], this.propertyParts[1], this.propertyParts[2])
			: null;
	}
	
	@Override
	protected Point getSize() {
		// The taller size makes room for the list and its detail area.
		return !hasProperties()
			? SMALL_DIALOG_SIZE
			: new Point(500, 600);
	}
	
	/**
	 * Disables OK, then gives the list its input; the content provider rebuilds propertiesMap when
	 * the viewer asks it for elements, and the key and value lookups below read that map.
	 */
	protected void handleContentsCreation() {
		setOKButtonEnabled(false);
		if (selectViewer!=null) {
			selectViewer.setInput(translatableValue);
		}
		// The current value is matched first by key and then by display value. A match selects
		// that list entry. Otherwise the create fields are filled and create mode is chosen.
		if (translatableValue!=null) {
			Object element = findByKey(translatableValue.getKey());
			if (element==null) {
				element = findByProperty(translatableValue.getProperty());
			}
			if (element!=null && selectViewer!=null) {
				// A fresh key is put into the create fields in advance, under the guard, so this
				// setText does not switch the dialog into create mode.
				internalModification = true;
				createPropertyComposite.getKeyText().setText(generateKey());
				internalModification = false;
				selectViewer.setSelection(new StructuredSelection(element));
				this.selectProperty();
			} else {
				// Keeps the value's existing key when it has one, so an unmatched key can still be
				// created under its own name.
				String key = translatableValue.getKey();
				if (key==null) {
					key = generateKey();					
				}
				createPropertyComposite.getKeyText().setText(key);
				createPropertyComposite.getPropertyText().setText(DTRTUtil.toNotNullString(translatableValue.getProperty()));
				createPropertyComposite.getDescriptionText().setText(DTRTUtil.toNotNullString(translatableValue.getDescription()));
				// Explicitly puts the dialog in create mode and evaluates OK with the uniqueness
				// check.
				this.createProperty();
				createPropertyComposite.getPropertyText().selectAll();
				createPropertyComposite.getPropertyText().setFocus();
			}
		}
	}
	
	/**
	 * Returns the matching map entry, the same kind of object the list shows, or null for an empty
	 * key or no match.
	 */
	private Object findByKey(String key) {
		if (!DTRTUtil.isEmpty(key)) {
			for (Map.Entry<String, String> entry:this.propertiesMap.entrySet()) {
				if (entry.getKey().equals(key)) {
					return entry;
				}
			}
		}
		return null;
	}
	
	/**
	 * Linear scan that returns the first entry in map order whose display value matches, since
	 * several keys may share one value.
	 */
	private Object findByProperty(String property) {
		if (!DTRTUtil.isEmpty(property)) {
			for (Map.Entry<String, String> entry:this.propertiesMap.entrySet()) {
				if (entry.getValue().equals(property)) {
					return entry;
				}
			}
		}
		return null;
	}
	
	/**
	 * The select section exists only when there are existing properties; the create section is
	 * always added.
	 */
	protected void addControls(final FormToolkit toolkit, final Composite parent) {
		if (hasProperties()) {
			createSelectControls(toolkit, parent);
		}
		createCreateControls(toolkit, parent);
	}

	private void createSelectControls(final FormToolkit toolkit, final Composite parent) {
		this.selectButton = toolkit.createButton(parent, Messages.propertiesElementDialogselectExisting, SWT.RADIO);
		DTRTUIUtil.applyGrabHorizontallyGridData(this.selectButton);
		
		final Composite composite = toolkit.createComposite(parent);
		DTRTUIUtil.applyGrabAllGridData(composite).horizontalIndent = 15;
		GridLayoutFactory.fillDefaults().applyTo(composite);
		
		this.selectViewer = new MultiValueViewer();
		this.selectViewer.addListener(new DTRTViewer.ViewerAdapter() {
			@Override
			public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {
				PropertiesElementDialog.this.handleAction(action);
			}
		});
		
		MultiValueViewer.MultiValueViewerCreationOptions options = new MultiValueViewer.MultiValueViewerCreationOptions();
		final IPropertiesProvider propertiesProvider = translatableValue.getPropertiesProvider();
		// Edit is offered only when the provider is an IPropertiesElement, because the edit path
		// wraps it in PropertiesElementProvider.
		if (propertiesProvider instanceof IPropertiesElement) {
			options.setActions(new DTRTViewer.IViewerAction[] { MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK, MultiValueViewer.ACTION_EDIT });
		} else {
			options.setActions(new DTRTViewer.IViewerAction[] { MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK });
		}
		options.setContentProvider(new IStructuredContentProvider() {
			@Override
			public void dispose() {
			}	
			
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
			
			@Override
			public Object[] getElements(Object inputElement) {
				// Each call rebuilds the map from scratch; null keys and keys with no property are
				// skipped, so the list and the map always agree.
				PropertiesElementDialog.this.propertiesMap = Collections.emptyMap();
				final IPropertiesProvider propertiesProvider = ((TranslatableValue) inputElement).getPropertiesProvider();
				if (propertiesProvider!=null) {
					final List<? extends String> keys = propertiesProvider.getKeys();
					if (!keys.isEmpty()) {
						PropertiesElementDialog.this.propertiesMap = new LinkedHashMap<>(keys.size());
						for (String key:keys) {
							if (key!=null) {
								final String property = propertiesProvider.getProperty(key);
								if (property!=null) {
									PropertiesElementDialog.this.propertiesMap.put(key, property);
								}
							}
						}
					}
				}
				return PropertiesElementDialog.this.propertiesMap.entrySet().toArray();
			}
		});
		options.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Each row shows the entry's display value, and its tooltip shows the key.
				final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) element;
				return entry.getValue().toString();
			}		
			@Override
			public String getToolTipText(Object element) {
				final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) element;
				return NLS.bind(Messages.propertiesElementDialogkeyAndKeyValue, entry.getKey());
			}		
		});
		options.setViewerComparator(new DTRTViewerComparator());
		DTRTUIUtil.applyGrabAllGridData(this.selectViewer.createControl(toolkit, composite, options));
				
		// description composite
		final Composite detailComposite = toolkit.createComposite(composite);
		DTRTUIUtil.applyGrabHorizontallyGridData(detailComposite);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(detailComposite);
		
		toolkit.createLabel(detailComposite, Messages.propertiesElementDialogKey);
		this.selectKeyText = toolkit.createText(detailComposite, null /*value*/);
		this.selectKeyText.setEditable(false);
		DTRTUIUtil.applyGrabHorizontallyGridData(this.selectKeyText);
		
		final Label label2 = toolkit.createLabel(detailComposite, Messages.propertiesElementDialogDescription);
		GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).applyTo(label2);
		this.selectDescriptionText = toolkit.createText(detailComposite, null /*value*/);
		this.selectDescriptionText.setEditable(false);
		DTRTUIUtil.applyGrabHorizontallyGridData(this.selectDescriptionText).heightHint = 2*DTRTUIUtil.getFontHeight(detailComposite);

		// Radio buttons also fire when they are deselected, so only the transition to selected is
		// acted on.
		this.selectButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (PropertiesElementDialog.this.selectButton.getSelection()) {
					PropertiesElementDialog.this.selectProperty();
				}
			}		
		});
		
		// A link to the backing file is shown only for a managed element whose file exists and is
		// accessible.
		if (propertiesProvider instanceof BaseManagedElement) {
			final IFile file = ((BaseManagedElement) propertiesProvider).getFile();
			if (file!=null && file.isAccessible()) {
				toolkit.createLabel(detailComposite, Messages.propertiesElementDialogResource);
				final OpenableResource openableResource = new OpenableResource(file);
				final DescribableViewer2 viewer = new DescribableViewer2();
				viewer.addHyperlinkListener(DTRTUIUtil.getOpenableHyperlinkListener());
				viewer.setInput(openableResource);
				viewer.setUseDescribableToolTipText(true);
				DTRTUIUtil.applyGrabHorizontallyGridData(viewer.createControl(toolkit, detailComposite, null /*properties*/));
			}
		}
	}

	/**
	 * Dispatches list actions. A double-click acts as a selection and then closes with OK if the
	 * result is valid. Edit runs the selected entry through PropertyEditDialog and a
	 * SetPropertyCommand, then reselects it.
	 */
	private void handleAction(DTRTViewer.IViewerAction action) {
		if (action==MultiValueViewer.ACTION_SELECTION) {
			this.handleSelection();
		} else if (action==MultiValueViewer.ACTION_DOUBLE_CLICK) {
			this.handleSelection();
			if (hasSelectedTranslatableValue(false)) {
				setReturnCode(OK);
				close();
			}
		} else if (action==MultiValueViewer.ACTION_EDIT) {
			final IPropertiesProvider propertiesProvider = translatableValue.getPropertiesProvider();
			if (propertiesProvider instanceof IPropertiesElement) {
				this.handleSelection();
				// Nothing to edit unless the selection gave both a key and a value.
				if (this.propertyParts[0]==null || this.propertyParts[1]==null) {
					return;
				}
				final PropertyEditDialog dialog = new PropertyEditDialog(
					selectViewer.getShell(), this.translatableValue.getPropertiesProviderId(), this.propertyParts);
				DTRTUIUtil.centerDialog(selectViewer.getShell(), dialog);
				if (dialog.open()==OK) {
					final String[] modifiedPropertyParts = dialog.getModifiedPropertyParts();
					if (modifiedPropertyParts!=null) {
						assert modifiedPropertyParts.length==3;
						assert !DTRTUtil.isEmpty(modifiedPropertyParts[0]);
						assert !DTRTUtil.isEmpty(modifiedPropertyParts[1]);
						// The command targets this dialog's object and writes through the same
						// element the list reads, so the refresh below shows the change.
						final SetPropertyCommand command = context.createCommand(SetPropertyCommand.class);
						command.setScope(this.object);
						command.setPropertiesElementProvider(new PropertiesElementProvider((IPropertiesElement) propertiesProvider));
						command.setKey(modifiedPropertyParts[0]);
						command.setProperty(modifiedPropertyParts[1]);
						command.setDescription(modifiedPropertyParts[2]);
						DTRTUIUtil.executeWithProgressMonitorDialog(selectViewer.getShell(), context.setExecuteCommand(command));
						propertiesEdited = true;
						// The refresh rebuilds propertiesMap with new entry objects, so the edited
						// entry is found again by key and reselected.
						this.selectViewer.refresh();
						final Object object = this.findByKey(command.getKey());
						if (object!=null) {
							this.selectViewer.setSelection(new StructuredSelection(object));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copies the selected entry's key and its provider description into the read-only detail
	 * fields, which selectProperty then reads. Non-entry selections are ignored and leave the
	 * details as they were.
	 */
	private void handleSelection() {
		if (selectViewer!=null) {
			final Object object = DTRTUIUtil.getFirstElement(selectViewer.getSelection());
			if (object instanceof Map.Entry) {
				final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
				final String key = entry.getKey().toString();
				this.selectKeyText.setText(DTRTUtil.toNotNullString(key));
				this.selectDescriptionText.setText(DTRTUtil.toNotNullString(translatableValue.getPropertiesProvider().getDescription(key)));
				this.selectProperty();
			}
		}
	}
	
	/**
	 * The create radio exists only alongside the list; without it the fields are the only input
	 * and no radio toggling is needed.
	 */
	private void createCreateControls(final FormToolkit toolkit, final Composite parent) {
		final boolean hasProperties = hasProperties();
		if (hasProperties) {
			this.createButton = toolkit.createButton(parent, Messages.propertiesElementDialogCreateNew, SWT.RADIO);
			DTRTUIUtil.applyGrabHorizontallyGridData(this.createButton).verticalIndent = 15;
			this.createButton.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (PropertiesElementDialog.this.createButton.getSelection()) {
						PropertiesElementDialog.this.createProperty();
					}
				}		
			});
		}
		this.createPropertyComposite = new PropertyComposite(toolkit, parent, true /*keyEditable*/);
		final GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(this.createPropertyComposite);
		if (hasProperties) {
			gridData.horizontalIndent = 15;
			gridData.verticalIndent = 5;
		}
		// Any keystroke in the create fields switches the dialog to create mode and revalidates.
		final ModifyListener modifyListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				PropertiesElementDialog.this.createProperty();
			}		
		};
		this.createPropertyComposite.getKeyText().addModifyListener(modifyListener);
		this.createPropertyComposite.getPropertyText().addModifyListener(modifyListener);
		this.createPropertyComposite.getDescriptionText().addModifyListener(modifyListener);
	}
	
	/**
	 * Moves the dialog into select mode. The key and description come from the detail fields, but
	 * the value is looked up in propertiesMap by that key. An empty selection clears all parts.
	 */
	private void selectProperty() {
		if (!this.internalModification) {
			this.internalModification = true;
			if (this.selectButton!=null) {
				if (!this.selectButton.getSelection()) {
					// Both radios are created only when hasProperties is true, so createButton
					// exists whenever selectButton does.
					this.createButton.setSelection(false);
					this.selectButton.setSelection(true);
				}
				final Object object = DTRTUIUtil.getFirstElement(this.selectViewer.getSelection());
				if (object instanceof Map.Entry) {
					this.propertyParts[0] = DTRTUtil.toNotEmptyString(this.selectKeyText.getText());
					this.propertyParts[1] = this.propertiesMap.get(this.propertyParts[0]);
					this.propertyParts[2] = DTRTUtil.toNotEmptyString(this.selectDescriptionText.getText());
				} else {
					Arrays.fill(this.propertyParts, null);
				}
			}
			this.setOKButtonEnabled(hasSelectedTranslatableValue(false));
			this.internalModification = false;
		}
	}
	
	/**
	 * Mirror of selectProperty for create mode: it copies the three create fields into
	 * propertyParts and validates them, including the check that the key is not already used.
	 */
	private void createProperty() {
		if (!this.internalModification) {
			this.internalModification = true;
			if (this.createButton!=null) {
				if (!this.createButton.getSelection()) {
					this.selectButton.setSelection(false);
					this.createButton.setSelection(true);
				}
			}
			if (this.createPropertyComposite!=null) {
				this.createPropertyComposite.getPropertyParts(this.propertyParts);
			}
			this.setOKButtonEnabled(hasSelectedTranslatableValue(true));
			this.internalModification = false;
		}
	}	
	
}
