/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui.internal.reconcile;

import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;

/** A problem annotation found while the editor reconciles. */
public class TemporaryAnnotation extends Annotation {
	public static final String ANNOT_ERROR = "org.eclipse.ui.workbench.texteditor.error";
	public static final String ANNOT_WARNING = "org.eclipse.ui.workbench.texteditor.warning";
	private final Position position;

	public TemporaryAnnotation(Position position, String type, String text, Object key) {
		super(type, false, text);
		this.position = position;
	}

	public Position getPosition() { return position; }
}
