package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

/**
 * The page layouts offered when a page is created.
 */
public interface IQuickPageLayoutContext extends IOEPEContext {

	/**
	 * A page layout.
	 */
	interface ILayout {

		String getName();

		String getDescription();

		/**
		 * @return the path of the picture of the layout.
		 */
		String getGraphic();

		/**
		 * @return the content of the page laid out.
		 */
		String create();
	}

	/**
	 * Told about the choices made in the panel of a layout provider.
	 */
	interface ILayoutProviderListener {

		void selectionChanged(ILayout selectedLayout);

		void closeEventRequested();
	}

	/**
	 * Offers layouts in a selection panel.
	 */
	interface ILayoutProvider {

		/**
		 * What the chosen layout is used for.
		 */
		enum LayoutUse {
			PAGE, FRAGMENT, TEMPLATE
		}

		/**
		 * @return the panel (toolkit specific) created in the parent.
		 */
		Object getSelectionPanel(Object parent);

		ILayout getCurrentLayout();

		String saveState(LayoutUse layoutUse);

		void restoreState(String state, LayoutUse layoutUse);

		void cleanUp();

		/**
		 * Releases the provider.
		 */
		default void dispose() {
			cleanUp();
		}

		void attachListener(ILayoutProviderListener listener);

		boolean removeListener(ILayoutProviderListener listener);
	}

	List<ILayoutProvider> getLayoutProviders();

	/**
	 * @return <code>true</code> when the pages may be Facelets.
	 */
	boolean supportFacelets();
}
