/*
 * Wraps a MobileFeatureContentProvider in a LayoutContentProvider that accepts only the
 * uncategorized layout. All features therefore sit under one folder whose label and tooltip come
 * from Messages, and no Java type or declaration file is reported for any object.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IType;

public final class MobileFeatureLayoutContentProvider extends LayoutContentProvider {
	/**
	 * Constructs an instance of <code>MobileFeatureLayoutContentProvider</code>.
	 */
	public MobileFeatureLayoutContentProvider() {
		// Each layout provider creates and keeps its own feature provider, so the feature list
		// follows the rules of MobileFeatureContentProvider.
		super(new MobileFeatureContentProvider());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider#isSupportedLayout(
	 * 		oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider.Layout)
	 */
	@Override
	protected boolean isSupportedLayout(Layout layout) {
		// Every other Layout value is reported as unsupported.
		if (layout == Layout.UNCATEGORIZED) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider#getUncategorizedFolderLabel()
	 */
	@Override
	protected String getUncategorizedFolderLabel() {
		return Messages.features;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider#getUncategorizedFolderTooltipText()
	 */
	@Override
	protected String getUncategorizedFolderTooltipText() {
		return Messages.featuresTooltipText;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider#getType(java.lang.Object)
	 */
	@Override
	protected IType getType(Object object) {
		// Null is returned for every object, so no Java type is ever reported for a feature.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider#getDeclarationFile(java.lang.Object)
	 */
	@Override
	protected IFile getDeclarationFile(Object object) {
		// Null is likewise returned for every object, so no declaration file is reported.
		return null;
	}
}
