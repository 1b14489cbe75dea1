package oracle.eclipse.tools.common.services.ui.dependency.editor.layout;

import java.util.List;

import oracle.eclipse.tools.common.ui.diagram.parts.NodeDiagramPart;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout manager of the dependency diagram figure: the focal artifact in the middle, its
 * referrers on the left and its references on the right, as computed by TreeLayoutVisitor.
 */
public class TreeLayoutManager extends AbstractLayout
{
	private final NodeDiagramPart diagram;

	public TreeLayoutManager(NodeDiagramPart diagram)
	{
		this.diagram = diagram;
	}

	@Override
	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint)
	{
		layout(container);
		Rectangle union = null;
		for (Object child : container.getChildren())
		{
			Rectangle b = ((IFigure) child).getBounds();
			union = union == null ? b.getCopy() : union.union(b);
		}
		return union == null ? new Dimension(0, 0) : new Dimension(union.right(), union.bottom());
	}

	public void layout(IFigure container)
	{
		// an empty diagram has no focal node to lay out around
		List<?> children = diagram.getChildren();
		if (!children.isEmpty())
			new TreeLayoutVisitor().layoutDiagram(diagram);
	}
}
