/*
 * Tree outline of the mobile feature layout, used both inside the Features page and in the outline
 * view. It supplies the content provider, redirects drops on grouping tree elements to the mobile
 * features list, and decides which object types can be created under the current selection.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IMobileObjectProvider;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.provider.MobileFeatureLayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

import org.eclipse.jface.viewers.IContentProvider;

class FeatureOutline extends oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline<IMobileFeatureContext> {
	public FeatureOutline(EditorPage<IMobileFeatureContext> editorPage, String identifier) {
		super(editorPage, identifier);
	}

	@Override
	protected IContentProvider createContentProvider() {
		return new MobileFeatureLayoutContentProvider();
	}

	@Override
	protected Object computeTarget(DropHelper.IDropInfo dropInfo) {
		// Any DescribableTreeElement target is replaced by the MOBILE_FEATURES provider key, so
		// the drop is handled as a drop on the features list. Every other target passes through
		// unchanged.
		var object = dropInfo.getCurrentTarget();
		// Drops on tree elements are forwarded to the mobile features
		if (object instanceof DescribableTreeElement) {
			object = IMobileObjectProvider.MOBILE_FEATURES;
		}
		return object;
	}

	@Override
	protected List<? extends ITypedDescribable> computeCreatableTypes(Object selectedObject) {
		List<? extends ITypedDescribable> creatables;
		// Creatable types depend on the selection. A feature offers both feature types and child
		// types, a child offers child types, a tree element offers feature types, and anything
		// else offers nothing.
		if (selectedObject instanceof IMobileFeature) {
			List<ITypedDescribable> list = new LinkedList<>();

			// creations on features elements
			list.addAll(getContext().getCreatableTypes(IMobileFeature.class));
			// creations on /features/feature elements (the context answers by base type only)
			list.addAll(getContext().getCreatableTypes(IMobileChild.class));

			// A LinkedList is used because the two lists returned by the context are combined into
			// one, with feature types first and child types after.
			creatables = list;
		} else if (selectedObject instanceof IMobileChild) {
			creatables = getContext().getCreatableTypes(IMobileChild.class);
		} else if (selectedObject instanceof DescribableTreeElement) {
			creatables = getContext().getCreatableTypes(IMobileFeature.class);
		} else {
			// An empty list, rather than null, is returned for selections that allow no creation.
			creatables = Collections.emptyList();
		}

		return creatables;
	}
}
