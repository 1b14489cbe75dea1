/*
 * Supplies the diagram's root edit part, whose figure lays out the node tree with a
 * TreeLayoutManager tied to this part.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.parts;

import oracle.eclipse.tools.common.services.ui.dependency.editor.layout.TreeLayoutManager;
import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramFigure;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeDiagramPart;

import org.eclipse.draw2d.IFigure;

public class DependencyDiagramPart extends NodeDiagramPart {
	public DependencyDiagramPart() {
	}

	@Override
	protected IFigure createFigure() {
		NodeDiagramFigure figure = new NodeDiagramFigure();
		figure.setLayoutManager(new TreeLayoutManager(this));
		return figure;
	}
}
