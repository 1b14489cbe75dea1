package oracle.eclipse.tools.adf.view.ui.mobile.connection;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider;

/**
 * Content Provider for Mobile Application Connection tree viewer. It extends
 * the DescribableTreeContentProvider without adding any behavior.
 */
public class MobileConnectionsContentProvider extends DescribableTreeContentProvider {

}
