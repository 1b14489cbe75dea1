/*
 * Renders one presentation variation as a clickable tile. It shows an image label loaded from the
 * variation's image path and, in some cases, a wrapped description label beneath it. Both labels
 * share one mouse listener whose mouse-up handler turns a click into a synthetic SWT.Selection
 * event for every registered SelectionListener. A caller can also attach a details composite to
 * the tile; this class only stores that reference and drops it on dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

/**
 * Defines a Composite that shows the representation of
 * a single Presentation Variation and fires an event when clicked.
 */
public class PresentationVariationComposite extends Composite
{
    /**
     * Notified in registration order on every click. Adding the same listener twice makes it fire
     * twice, and removal drops only the first matching entry.
     */
    private final List<SelectionListener> _selectionListeners =
            new ArrayList<SelectionListener>();

    private final IPresentationVariation _pv;

    /**
     * When true, the description label appears only if the variation's properties opt in, as
     * checked after the image label is built.
     */
    private final boolean _isChildVariation;

    /**
     * Held for callers through getDetailsComposite; this class never reads it itself.
     */
    private Composite _detailsComposite;

    public PresentationVariationComposite(Composite parent, int style,
                                          IPresentationVariation pv,
                                          boolean isChildVariation)
    {
        super(parent,style);
        _pv = pv;
        _isChildVariation = isChildVariation;
        setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 2;
        layout.marginWidth = 2;
        setLayout(layout);
        // INHERIT_FORCE makes both labels paint with whatever background is set on this composite,
        // so the tile reads as one coloured block.
        setBackgroundMode(SWT.INHERIT_FORCE);
        setBackground(parent.getBackground());
        String imagePath = getPresentationVariation().getImagePath();

        Label imgLabel = new Label(this, SWT.LEFT);
        Image image = getImage(imagePath);
        imgLabel.setImage(image);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        imgLabel.setLayoutData(data);
        // Selection fires on mouse-up only; the other handlers here do nothing.
        MouseListener mouseListener = new MouseAdapter()
        {
            public void mouseDown(MouseEvent event)
            {
            }

            public void mouseUp(MouseEvent event)
            {
                sendSelectionEvent();
            }
        };
        MouseTrackListener mouseTrackListener = new MouseTrackAdapter()
        {
            public void mouseEnter(MouseEvent event)
            {
            }

            public void mouseExit(MouseEvent event)
            {
            }
        };
        imgLabel.addMouseListener(mouseListener);
        imgLabel.addMouseTrackListener(mouseTrackListener);
        // With drag detection off, the label raises no DragDetect events, so a press followed by
        // slight movement still ends as a plain click.
        imgLabel.setDragDetect(false);
        // Top-level tiles always try to show a description. Child tiles show one only when their
        // properties map exists and contains the key showChildVariationDesc, whatever its value,
        // so a child with showChildVariationDesc=false still shows its description.
        if (!_isChildVariation ||
           (getPresentationVariation().getProperties() != null &&
            getPresentationVariation().getProperties().containsKey("showChildVariationDesc")))
        {
            String desc = getPresentationVariation().getDescription();
            if (desc != null)
            {
                Label descLabel = new Label(this, SWT.WRAP | SWT.CENTER);
                descLabel.setText(desc);
                data = new GridData(SWT.CENTER, SWT.TOP, false, false);
                // Capping the width at the image width makes long text wrap under the image
                // instead of widening the tile.
                data.widthHint = image.getBounds().width;
                descLabel.setLayoutData(data);
                // Registering the same listeners makes a click on the text select the tile just
                // like a click on the image.
                descLabel.addMouseListener(mouseListener);
                descLabel.addMouseTrackListener(mouseTrackListener);
                descLabel.setDragDetect(false);
            }
        }
    }

    /**
     * The details reference is cleared here, and super.dispose() is then called.
     */
    @Override
    public void dispose()
    {
        _detailsComposite = null;
        super.dispose();
    }

    public void setDetailsComposite(Composite comp)
    {
        _detailsComposite = comp;
    }
    public Composite getDetailsComposite()
    {
        return _detailsComposite;
    }

    public IPresentationVariation getPresentationVariation()
    {
        return _pv;
    }

    private void sendSelectionEvent()
    {
        // event.widget is set to this composite so a listener can tell from the event alone which
        // tile was clicked.
        Event event = new Event();
        event.type = SWT.Selection;
        event.widget = this;
        SelectionEvent selectionEvent = new SelectionEvent(event);
        for (Iterator<SelectionListener> iter = _selectionListeners.iterator();
             iter.hasNext(); )
        {
            SelectionListener l = iter.next();
            l.widgetSelected(selectionEvent);
        }
    }

    /**
     * Adds a listener which will be notified when the user clicks on
     * the image label or its subjacent description label.
     *
     * @param listener
     */
    public void addSelectionListener(SelectionListener listener)
    {
        // checkWidget throws an SWTException when the composite is disposed or the call comes from
        // a thread other than the one that created it. A null listener raises ERROR_NULL_ARGUMENT
        // before the list is touched.
        checkWidget();
        if (listener == null)
        {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        _selectionListeners.add(listener);
    }

    /**
     * Removes a listener which will be notified when the user clicks on
     * the image label or its subjacent description label.
     *
     * @param listener
     */
    public void removeSelectionListener(SelectionListener listener)
    {
        checkWidget();
        if (listener == null)
        {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        _selectionListeners.remove(listener);
    }

    /**
     * Prefixes the path with /icons before building the image data, so a variation path of
     * /list.png is loaded as /icons/list.png; the path is therefore expected to start with a
     * slash.
     */
    private static Image getImage(String imagePath)
    {
        // Which plugin should we use to load the icons? The vCommon plugin or the plugin that
        // uses it?
        ImageManager.IImageData imageData = DTRTvCommonUtil.createImageData("/icons" + imagePath);
        Image toReturn = DTRTUIUtil.getImage(imageData);
        return toReturn;
    }
}
