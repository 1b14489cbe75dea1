/*
 * Lets the user search, by name, the tag attributes shown on the active tabs of a tabbed property
 * sheet page, and pick one from a filtered list. Each time the list is filled, fillContentProvider
 * walks every active tab, its section descriptors and the field group of each EObjectSection. It
 * collects one Info per distinct attribute name and hands them to the dialog's content provider.
 * Filter narrows that list with a case-insensitive substring match. The two label providers show
 * the name in the list and a bound description in the details pane.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Dialog for searching the tag attributes shown in the active tabs of a tabbed property sheet page.
 */
@SuppressWarnings("restriction")
public class TagAttrSearchDialog extends FilteredItemsSelectionDialog {
	/**
	 * Naming the section after the dialog's canonical class name keeps its stored settings in
	 * their own section of the plug-in's dialog settings.
	 */
	private static final String DIALOG_SETTINGS = TagAttrSearchDialog.class.getCanonicalName();

	private static final String DIALOG_BOUNDS_SETTINGS = "DialogBoundsSettings"; //$NON-NLS-1$
	private static final String DIALOG_HEIGHT = "DIALOG_HEIGHT"; //$NON-NLS-1$
	private static final String DIALOG_WIDTH = "DIALOG_WIDTH"; //$NON-NLS-1$

	/**
	 * The page whose active tabs are read again on every fill of the list; it is set once, in the
	 * constructor.
	 */
	private TabbedPropertySheetPage _propertySheetPage;


	/**
	 * Sets up the list rows to show the attribute name and the details pane to show its
	 * description, and installs a history that keeps no past selections.
	 */
	public TagAttrSearchDialog(final Shell shell, TabbedPropertySheetPage propertySheetPage) {
		super(shell);
		_propertySheetPage = propertySheetPage;

		setMessage(Messages.TagAttrSearchDialog_message);
		setSelectionHistory(new History());
		setTitle(Messages.TagAttrSearchDialog_title);
		setListLabelProvider(new LabelProvider());
		setDetailsLabelProvider(new DetailLabelProvider());
		setHelpAvailable(false);

	}

	/**
	 * Returning null adds no extra area below the list.
	 */
	@Override
	protected Control createExtendedContentArea(final Composite parent) {
		return null;
	}

	/**
	 * The 300 by 300 default bounds are written only when the dialog's own section is first
	 * created; once that section exists, the nested bounds section is not checked again.
	 */
	@Override
	protected IDialogSettings getDialogSettings() {
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection(DIALOG_SETTINGS);

		if (settings == null) {
			settings = Activator.getDefault().getDialogSettings().addNewSection(DIALOG_SETTINGS);

			IDialogSettings section = settings.getSection(DIALOG_BOUNDS_SETTINGS);

			if (section == null) {
				section = settings.addNewSection(DIALOG_BOUNDS_SETTINGS);
				section.put(DIALOG_HEIGHT, 300);
				section.put(DIALOG_WIDTH, 300);
			}
		}

		return settings;
	}

	/**
	 * Every item is accepted as a valid selection.
	 */
	@Override
	protected IStatus validateItem(final Object item) {
		return Status.OK_STATUS;
	}

	@Override
	protected ItemsFilter createFilter() {
		return new Filter();
	}

	/**
	 * Sorts list entries by id with a locale-sensitive Collator, an ordering separate from
	 * Info.compareTo, which the TreeSet in fillContentProvider uses.
	 */
	@Override
	protected Comparator<Info> getItemsComparator() {
		return new Comparator<Info>() {
			@Override
			public int compare(Info first, Info second) {
				Collator collator = Collator.getInstance();
				return collator.compare(first.getId(), second.getId());
			}
		};
	}

	@Override
	protected void fillContentProvider(final AbstractContentProvider contentProvider,
			final ItemsFilter itemsFilter, final IProgressMonitor progressMonitor) throws CoreException {

		ITabDescriptor[] tabDescriptors = _propertySheetPage.getActiveTabs();
		// The TreeSet sorts and removes duplicates through Info.compareTo, so only the id counts:
		// if "id" appears on tab General and then on tab Advanced, only Info("id", General) is
		// kept.
		Set<Info> infos = new TreeSet<Info>();

		if (progressMonitor != null) {
			progressMonitor.beginTask(Messages.TagAttrSearchDialog_task, tabDescriptors.length);
		}

		for (ITabDescriptor tabDescriptor : tabDescriptors) {
			List<ISectionDescriptor> sectionDescriptors = tabDescriptor.getSectionDescriptors();

			for (ISectionDescriptor sectionDescriptor : sectionDescriptors) {
				ISection section = sectionDescriptor.getSectionClass();

				// Only EObjectSection instances add names; other sections add nothing but still
				// report one unit of progress below.
				if (section instanceof EObjectSection) {
					EObjectSection eObjectSection = (EObjectSection) section;
					FieldGroupType fieldGroup = eObjectSection.getFieldGroup();

					for (FieldType field : fieldGroup.getField()) {
						Info info = new Info(field.getName(), tabDescriptor);
						if (!infos.contains(info)) {
							infos.add(info);
						}
					}
				}

				if (progressMonitor != null) {
					progressMonitor.worked(1);
				}
			}
		}

		// Entries reach the content provider only after all tabs are scanned, in id order, each
		// one checked against itemsFilter.
		for (Info info : infos) {
			contentProvider.add(info, itemsFilter);
		}

		if (progressMonitor != null) {
			progressMonitor.done();
		}
	}

	@Override
	public String getElementName(final Object item) {
		return ((Info) item).getId();
	}

	/*
	 * Names of tag attributes are matched case-insensitively.
	 */
	private class Filter extends ItemsFilter {
		public Filter() {
			super();
		}

		/**
		 * The pattern is handed out with a leading '?', which matchItem removes again through
		 * cleanPattern before comparing.
		 */
		@Override
		public String getPattern() {
			return '?' + super.getPattern();
		}

		/**
		 * Typing "Val" makes getPattern return "?Val", which is cleaned to "Val"; "value" then
		 * matches and "disabled" does not. An empty pattern cleans to "", which every id contains,
		 * so all items match.
		 */
		public boolean matchItem(final Object item) {
			if (item instanceof Info) {
				Info info = (Info) item;
				String pattern = cleanPattern(getPattern());
				String propertyName = info.getId();

				if (propertyName.toLowerCase().contains(pattern.toLowerCase())) {
					return true;
				}
			}

			return false;
		}

		/*
		 * Removes all whitespace, '?' and '*' characters from the pattern.
		 */
		private String cleanPattern(final String pattern) {
			StringBuilder buffer = new StringBuilder(pattern.trim());

			// The loop runs from the end, so deleteCharAt never shifts a character that has not
			// been checked yet; " a*b? " becomes "ab".
			for (int i = buffer.length() - 1; i >= 0; i--) {
				if (Character.isWhitespace(buffer.charAt(i)) || '?' == buffer.charAt(i) || '*' == buffer.charAt(i)) {
					buffer.deleteCharAt(i);
				}
			}

			return buffer.toString();
		}

		/**
		 * Every Info counts as consistent; any other object does not.
		 */
		public boolean isConsistentItem(final Object item) {
			if (item instanceof Info) {
				return true;
			}

			return false;
		}
	}

	/**
	 * Shows the attribute icon and the Info's bound description; for anything other than an Info
	 * the text is null.
	 */
	private static final class DetailLabelProvider extends BaseLabelProvider implements ILabelProvider {
		@Override
		public Image getImage(final Object element) {
			return Activator.Images.ATTRIBUTE.getImage();
		}

		@Override
		public String getText(final Object element) {
			if (element instanceof Info) {
				return ((Info) element).getDescription();
			}

			return null;
		}
	}

	/**
	 * Shows the attribute icon and the bare attribute name; for anything other than an Info the
	 * text is null.
	 */
	private static final class LabelProvider extends BaseLabelProvider implements ILabelProvider {
		@Override
		public Image getImage(final Object element) {
			return Activator.Images.ATTRIBUTE.getImage();
		}

		@Override
		public String getText(final Object element) {
			if (element instanceof Info) {
				return ((Info) element).getId();
			}

			return null;
		}
	}

	/**
	 * Pairs one attribute name with the tab it was first found on; equals, hashCode and compareTo
	 * use only the id, so the tab descriptor plays no part in identity.
	 */
	static final class Info implements Comparable<Info> {
		private final String _id;
		private final ITabDescriptor _tabDescriptor;

		public Info(final String id, final ITabDescriptor tabDescriptor) {
			_id = id;
			_tabDescriptor = tabDescriptor;
		}

		public String getId() {
			return _id;
		}

		public ITabDescriptor getTabDescriptor() {
			return _tabDescriptor;
		}

		public String getDescription() {
			return Messages.bind(Messages.TagAttrSearchDialog_description, getId());
		}

		@Override
		public String toString() {
			StringBuilder buffer = new StringBuilder();
			buffer.append(getClass().getSimpleName());
			buffer.append('(');
			buffer.append(getId());
			buffer.append(',');
			buffer.append(getTabDescriptor().getLabel());
			buffer.append(')');
			return buffer.toString();
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Info)) {
				return false;
			}

			Info that = (Info) obj;
			// Null-safe: two Infos whose ids are both null are equal.
			return getId() == null ? that.getId() == null : getId().equals(that.getId());
		}

		@Override
		public int hashCode() {
			return (getId() == null) ? 0 : getId().hashCode();
		}

		@Override
		public int compareTo(final Info o) {
			// Uses natural, case-sensitive String order, so "Name" sorts before "id" because
			// uppercase letters come first.
			return getId().compareTo(o.getId());
		}
	}

	/**
	 * Writes nothing to the memento and returns null on every restore.
	 */
	private static final class History extends SelectionHistory {
		protected void storeItemToMemento(final Object item, final IMemento memento) {
			// nothing to store
		}

		protected Object restoreItemFromMemento(final IMemento memento) {
			// don't store history
			return null;
		}
	}
}
