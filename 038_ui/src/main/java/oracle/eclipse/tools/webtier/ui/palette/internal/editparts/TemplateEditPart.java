/*
 * Wraps a DesignPaletteEntry in GEF's palette template edit part. The constructor builds a
 * PaletteTemplateEntry from the entry's label, description and icons, with a null template, while
 * getModel reports the DesignPaletteEntry itself. Every figure it creates gets a shared listener
 * that ignores all mouse events.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.editparts;

import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gef.palette.PaletteTemplateEntry;

public class TemplateEditPart extends org.eclipse.gef.internal.ui.palette.editparts.TemplateEditPart
{
    /**
     * A stateless listener whose callbacks do nothing, so one instance can serve every figure.
     */
    private static final class BogusMouseListener implements MouseListener
    {
        public void mousePressed(MouseEvent me)
        {
            // nothing
        }

        public void mouseReleased(MouseEvent me)
        {
            // nothing
        }

        public void mouseDoubleClicked(MouseEvent me)
        {
            // nothing
        }
    }

    private static BogusMouseListener                        bogusMouseListener = new BogusMouseListener();

    private DesignPaletteEntry                               _paletteItem;

    public TemplateEditPart (final DesignPaletteEntry paletteItem)
    {
        // The third argument is the template object, left null here; the design entry is kept
        // separately in _paletteItem.
        super(new PaletteTemplateEntry(paletteItem.getLabel(), paletteItem
                .getDescription(), null, paletteItem.getSmallIcon(),
                paletteItem.getLargeIcon()));

        this._paletteItem = paletteItem;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.editparts.AbstractEditPart#createFigure()
     */
    @Override
    public IFigure createFigure ()
    {
        IFigure fig = super.createFigure();
        fig.addMouseListener(bogusMouseListener);
        return fig;
    }

    @Override
    public Object getModel ()
    {
        return this.getPaletteItem();
    }

    public DesignPaletteEntry getPaletteItem ()
    {
        return _paletteItem;
    }
}
