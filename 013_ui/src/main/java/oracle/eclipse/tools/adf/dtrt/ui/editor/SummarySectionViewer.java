/*
 * Shows a summary computed from an input inside an Eclipse form: counts of total, invalid and
 * unused objects, then two expandable detail sections that list the objects by validation status
 * and by usage. setInput stores the input and calls refresh, which asks the ISummaryProvider for
 * an ISummary; refresh does nothing until createContents has built the widgets. Each refresh
 * builds new pages in the two page books, shows them, and only then disposes the previous pages.
 * Activating an object link in a list decodes that object, stores it as the selection and notifies
 * the selection-changed listeners, because setSelection ignores what callers pass.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.ExpandableCompositeAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator.HTMLUnorderedList;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.PageBook;

public class SummarySectionViewer
	implements IDisposable, ISelectionProvider
{

	/**
	 * Pairs one object's validation status with its used flag; there are no setters, so the values
	 * are fixed at construction.
	 */
	public static class SummaryInfo
		implements ISummaryInfo
	{

		public SummaryInfo(
			IStatus validationStatus ,
			boolean used)
		{
			super();
			// Non-null status is a precondition, but it is checked only when assertions are
			// enabled.
			assert validationStatus != null;

			this.validationStatus = validationStatus;
			this.used = used;
		}

		@Override
		public IStatus getValidationStatus()
		{
			return validationStatus;
		}

		@Override
		public boolean isUsed()
		{
			return used;
		}

		private IStatus validationStatus;
		private boolean used;

	}

	public static class Summary
		implements ISummary
	{

		/**
		 * Stores the info for the object, replacing any earlier entry for an equal key. A null
		 * object or status is silently ignored, and false is returned in every case, so the result
		 * does not tell whether the entry was stored.
		 */
		public boolean add(
			IObject object ,
			IStatus validationStatus ,
			boolean used)
		{
			if (object != null && validationStatus != null)
			{
				// The map is created lazily on the first accepted entry.
				if ( summaryInfoMap == null)
				{
					summaryInfoMap = new HashMap<IObject, SummarySectionViewer.ISummaryInfo>();
				}

				summaryInfoMap.put(object, new SummaryInfo(validationStatus, used));
			}
			return false;
		}

		@Override
		public Map<? extends IObject, SummarySectionViewer.ISummaryInfo> getSummaryInfoMap()
		{
			// Falls back to an empty immutable map, so this implementation never returns null even
			// before any add.
			return summaryInfoMap != null ? summaryInfoMap : Collections
					.<IObject, ISummaryInfo> emptyMap();
		}

		private Map<IObject, ISummaryInfo> summaryInfoMap;

		@Override
		public String getValidObjectsMessage()
		{
			return validObjectsMessage;
		}

		public void setValidObjectsMessage(String validObjectsMessage)
		{
			this.validObjectsMessage = validObjectsMessage;
		}

		@Override
		public String getNotValidObjectsMessage()
		{
			return notValidObjectsMessage;
		}

		public void setNotValidObjectsMessage(String notValidObjectsMessage)
		{
			this.notValidObjectsMessage = notValidObjectsMessage;
		}

		@Override
		public String getUsedObjectsMessage()
		{
			return usedObjectsMessage;
		}

		public void setUsedObjectsMessage(String usedObjectsMessage)
		{
			this.usedObjectsMessage = usedObjectsMessage;
		}

		@Override
		public String getNotUsedObjectsMessage()
		{
			return notUsedObjectsMessage;
		}

		public void setNotUsedObjectsMessage(String notUsedObjectsMessage)
		{
			this.notUsedObjectsMessage = notUsedObjectsMessage;
		}

		/**
		 * Each message is used as an NLS.bind pattern with the list size as argument {0}, and is
		 * also the key for the expanded state of its list.
		 */
		private String validObjectsMessage;
		private String notValidObjectsMessage;
		private String usedObjectsMessage;
		private String notUsedObjectsMessage;
	}

	public interface ISummaryInfo
	{

		IStatus getValidationStatus();

		boolean isUsed();
	}

	public interface ISummary
	{

		Map<? extends IObject, ISummaryInfo> getSummaryInfoMap();

		String getValidObjectsMessage();

		String getNotValidObjectsMessage();

		String getUsedObjectsMessage();

		String getNotUsedObjectsMessage();

	}

	/**
	 * computeSummary runs on every refresh with the current input, which may be null; a null
	 * summary or an empty map shows zero totals and blank detail pages.
	 */
	public interface ISummaryProvider
	{

		ISummary computeSummary(Object input);
	}

	public SummarySectionViewer(ISummaryProvider summaryProvider)
	{
		super();
		this.summaryProvider = summaryProvider;
	}

	/**
	 * Releases the adapter and listener list and clears every widget reference; because totalText
	 * becomes null, later refresh calls do nothing.
	 */
	@Override
	public void dispose()
	{
		if ( expandableCompositeAdapter != null)
		{
			expandableCompositeAdapter.dispose();
			expandableCompositeAdapter = null;
		}

		if ( listeners != null)
		{
			listeners.clear();
			listeners = null;
		}

		summaryProvider = null;
		input = null;
		selection = null;

		totalText = null;
		totalNotUsedText = null;
		totalInvalidText = null;

		validationClient = null;
		validationPageBook = null;
		validationPageBookDefaultControl = null;
		validationControl = null;

		usageClient = null;
		usagePageBook = null;
		usagePageBookDefaultControl = null;
		usageControl = null;

		toolkit = null;
	}

	public ISummaryProvider getSummaryProvider()
	{
		return summaryProvider;
	}

	/**
	 * Before createContents has run, the refresh here is skipped; createContents refreshes later
	 * if an input is set.
	 */
	public void setInput(Object input)
	{
		this.input = input;
		refresh();
	}

	public Object getInput()
	{
		return input;
	}

	/**
	 * Callers cannot set the selection; it changes only when a hyperlink in a list is activated.
	 */
	@Override
	public void setSelection(ISelection selection)
	{
		// do nothing
	}

	@Override
	public ISelection getSelection()
	{
		return selection;
	}

	@Override
	public final void addSelectionChangedListener(
		ISelectionChangedListener listener)
	{
		// Null listeners are ignored and the list is created on the first add.
		if ( listener != null)
		{
			if ( listeners == null)
			{
				listeners = new TypedListenerList<ISelectionChangedListener>();
			}

			listeners.add(listener);
		}
	}

	@Override
	public final void removeSelectionChangedListener(
		ISelectionChangedListener listener)
	{
		if ( listener != null)
		{
			if ( listeners != null)
			{
				listeners.remove(listener);
				// The list is dropped once empty so notifyListeners can skip building an event.
				if ( listeners.isEmpty())
				{
					listeners = null;
				}
			}
		}
	}

	/**
	 * One event carrying the current selection is built and passed to every listener in turn.
	 */
	private void notifyListeners()
	{
		if ( listeners != null)
		{
			SelectionChangedEvent event = new SelectionChangedEvent(this,
				getSelection());

			for (ISelectionChangedListener listener : listeners)
			{
				listener.selectionChanged(event);
			}

		}
	}

	/**
	 * Must be called before refresh can have effect; the form and toolkit stored here are reused
	 * by every later refresh to create the detail pages.
	 */
	public Control createContents(
		IManagedForm managedForm ,
		FormToolkit toolkit ,
		Composite parent)
	{
		this.managedForm = managedForm;
		this.toolkit = toolkit;

		// One adapter is shared by the three sections here and by the list composites that each
		// refresh creates.
		if ( expandableCompositeAdapter == null)
		{
			expandableCompositeAdapter = new ExpandableCompositeAdapter(
					managedForm);
		}

		Composite composite = toolkit.createComposite(parent, SWT.NONE);

		GridLayoutFactory.fillDefaults().applyTo(composite);

		ExpandableComposite summaryExpandableComposite = DTRTUIUtil
				.createSectionExpandableComposite(toolkit, composite,
					Messages.summary, expandableCompositeAdapter);

		GridData gridData = DTRTUIUtil
				.applyGrabHorizontallyGridData(summaryExpandableComposite);
		gridData.horizontalSpan = 2;

		Composite summaryClient = (Composite) summaryExpandableComposite
				.getClient();

		totalText = DTRTUIUtil.createTextRow(toolkit, summaryClient,
			Messages.totalLabel, SWT.READ_ONLY);
		totalInvalidText = DTRTUIUtil.createTextRow(toolkit, summaryClient,
			Messages.totalInvalidLabel, SWT.READ_ONLY);
		totalInvalidText.setToolTipText(Messages.totalInvalidTooltip);

		totalNotUsedText = DTRTUIUtil.createTextRow(toolkit, summaryClient,
			Messages.totalNotUsedLabel, SWT.READ_ONLY);
		totalNotUsedText.setToolTipText(Messages.totalNotUsedLabelTooltip);

		ExpandableComposite validationExpandableComposite = DTRTUIUtil
				.createSectionExpandableComposite(toolkit, composite,
					Messages.validationDetails,
					expandableCompositeAdapter);

		validationClient = (Composite) validationExpandableComposite
				.getClient();
		validationPageBook = new PageBook(validationClient, SWT.NONE);
		toolkit.adapt(validationPageBook);

		// An empty label serves as the page shown whenever there is no summary to display.
		validationPageBookDefaultControl = toolkit.createLabel(
			validationPageBook, "");
		validationPageBook.showPage(validationPageBookDefaultControl);

		ExpandableComposite usageExpandableComposite = DTRTUIUtil
				.createSectionExpandableComposite(toolkit, composite,
					Messages.usageDetails, expandableCompositeAdapter);

		usageClient = (Composite) usageExpandableComposite.getClient();
		usagePageBook = new PageBook(usageClient, SWT.NONE);
		toolkit.adapt(usagePageBook);

		usagePageBookDefaultControl = toolkit.createLabel(usagePageBook,
			"");

		usagePageBook.showPage(usagePageBookDefaultControl);

		// A setInput call made before the widgets existed skipped its refresh, so the view is
		// filled here.
		if ( getInput() != null)
		{
			refresh();
		}

		return composite;
	}

	public final void refresh()
	{
		// totalText doubles as the flag that contents exist and have not been disposed.
		if ( totalText != null)
		{
			ISummary summary = getSummaryProvider().computeSummary(getInput());

			if ( summary != null && summary.getSummaryInfoMap() != null
				&& !summary.getSummaryInfoMap().isEmpty())
			{
				refreshInfo(summary);
			}
			else
			{
				// The default page is shown first so neither page book is left showing a control
				// that is about to be disposed.
				validationPageBook
						.showPage(validationPageBookDefaultControl);
				if ( validationControl != null)
				{
					validationControl.dispose();
					validationControl = null;
				}

				usagePageBook.showPage(usagePageBookDefaultControl);
				if ( usageControl != null)
				{
					usageControl.dispose();
					usageControl = null;
				}

				totalText.setText("0");
				totalInvalidText.setText("0");
				totalNotUsedText.setText("0");
			}

			// Runs after both branches.
			DTRTUIUtil.controlChanged(usagePageBook);
		}
	}

	private void refreshInfo(ISummary summary)
	{
		Map<? extends IObject, ISummaryInfo> summaryInfoMap = summary
				.getSummaryInfoMap();

		// Each list is sized to the map size, the most objects it can receive.
		List<IObject> validObjects = new ArrayList<IObject>(
				summaryInfoMap.size());
		List<IObject> notValidObjects = new ArrayList<IObject>(
				summaryInfoMap.size());

		List<IObject> usedObjects = new ArrayList<IObject>(
				summaryInfoMap.size());
		List<IObject> notUsedObjects = new ArrayList<IObject>(
				summaryInfoMap.size());

		for (Map.Entry<? extends IObject, ISummaryInfo> entry : summaryInfoMap
				.entrySet())
		{
			IObject object = entry.getKey();
			ISummaryInfo summaryInfo = entry.getValue();

			// IStatus.isOK is true only for OK severity, so warnings and info count as not valid.
			// Each object lands in exactly one list of each pair: five objects with two non-OK
			// statuses and one unused give totals 5, 2 and 1.
			if ( summaryInfo.getValidationStatus().isOK())
			{
				validObjects.add(object);
			}
			else
			{
				notValidObjects.add(object);
			}

			if ( summaryInfo.isUsed())
			{
				usedObjects.add(object);
			}
			else
			{
				notUsedObjects.add(object);
			}
		}

		totalText.setText(String.valueOf(summaryInfoMap.size()));
		totalInvalidText.setText(String.valueOf(notValidObjects.size()));
		totalNotUsedText.setText(String.valueOf(notUsedObjects.size()));

		Control vValidationControl = refreshInfo(validationPageBook,
			summary.getValidObjectsMessage(), validObjects,
			summary.getNotValidObjectsMessage(), notValidObjects);

		Control vUsageControl = refreshInfo(usagePageBook,
			summary.getUsedObjectsMessage(), usedObjects,
			summary.getNotUsedObjectsMessage(), notUsedObjects);

		// The previous controls are disposed only after the new pages are shown
		if ( validationControl != null)
		{
			validationControl.dispose();
		}

		validationControl = vValidationControl;

		if ( usageControl != null)
		{
			usageControl.dispose();
		}

		usageControl = vUsageControl;

	}

	/**
	 * Builds a fresh page holding up to two titled lists, shows it, and returns it so the caller
	 * can dispose the page it replaced. When both lists are empty, the page is an empty composite.
	 */
	private Control refreshInfo(
		PageBook pageBook ,
		String title ,
		List<? extends IObject> objects ,
		String otherTitle ,
		List<? extends IObject> otherObjects)
	{
		Composite composite = toolkit.createComposite(pageBook, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite);

		refreshInfo(composite, title, objects);
		refreshInfo(composite, otherTitle, otherObjects);

		pageBook.showPage(composite);

		return composite;
	}

	private void refreshInfo(
		Composite parent ,
		String baseTitle ,
		List<? extends IObject> objects)
	{
		// An empty list gets no section at all, not a section with a zero count.
		if ( !objects.isEmpty())
		{
			HyperlinkAdapter hyperlinkAdapter = new HyperlinkAdapter()
			{

				@Override
				public void linkActivated(HyperlinkEvent event)
				{
					// If the link cannot be decoded to an object, the selection becomes empty
					// rather than keeping the previous object.
					Object object = FormTextHTMLGenerator.decodeHRef(
						(FormText) event.widget, event.getHref());
					selection = object != null ? new StructuredSelection(
							object)
							: StructuredSelection.EMPTY;
					notifyListeners();
				}
			};

			// Recreated with the form stored by createContents if it has been released.
			if ( expandableCompositeAdapter == null)
			{
				expandableCompositeAdapter = new ExpandableCompositeAdapter(
						managedForm);
			}

			int style = ExpandableComposite.TREE_NODE
					| ExpandableComposite.CLIENT_INDENT;

			// The unformatted title, not the text that includes the count, is the key, so the key
			// stays the same when the count changes between refreshes.
			style = expandableCompositeAdapter.adjustExpandedState(baseTitle,
				style);

			ExpandableComposite expandableComposite = DTRTUIUtil
					.createExpandableComposite(toolkit, parent, style, true);

			DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);

			expandableCompositeAdapter.adapt(expandableComposite, baseTitle);

			// With a pattern such as "Invalid ({0})" and three objects, the text becomes "Invalid
			// (3)".
			expandableComposite.setText(NLS.bind(baseTitle, Integer.valueOf(objects.size())));

			FormText formText = DTRTUIUtil.createFormText(toolkit,
				expandableComposite,
				SWT.WRAP | SWT.READ_ONLY | toolkit.getOrientation());
			formText.addHyperlinkListener(hyperlinkAdapter);

			refreshFormText(formText, objects);

			expandableComposite.setClient(formText);
		}
	}

	private void refreshFormText(
		FormText formText ,
		List<? extends IObject> objects)
	{
		// Sorts the passed list in place, which requires IObject elements to be mutually
		// comparable; the lists come fresh from refreshInfo, so no caller data is reordered.
		Collections.sort(objects);

		HTMLUnorderedList htmlUnorderedList = new HTMLUnorderedList(formText);
		for (IObject object : objects)
		{
			IDescriptor descriptor = object.getDescriptor();
			// Objects without a descriptor are left out of the list, although they still count in
			// the title and the totals.
			if ( descriptor != null)
			{
				htmlUnorderedList.addLI(DTRTUIUtil.getImage(descriptor),
					object, descriptor.getLabel());
			}
		}

		htmlUnorderedList.flush();
	}

	/**
	 * Set by createContents and needed by each later refresh to rebuild the detail pages.
	 */
	private IManagedForm managedForm;
	private FormToolkit toolkit;
	private ISummaryProvider summaryProvider;
	private Text totalText;
	private Text totalNotUsedText;
	private Text totalInvalidText;
	private Composite validationClient;
	private PageBook validationPageBook;
	private Control validationPageBookDefaultControl;
	/**
	 * Page currently shown in the validation page book, or null while the default label is shown.
	 */
	private Control validationControl;
	private Composite usageClient;
	private PageBook usagePageBook;
	private Control usagePageBookDefaultControl;
	/**
	 * Page currently shown in the usage page book, or null while the default label is shown.
	 */
	private Control usageControl;
	private ExpandableCompositeAdapter expandableCompositeAdapter;
	private TypedListenerList<ISelectionChangedListener> listeners;
	private Object input;
	/**
	 * Last object chosen through a link, or null until the first link is activated.
	 */
	private ISelection selection;
}
