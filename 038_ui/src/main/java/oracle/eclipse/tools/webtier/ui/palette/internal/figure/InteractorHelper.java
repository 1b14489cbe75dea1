package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gef.EditPart;

/**
 * Ties a node's interactor to its edit part: a click on the interactor toggles the node, and
 * expanding or collapsing shows or hides the content area and refreshes the edit part, whose
 * model children depend on the expanded state.
 */
public class InteractorHelper {
	private final EditPart editPart;

	private final IExpandable interactor;

	private final IFigure contentArea;

	public InteractorHelper(EditPart editPart, IExpandable interactor, IFigure contentArea) {
		this.editPart = editPart;
		this.interactor = interactor;
		this.contentArea = contentArea;
		interactor.addMouseListener(new MouseListener.Stub() {
			@Override
			public void mousePressed(MouseEvent me) {
				setExpanded(!InteractorHelper.this.interactor.isExpanded());
				me.consume();
			}
		});
	}

	public void setExpanded(boolean expanded) {
		interactor.setExpanded(expanded);
		contentArea.setVisible(expanded);
		editPart.refresh();
	}
}
