package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A simple sorter that handles sorting of {@link DescribableTreeElement}s;
 * <p>
 * Subclass to add sorting of additional (non-describable) types.
 */
public class OEPEArtifactViewerSorter extends ViewerSorter {
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers
	 * .Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// DTRTUtil ordering applies only when both elements are describable. A mixed or
		// non-describable pair falls back to the default ViewerSorter comparison by category and
		// label.
		return (e1 instanceof DescribableTreeElement && e2 instanceof DescribableTreeElement) ? DTRTUtil
				.compare(e1, e2) : super.compare(viewer, e1, e2);
	}
}
