/*
 * Shows in an Eclipse forms panel which binding objects a whole bound source document, or one node
 * of it, uses, with one section per binding object. Callers first call createControl to build the
 * description label and the parent for the sections. Then one of the public show methods runs
 * initialize, which keeps or replaces the BindingObjectUsageManager, and rebuilds the panel. A
 * reset listener on the manager redraws the panel on the UI thread, and dispose releases the
 * manager.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator.HTMLUnorderedList;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager.INodeProxy;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager.IResetListener;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager.Usage;
import oracle.eclipse.tools.adf.dtrt.usage.LiveMonitoringProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

public class BindingObjectUsageViewer {
	// FIELDS - MESSAGES
	private static class Messages extends NLS {
		public static String noBindingInformation;
		public static String noPageDefinition;
		public static String noBindings;
		public static String noValidBindings;
		public static String numberOfBindings;
		public static String oneBinding;
		public static String documentNoBindings;
		public static String documentNumberOfBindings;
		public static String documentOneBinding;
		public static String iteratorLabel;
		public static String dataSourceLabel;
		public static String elements;
		public static String openPageDefinitionEditor;
		public static String pageDefinitionNotCreated;
		public static String pageDefinitionNotCreatedDialogTitle;

		static {
			initializeMessages(BindingObjectUsageViewer.class.getName(), Messages.class);
		}
	}

	// FIELDS
	private static final Comparator<Usage> USAGE_COMPARATOR = new Comparator<Usage>() {
		// Orders usages only by their binding objects through DTRTUtil.compare, which fixes the
		// order of the sections in the panel.
		public int compare(Usage o1, Usage o2) {
			IBindingObject b1 = o1.getBindingObject();
			IBindingObject b2 = o2.getBindingObject();

			return DTRTUtil.compare(b1, b2);
		}
		
		// equals and hashCode keep Object's identity behaviour.
		@Override
		public boolean equals(Object obj) {
			return super.equals(obj);
		}
		
		@Override
		public int hashCode() {
			return super.hashCode();
		}
	};
	
	// instance
	private IFile boundSourceFile;
	/**
	 * Null when a whole document is shown; otherwise the node whose usages are listed, which also
	 * selects the node-specific messages.
	 */
	private IDOMNode boundSourceNode;
	/**
	 * Null until initialize gets both a file and a document; this class disposes it when replacing
	 * it or in dispose.
	 */
	private BindingObjectUsageManager usageManager;
	private FormToolkit toolkit;
	private Label descriptionLabel;
	/**
	 * Holds one section per usage; every show() disposes its children and rebuilds them.
	 */
	private Composite bindingControlParent;
	/**
	 * Root element of the last shown document, compared in initialize to decide whether the
	 * current manager can be reused.
	 */
	private Element documentElement;

	// CONSTRUCTORS
	public BindingObjectUsageViewer() {
		super();
	}

	// UTILITY METHODS
	public static String computeDataControlObjectToolTipText(IDataControlObject dataControlObject) {
		// Builds a path from the topmost ancestor down to the given object, e.g. a child C under
		// parent P gives "P > C" using their labels; a null input returns null.
		if (dataControlObject != null) {
			List<IDataControlObject> path = new ArrayList<IDataControlObject>();
			IDataControlObject dco;
			
			// Walking up through getParent puts the object first and the root last, so the loop
			// below runs backwards to print the root first.
			for (dco = dataControlObject; dco != null; dco = dco.getParent()) {
				path.add(dco);
			}

			// Eight characters per element is only an initial capacity hint.
			StringBuilder sb = new StringBuilder(path.size() * 8);

			for (int i = path.size() - 1; i >= 0; i--) {
				sb.append(DTRTUtil.getLabel(path.get(i)));

				if (i > 0) {
					sb.append(" > "); //$NON-NLS-1$
				}
			}

			return sb.toString();
		}

		return null;
	}

	// IMPLEMENTATION
	public void dispose() {
		// Only the manager is disposed; the widget fields are just dropped.
		this.documentElement = null;

		if (this.usageManager != null) {
			this.usageManager.dispose();
			this.usageManager = null;
		}

		this.toolkit = null;
		this.descriptionLabel = null;
		this.bindingControlParent = null;
	}

	private void initialize(IOEPEContext context, IFile boundSourceFile, IDOMDocument boundSourceDocument, IDOMNode boundSourceNode) {
		// Cleared first so that if no manager survives, show() sees no file or node.
		this.boundSourceFile = null;
		this.boundSourceNode = null;

		// The previous root is kept in a local because the field is reset before the comparison
		// below.
		final Element currentDocumentElement = this.documentElement;
		this.documentElement = null;

		if ((boundSourceFile != null) && (boundSourceDocument != null)) {
			// A new manager is made when there is none, the context differs, or the document's
			// root element changed; otherwise the existing manager and its reset listener are
			// kept.
			if ((this.usageManager == null) || (this.usageManager.getContext() != context) || (boundSourceDocument.getDocumentElement() != currentDocumentElement)) {
				if (this.usageManager != null) {
					this.usageManager.dispose();
				}

				this.usageManager = BindingObjectUsageManager.create(context);
				this.usageManager.setBoundSourceDocumentProvider(new LiveMonitoringProvider());

				// On reset the panel is redrawn directly on the display thread, or show() is
				// posted with asyncExec from any other thread, because SWT widgets may only be
				// touched on their display thread; nothing happens if the panel is gone.
				this.usageManager.addResetListener(new IResetListener() {
					public void handleReset(BindingObjectUsageManager usageManager) {
						if ((bindingControlParent != null) && !bindingControlParent.isDisposed()) {
							final Display display = bindingControlParent.getDisplay();

							if (Thread.currentThread() == display.getThread()) {
								show();
							} else {
								display.asyncExec(new Runnable() {
									public void run() {
										show();
									}
								});
							}
						}
					}
				});
			}
		} else {
			// Without a file and a document there is nothing to track, so the manager is released
			// and show() reports no binding information.
			if (this.usageManager != null) {
				this.usageManager.dispose();
				this.usageManager = null;
			}
		}

		// A null file has already cleared the manager, so this branch needs both a file and a
		// document.
		if ((this.usageManager != null) && (boundSourceDocument != null)) {
			this.boundSourceFile = boundSourceFile;
			this.boundSourceNode = boundSourceNode;

			this.documentElement = boundSourceDocument.getDocumentElement();
		}
	}

	private List<? extends IPageDefinition> getPageDefinitions() {
		// Gives an empty list when there is no manager.
		return (this.usageManager != null) ? this.usageManager.getPageDefinitions() : Collections.<IPageDefinition>emptyList();
	}

	/**
	 * Must run before show(); until then bindingControlParent is null and show() returns without
	 * drawing.
	 */
	public Control createControl(FormToolkit toolkit, Composite parent) {
		this.toolkit = toolkit;

		Composite composite = toolkit.createComposite(parent);
		GridLayoutFactory.fillDefaults().applyTo(composite);

		this.descriptionLabel = toolkit.createLabel(composite, null, SWT.WRAP);
		
		GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(this.descriptionLabel);
		gridData.horizontalIndent = 5;
		gridData.verticalIndent = 5;

		this.bindingControlParent = toolkit.createComposite(composite);
		DTRTUIUtil.applyGrabAllGridData(this.bindingControlParent);

		// Sections go in an EnhancedRowLayout with 8-pixel gaps horizontally and vertically.
		EnhancedRowLayout layout = new EnhancedRowLayout();
		layout.wrapChildrenOfDefaultSizedComposited = true;
		layout.verticalPack = true;
		layout.pack = false;
		layout.spacing = -1;
		layout.horizontalSpacing = 8;
		layout.verticalSpacing = 8;
		this.bindingControlParent.setLayout(layout);

		return composite;
	}

	public void show(IOEPEContext context, IFile file, IDOMDocument document) {
		initialize(context, file, document, null);
		show();
	}

	public void show(IOEPEContext context, IFile file, IDOMNode node) {
		// A null node gives a null document, which makes initialize drop the manager.
		IDOMDocument document = (node != null) ? (IDOMDocument) node.getOwnerDocument() : null;
		initialize(context, file, document, node);
		show();
	}

	/**
	 * The checks pick the message in order: no manager gives no binding information, then no page
	 * definitions gives no page definition; otherwise usages are listed, or a no-bindings message
	 * is chosen by whether a node is shown.
	 */
	private void show() {
		if ((this.bindingControlParent == null) || this.bindingControlParent.isDisposed()) {
			return;
		}

		clearBindingControlParent();

		if (this.usageManager == null) {
			setDescription(Messages.noBindingInformation, true);
		} else if (getPageDefinitions().isEmpty()) {
			setDescription(Messages.noPageDefinition, true);
		} else {
			List<? extends Usage> usages;
			// The cast holds because every manager this class creates gets a
			// LiveMonitoringProvider in initialize.
			LiveMonitoringProvider documentProvider = (LiveMonitoringProvider) this.usageManager.getBoundSourceDocumentProvider();

			if (this.boundSourceNode != null) {
				// For a node, usages come from the live provider for that node; for a whole
				// document, from the manager by file.
				usages = documentProvider.computeUsages(this.usageManager, this.boundSourceFile, this.boundSourceNode, false);
			} else {
				usages = this.usageManager.getUsages(this.boundSourceFile);
			}

			if (!usages.isEmpty()) {
				String description;

				if (this.boundSourceNode == null) {
					// One usage gets the singular message; otherwise the count is passed to
					// NLS.bind, e.g. 3 for three usages.
					description = (usages.size() == 1) ? Messages.documentOneBinding : NLS.bind(Messages.documentNumberOfBindings, usages.size());
				} else {
					description = (usages.size() == 1) ? Messages.oneBinding : NLS.bind(Messages.numberOfBindings, usages.size());
				}

				setDescription(description, false);

				// Copied before sorting so the list returned by the manager or provider is not
				// reordered.
				usages = new ArrayList<Usage>(usages);
				Collections.sort(usages, USAGE_COMPARATOR);

				for (Usage usage : usages) {
					show(usage);
				}

				// Reported once after all sections are added, not once per section.
				DTRTUIUtil.controlChanged(this.bindingControlParent);
			} else {
				if (this.boundSourceNode == null) {
					setDescription(Messages.documentNoBindings, true);
				} else if (mayUseBindingObject(this.boundSourceNode.toString())) {
					setDescription(Messages.noValidBindings, true);
				} else {
					setDescription(Messages.noBindings, true);
				}
			}
		}
	}

	/**
	 * With onlyContent true the label grabs all space because no sections follow; false lets it
	 * grab only horizontally, above the sections.
	 */
	private void setDescription(String message, boolean onlyContent) {
		if (this.descriptionLabel != null) {
			this.descriptionLabel.setText(message);

			GridData gridData = onlyContent ? DTRTUIUtil.applyGrabAllGridData(this.descriptionLabel) : DTRTUIUtil.applyGrabHorizontallyGridData(this.descriptionLabel);
			gridData.horizontalIndent = 5;
			gridData.verticalIndent = 5;

			// controlChanged runs only on a switch into onlyContent mode, judged by the flag the
			// previous call stored in the label's data.
			if (onlyContent && !Boolean.TRUE.equals(this.descriptionLabel.getData("onlyContent"))) { //$NON-NLS-1$
				DTRTUIUtil.controlChanged(this.descriptionLabel);
			}

			this.descriptionLabel.setData("onlyContent", onlyContent); //$NON-NLS-1$
		}
	}

	private void clearBindingControlParent() {
		if ((this.bindingControlParent == null) || this.bindingControlParent.isDisposed()) {
			return;
		}

		// Disposing every child leaves the parent empty for the new sections.
		for (Control control : this.bindingControlParent.getChildren()) {
			control.dispose();
		}
	}

	/**
	 * Builds one section for a usage: a title that links to the page definition when its file is
	 * accessible, optional iterator and data source rows in a two-column grid, and an expandable
	 * list of the usage's nodes.
	 */
	private void show(final Usage usage) {
		final IBindingObject bindingObject = usage.getBindingObject();
		String bindingLabel = DTRTUtil.getLabel(bindingObject);

		final HyperlinkSettings hyperlinkSettings = new HyperlinkSettings(this.bindingControlParent.getDisplay());
		hyperlinkSettings.setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_HOVER);
		// Links underline on hover and use RGB 75,126,177, both in the section title and in the
		// viewers.
		hyperlinkSettings.setForeground(DTRTUIUtil.getColor(this.toolkit, 75, 126, 177));

		HyperlinkAdapter hyperlinkAdapter = new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent event) {
				openPageDefinitionEditor(bindingObject, event.getHref());
			}
		};

		// A null file means the page definition is not accessible, so no links, listeners or
		// tooltips are added and the section is created without its link flag.
		final IFile bindingObjectFile = this.usageManager.getContext().getAccessibleFile(bindingObject);
		String openPageDefinitionEditorToolTipText = (bindingObjectFile != null) ? NLS.bind(Messages.openPageDefinitionEditor, bindingObjectFile.getFullPath().toString()) : null;

		CustomSection section = CustomSection.createSection(this.toolkit, this.bindingControlParent, bindingObjectFile != null, ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED | ExpandableComposite.FOCUS_TITLE);

		if (bindingObjectFile != null) {
			section.getTextLabel().setToolTipText(openPageDefinitionEditorToolTipText);
			section.getTextLabel().addHyperlinkListener(hyperlinkAdapter);
			// The href is the binding object itself, so clicking the title selects it in the
			// opened editor.
			section.getTextLabel().setHref(bindingObject);
			section.getTextLabel().setForeground(hyperlinkSettings.getForeground());
		}

		section.titleBarTextMarginWidth = 12;
		section.setText(bindingLabel);

		Composite composite = this.toolkit.createComposite(section, SWT.NONE);
		section.setClient(composite);
		
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);

		Font labelFont = null;

		if (bindingObject instanceof IBinding) {
			IIteratorBinding iteratorBinding = (IIteratorBinding) ((IBinding) bindingObject).getIteratorBinding();
		
			if (iteratorBinding != null) {
				Label label = DTRTUIUtil.createSectionLabel(this.toolkit, composite, Messages.iteratorLabel);
				labelFont = label.getFont();

				// Link colours are applied only when the page definition file exists.
				DescribableViewer viewer = new DescribableViewer() {						
					protected void adjustFormText(FormText formText, boolean decorating) {
						if (bindingObjectFile != null) {
							formText.setHyperlinkSettings(hyperlinkSettings);
						}
					}
				};					

				if (bindingObjectFile != null) {
					viewer.setHyperlinkToolTipText(openPageDefinitionEditorToolTipText);
					viewer.addHyperlinkListener(hyperlinkAdapter);
				}

				DTRTUIUtil.applyGrabHorizontallyGridData(viewer.createControl(this.toolkit, composite, false, false));
				viewer.setInput(iteratorBinding);
			}
		}

		IDataControlObject dataControlObject = bindingObject.getDataControlObject();

		if (dataControlObject != null) {
			Label label = DTRTUIUtil.createSectionLabel(this.toolkit, composite, Messages.dataSourceLabel);
			labelFont = label.getFont();

			DescribableViewer viewer = new DescribableViewer() {						
				protected void adjustFormText(FormText formText, boolean decorating) {
					if (bindingObjectFile != null) {
						formText.setHyperlinkSettings(hyperlinkSettings);
					}
				}
			};					

			if (bindingObjectFile != null) {
				// The data source link's tooltip shows its ancestor path instead of the
				// open-editor message.
				viewer.setHyperlinkToolTipText(computeDataControlObjectToolTipText(dataControlObject));
				viewer.addHyperlinkListener(hyperlinkAdapter);
			}

			DTRTUIUtil.applyGrabHorizontallyGridData(viewer.createControl(this.toolkit, composite, false, false));
			viewer.setInput(dataControlObject);
		}

		// With no iterator or data source row there is no label to take a font from, so a
		// temporary empty label supplies the section label font and is then disposed.
		if (labelFont == null) {
			Label dummy = DTRTUIUtil.createSectionLabel(this.toolkit, composite, ""); //$NON-NLS-1$
			labelFont = dummy.getFont();
			dummy.dispose();
		}

		// The elements list spans both columns and starts collapsed because EXPANDED is not in its
		// style.
		ExpandableComposite expandableComposite = this.toolkit.createExpandableComposite(composite, ExpandableComposite.TREE_NODE | ExpandableComposite.CLIENT_INDENT);
		DTRTUIUtil.applyGrabAllGridData(expandableComposite).horizontalSpan = 2;

		expandableComposite.clientVerticalSpacing = 5;
		expandableComposite.setFont(labelFont);
		expandableComposite.setForeground(this.toolkit.getColors().getColor(IFormColors.TITLE));
		expandableComposite.setText(Messages.elements);

		expandableComposite.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				// Reports the change on every expand or collapse.
				DTRTUIUtil.controlChanged((ExpandableComposite) e.getSource());
			}
		});

		FormText usageText = DTRTUIUtil.createFormText(this.toolkit, expandableComposite, SWT.WRAP | SWT.READ_ONLY | this.toolkit.getOrientation());
		usageText.setHyperlinkSettings(hyperlinkSettings);
		expandableComposite.setClient(usageText);

		usageText.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent event) {
				// Each list item's href stores an INodeProxy through FormTextHTMLGenerator;
				// decoding it gives back the proxy for the web page editor.
				INodeProxy nodeProxy = (INodeProxy) FormTextHTMLGenerator.decodeHRef((FormText) event.widget, event.getHref());
				DTRTUIUtil.openWebPageEditor(bindingControlParent.getShell(), nodeProxy);
			}
		});

		HTMLUnorderedList unorderedList = new HTMLUnorderedList(usageText);

		for (INodeProxy nodeProxy : usage.getNodeProxies()) {
			// Each item's text is the proxy's toString().
			unorderedList.addLI(null, nodeProxy, nodeProxy.toString());
		}

		unorderedList.flush();
	}

	/**
	 * Looks the file up again at click time, opens it, and selects the clicked object if it is an
	 * IObject, else the binding object; errors go to handleError, and a missing file shows an
	 * information dialog.
	 */
	private void openPageDefinitionEditor(IBindingObject bindingObject, Object selectedObject) {
		IFile file = this.usageManager.getContext().getAccessibleFile(bindingObject);

		if (file != null) {
			try {
				IEditorPart editorPart = DTRTUIUtil.openEditor(file);

				if (editorPart != null) {
					selectedObject = (selectedObject instanceof IObject) ? selectedObject : bindingObject;
					editorPart.getSite().getSelectionProvider().setSelection(new StructuredSelection(selectedObject));
				}
			} catch (Exception exception) {
				DTRTUIUtil.handleError(this.bindingControlParent.getShell(), exception);
			}
		} else {
			MessageDialog.openInformation(
				this.bindingControlParent.getShell(),
				Messages.pageDefinitionNotCreatedDialogTitle,
				Messages.pageDefinitionNotCreated);
		}
	}

	private boolean mayUseBindingObject(String value) {
		// Plain substring test, e.g. "#{bindings.name}" returns true and a null value returns
		// false.
		if ((value != null) && value.contains("bindings.")) { //$NON-NLS-1$
			return true;
		}

		return false;
	}
}
