/*
 * Extends a palette drawer figure with a small icon label at the left of the drawer's title,
 * swapping between two images to mirror whether the drawer is expanded. The constructor loads both
 * images, starts with the collapsed one, inserts the label into the first child of the collapse
 * toggle, and registers itself as a change listener on that toggle. Clicks on the toggle update
 * the icon through handleStateChanged, and calls to setExpanded update it the same way.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import java.util.List;

import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerFigure;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

/**
 * This figure adds interactor for (mini-)maximize/restore Palette
 **/
public class MaximizableDrawerFigure extends DrawerFigure implements ChangeListener {

    Label _interactor;
    
    Image _imageCollapsed = null;
    Image _imageExpanded = null;
    
    public MaximizableDrawerFigure(Control parent) {
        super(parent);
        
        _imageCollapsed = Activator.Images.PALETTE_RESTORE_ICON.getImage();
        _imageExpanded = Activator.Images.PALETTE_MAXIMIZE_ICON.getImage();
        
        _interactor = new Label();
        _interactor.setIcon(_imageCollapsed);

        Clickable toggle = getCollapseToggle();
        @SuppressWarnings("rawtypes")
        List children = toggle.getChildren();
        // The label is added only when the toggle has at least one child; otherwise the drawer
        // shows no extra icon, though icon updates still run on the unattached label.
        if (children.size() >= 1) {
            Figure title = (Figure) children.get(0);
            // add _interactor
            title.add(_interactor, BorderLayout.LEFT);
        }
        
        // add listener
        getCollapseToggle().addChangeListener(this);
    }

    public void setExpanded(boolean expanded) {
        // The superclass changes the state first, so isExpanded below already reports the new
        // value.
        super.setExpanded(expanded);
        
        if(isExpanded()) {
            _interactor.setIcon(_imageExpanded);
        } else {
            _interactor.setIcon(_imageCollapsed);
        }
    }

    /**
     * Called on each state change of the collapse toggle; it ignores the event and re-reads
     * isExpanded, so the icon follows whatever state the drawer is in afterwards.
     */
    @Override
    public void handleStateChanged(ChangeEvent event) {
        if(isExpanded()) {
            _interactor.setIcon(_imageExpanded);
        } else {
            _interactor.setIcon(_imageCollapsed);
        }
    }
}
