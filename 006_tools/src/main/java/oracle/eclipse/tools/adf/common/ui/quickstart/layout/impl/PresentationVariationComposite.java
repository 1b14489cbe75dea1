package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.common.ui.Activator;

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
 * A wrapper for displaying a presentation variation icon/name that can be expanded to show often larger image and further description.
 */
@SuppressWarnings("nls")
public class PresentationVariationComposite extends Composite {

    /**
     * Kept here by hand because a plain Composite fires no Selection events of its own;
     * sendSelectionEvent reads this list.
     */
    private final List<SelectionListener> _selectionListeners = new ArrayList<>();
    private final IPresentationVariation _pv;
    private final boolean _isChildVariation;
    private Composite _detailsComposite;

    /**
     * Construct a presentation variation composite.
     *
     * @param parent
     * @param style
     * @param pv the presentationvariation
     * @param isChildVariation true if this is a child variation
     */
    public PresentationVariationComposite(Composite parent, int style, IPresentationVariation pv, boolean isChildVariation) {
        super(parent, style);
        _pv = pv;
        _isChildVariation = isChildVariation;
        // The font and background are copied from the parent so the tile blends into the
        // surrounding gallery.
        setFont(parent.getFont());

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 2;
        layout.marginWidth = 2;
        setLayout(layout);

        // INHERIT_FORCE makes child labels paint with this composite's background as well.
        setBackgroundMode(SWT.INHERIT_FORCE);
        setBackground(parent.getBackground());

        // Load image
        String imagePath = getPresentationVariation().getImagePath();
        Label imgLabel = new Label(this, SWT.LEFT);
        // If the Activator cannot resolve the path, image may be null, and the description width
        // hint below would then fail.
        Image image = getImage(imagePath);
        imgLabel.setImage(image);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        imgLabel.setLayoutData(data);
        MouseListener mouseListener = new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent event) {
            }

            // A click counts as a selection on mouse up, not mouse down.
            public void mouseUp(MouseEvent event) {
                PresentationVariationComposite.this.sendSelectionEvent();
            }
        };
        MouseTrackListener mouseTrackListener = new MouseTrackAdapter() {
            public void mouseEnter(MouseEvent event) {
            }

            public void mouseExit(MouseEvent event) {
            }
        };

        imgLabel.addMouseListener(mouseListener);
        imgLabel.addMouseTrackListener(mouseTrackListener);
        // Drag detection is turned off so a press and release on the label always reaches mouseUp
        // as a click.
        imgLabel.setDragDetect(false);

        // If not a child variation, display the PV description.
        if (!_isChildVariation) {
            String desc = getPresentationVariation().getDescription();
            Label descLabel = new Label(this, SWT.WRAP);
            descLabel.setText(desc);

            data = new GridData(SWT.CENTER, SWT.TOP, false, false);
            // The description is wrapped to the image width, so the text never makes the tile
            // wider than its picture.
            data.widthHint = image.getBounds().width;
            descLabel.setLayoutData(data);
            // The same listeners go on the description so that clicking the text also selects the
            // tile.
            descLabel.addMouseListener(mouseListener);
            descLabel.addMouseTrackListener(mouseTrackListener);
            descLabel.setDragDetect(false);
        }
    }

    @Override
    public void dispose() {
        // Only the reference is dropped here; the details composite is not disposed by this
        // method.
        _detailsComposite = null;
        super.dispose();
    }
    
    /**
     * Set the variation details composite for expand/collapsing
     *
     * @param detailsComposite the variation details composite
     */
    public void setDetailsComposite(Composite detailsComposite) {
        _detailsComposite = detailsComposite;
    }

    /**
     * Get the variation details composite
     *
     * @return the variation details composite
     */
    public Composite getDetailsComposite() {
        return _detailsComposite;
    }

    /**
     * Get the presentation variation
     * @return the presentation variation
     */
    public IPresentationVariation getPresentationVariation() {
        return _pv;
    }

    /**
     * Send selection event to all listeners
     */
    private void sendSelectionEvent() {
        Event event = new Event();
        // A synthetic Selection event is built with this composite as its widget, so listeners can
        // tell which tile was picked.
        event.type = SWT.Selection;
        event.widget = this;
        SelectionEvent selectionEvent = new SelectionEvent(event);
        for (SelectionListener listener : _selectionListeners) {
            listener.widgetSelected(selectionEvent);
        }
    }

    /**
     * adds the listener
     * @param listener the listener which should be notified when the control is selected by the user
     */
    public void addSelectionListener(SelectionListener listener) {
        // checkWidget throws when called off the UI thread or after dispose.
        checkWidget();
        if (listener == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        _selectionListeners.add(listener);
    }

    /**
     * Removes the listener from the collection of listeners who will be notified when the control is selected by the user.
     * @param listener the listener which should no longer be notified
     */
    public void removeSelectionListener(SelectionListener listener) {
        checkWidget();
        if (listener == null) {
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        }
        _selectionListeners.remove(listener);
    }

    private Image getImage(String imagePath) {
        return Activator.getDefault().getImage(imagePath);
    }

    /**
     * Returns null when url is null; the stream is closed even if reading throws.
     */
    public static byte[] read(URL url) throws IOException {
        if (url != null) {
            InputStream stream = url.openStream();
            try {
                return read(stream);
            } finally {
                stream.close();
            }
        }
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. The stream is not closed here;
     * the caller owns it. A null stream gives null.
     */
    public static byte[] read(InputStream stream) throws IOException {
        if (stream != null) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int count = stream.read(bytes);
            while (count != -1) {
                buf.write(bytes, 0, count);
                count = stream.read(bytes);
            }
            return buf.toByteArray();
        }
        return null;
    }
}
