/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui.internal.util;

import org.eclipse.swt.layout.GridData;

public final class GridLayoutUtil {
	private GridLayoutUtil() {
	}

	public static GridData gdhfill() { return new GridData(GridData.FILL_HORIZONTAL); }
	public static GridData gdfill() { return new GridData(GridData.FILL_BOTH); }
	public static GridData gdhhint(GridData gd, int heightHint) { gd.heightHint = heightHint; return gd; }
	public static GridData hspan(GridData gd, int span) { gd.horizontalSpan = span; return gd; }
}
