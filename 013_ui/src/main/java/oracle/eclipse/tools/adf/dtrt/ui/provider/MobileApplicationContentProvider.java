package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Groups the top-level content into the mobile application followed by fixed folders for feature
 * archives, external plug-ins and core plug-ins, with each folder element held in a map so the
 * same instance is reused across refreshes.
 */
public class MobileApplicationContentProvider extends DescribableTreeContentProvider {
	/**
	 * The folder describable that contains feature archive elements.
	 */
	public static final IDescribable FEATURE_ARCHIVE_FOLDER = new DescribableFolder(
			Messages.featureArchives, Messages.featureArchivesTooltipText);

	/**
	 * The folder describable that contains external plug-in elements.
	 */
	public static final IDescribable EXTERNAL_PLUGINS_FOLDER = new DescribableFolder(
			Messages.plugins, Messages.pluginsTooltipText);

	/**
	 * The folder describable that contains core plug-in elements.
	 */
	public static final IDescribable CORE_PLUGINS_FOLDER = new DescribableFolder(
			Messages.corePlugins,
			Messages.corePluginsTooltipText);

	/**
	 * Returns true if the given element is the feature archive folder element.
	 *
	 * @param element the element to check
	 * @return true if the given element is the feature archive folder element
	 */
	public static boolean isFeatureArchiveFolderElement(Object element) {
		// Identity comparison is enough because each folder describable is a single static
		// instance; toRawElement lets a wrapping tree element match as well as the raw folder.
		if (DescribableTreeElement.toRawElement(element) == FEATURE_ARCHIVE_FOLDER) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the given element is the external plug-in folder element.
	 *
	 * @param element the element to check
	 * @return true if the given element is the external plug-in folder element
	 */
	public static boolean isExternalPluginFolderElement(Object element) {
		if (DescribableTreeElement.toRawElement(element) == EXTERNAL_PLUGINS_FOLDER) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the given element is the core plug-in folder element.
	 *
	 * @param element the element to check
	 * @return true if the given element is the core plug-in folder element
	 */
	public static boolean isCorePluginFolderElement(Object element) {
		if (DescribableTreeElement.toRawElement(element) == CORE_PLUGINS_FOLDER) {
			return true;
		}
		return false;
	}

	/** The input of the content provider. */
	private Object input;

	/** The map of folders that exist in the tree content. */
	private Map<Object, DescribableTreeElement> folderMap;

	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider#dispose()
	 */
	@Override
	public void dispose() {
		if (folderMap != null) {
			folderMap.clear();
			folderMap = null;
		}
		input = null;
		
		super.dispose();
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider#getObjectType()
	 */
	@Override
	protected Class<IMobileObject> getObjectType() {
		return IMobileObject.class;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider#getElements(
	 * 		java.lang.Object, java.util.List)
	 */
	@Override
	protected Collection<? extends IDescribable> getElements(Object inputElement, List<? extends IDescribable> elements) {
		// Cache the input element
		input = inputElement;

		// Add all of the content to the list to return
		List<IDescribable> list = new LinkedList<IDescribable>();
		// A context supplies its content directly; any other input falls back to filtering the
		// flat element list by type.
		if (inputElement instanceof IMobileApplicationContext) {
			IMobileApplicationContext context = (IMobileApplicationContext)inputElement;

			// Add the mobile application as a top-level element
			IMobileApplication application = context.getMobileApplication();
			if (application != null) {
				list.add(application);
			}

			// Add a folder for mobile feature archives
			addFolderElement(list, context, FEATURE_ARCHIVE_FOLDER,
					-1, context.getMobileFeatureArchives());

			// Add a folder for external plug-ins
			addFolderElement(list, context, EXTERNAL_PLUGINS_FOLDER,
					-2, context.getMobileExternalPlugins());

			// Add a folder for core plug-ins, if there are any
			if (context.getMobileCorePlugins().size() > 0) {
				// The core plug-in folder is shown only when non-empty, while the feature archive
				// and external plug-in folders always appear, even with no children.
				addFolderElement(list, context, CORE_PLUGINS_FOLDER,
						-3, context.getMobileCorePlugins());
			}
		} else {
			// The category numbers -1, -2 and -3 match the context branch so both branches order
			// the folders the same way.
			list.addAll(DTRTUtil.filter(IMobileApplication.class, elements));
			addFolderElement(list, inputElement, FEATURE_ARCHIVE_FOLDER,
					-1, DTRTUtil.filter(IMobileFeatureArchive.class, elements));
			addFolderElement(list, inputElement, EXTERNAL_PLUGINS_FOLDER,
					-2, DTRTUtil.filter(IMobileExternalPlugin.class, elements));
			// Any IMobileChild left after the earlier filters goes here; an element that also
			// implements one of the more specific types stays in that folder only.
			List<IMobileChild> corePlugins = new LinkedList<IMobileChild>();
			for (IMobileChild child : DTRTUtil.filter(IMobileChild.class, elements)) {
				if (!(child instanceof IMobileFeatureArchive) && !(child instanceof IMobileExternalPlugin)) {
					corePlugins.add(child);
				}
			}
			if (corePlugins.size() > 0) {
				addFolderElement(list, inputElement, CORE_PLUGINS_FOLDER,
						-3, (List)corePlugins);
			}
		}
		return list;
	}

	/*
	 * Adds a folder element to the list for rendering in the viewer.  The children of the folder
	 * are also added.
	 */
	private void addFolderElement(List<IDescribable> list, Object parent,
			IDescribable folderDescribable, int category, List<? extends IMobileObject> children) {
		if (folderMap == null) {
			folderMap = new HashMap<Object, DescribableTreeElement>();
		}
		// Looks up or creates the folder element keyed by parent and describable; clearing before
		// adding keeps children from an earlier call from piling up.
		DescribableTreeElement element = DescribableTreeElement.getDescribableTreeElement(
				folderMap, parent, folderDescribable, true);
		element.setCategory(category);
		element.clearChildren();
		element.addChildren(children);
		list.add(element);
	}

	/*
	 * Returns the folder element for the given describable, or null if it does not exist.
	 */
	private DescribableTreeElement getFolderElement(IDescribable describable) {
		// Uses the cached input from the last getElements call, so this returns null before any
		// elements have been computed or after dispose.
		return DescribableTreeElement.getDescribableTreeElement(folderMap, input, describable, false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider#getParent(
	 * 		java.lang.Object)
	 */
	@Override
	public Object getParent(Object element) {
		// The instanceof checks run from most specific to most general; IMobileChild is tested
		// last because feature archives and external plug-ins may also match it.
		DescribableTreeElement folderElement =
				(element instanceof IMobileFeatureArchive)
					? getFolderElement(FEATURE_ARCHIVE_FOLDER)
					: (element instanceof IMobileExternalPlugin)
						? getFolderElement(EXTERNAL_PLUGINS_FOLDER)
						: (element instanceof IMobileChild)
							? getFolderElement(CORE_PLUGINS_FOLDER) : null;
		// Elements outside any folder fall back to the base provider's parent lookup.
		return (folderElement != null) ? folderElement : super.getParent(element);
	}
}
