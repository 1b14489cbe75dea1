/*
 * Outline block for the Features page that maps each selected object to a details page. getPageKey
 * picks a key for the selection, and getPage builds the matching page. A feature gets
 * FeatureDetailsPage, a non-mobile tree element gets the summary page, and other objects accepted
 * by ObjectDetailsSectionPage get that page. It also adds an open-as-text action to the toolbar.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsSectionPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineBlock;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.forms.IDetailsPage;

class FeatureOutlineBlock extends OutlineBlock<IMobileFeatureContext> {
	public FeatureOutlineBlock(FeaturePage editorPage) {
		super(editorPage);
	}

	@Override
	public FeatureOutline getOutline() {
		return (FeatureOutline) super.getOutline();
	}

	@Override
	protected BaseOutline<IMobileFeatureContext> createOutline(EditorPage<IMobileFeatureContext> editorPage) {
		return new FeatureOutline(editorPage, "FeatureOutline.OutlineBlock");
	}

	@Override
	protected FeaturePage getEditorPage() {
		return (FeaturePage) super.getEditorPage();
	}

	@Override
	public PageKey getPageKey(Object object) {
		// The checks run in order and the first match wins. Features are tested before the generic
		// object page, so they get the application section.
		if (FeatureDetailsPage.appliesTo(object)) {
			return new PageKey(FeatureDetailsPage.class);
		} else if (FeatureSummaryDetailsPage.appliesTo(object)) {
			return new PageKey(FeatureSummaryDetailsPage.class);
		} else if (ObjectDetailsSectionPage.appliesTo(object)) {
			return new PageKey(ObjectDetailsSectionPage.class);
		}

		// A null key means no details page applies to the selection.
		return null;
	}

	@Override
	protected IDetailsPage getPage(PageKey pageKey) {
		Object key = pageKey.getKey();

		// The keys are the page classes themselves, so they are compared by identity against those
		// created in getPageKey.
		if (key == ObjectDetailsSectionPage.class) {
			return new ObjectDetailsSectionPage<>(getEditorPage());
		} else if (key == FeatureSummaryDetailsPage.class) {
			return new FeatureSummaryDetailsPage(getEditorPage());
		} else if (key == FeatureDetailsPage.class) {
			return new FeatureDetailsPage(getEditorPage());
		}

		return null;
	}

	@Override
	protected void doUpdateToolBarActions(IToolBarManager toolBarManager) {
		// The open-as-text action is added before the inherited toolbar actions.
		addOpenEditorFileAsTextEditor(toolBarManager);
		super.doUpdateToolBarActions(toolBarManager);
	}
}
