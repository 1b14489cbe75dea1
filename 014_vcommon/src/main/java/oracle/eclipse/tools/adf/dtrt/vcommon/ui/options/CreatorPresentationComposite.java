/*
 * Builds a small selectable tile for one creator presentation: its icon on top and, when there is
 * a display name, that name wrapped below it. A mouse-up on either label makes the composite send
 * a selection event to the listeners registered through the add and remove methods. The
 * presentation is fixed at construction and used only while the widgets are being built.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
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

public class CreatorPresentationComposite extends Composite {

    /**
     * Listeners are called in the order they were added. The same listener can be added twice and
     * is then called twice. Removing it takes out only the first copy.
     */
    private final List<SelectionListener> _selectionListeners = new ArrayList<SelectionListener>();
    private final ICreatorPresentation    _cp;

    public CreatorPresentationComposite(Composite parent, int style, ICreatorPresentation cp) {
        super(parent, style);
        _cp = cp;
        setFont(parent.getFont());
        GridLayout grid_layout = new GridLayout();
        grid_layout.numColumns = 1;
        grid_layout.marginHeight = 2;
        grid_layout.marginWidth = 2;
        setLayout(grid_layout);
        // INHERIT_FORCE makes the child labels draw with this composite's background, which is
        // copied from the parent on the next line.
        setBackgroundMode(SWT.INHERIT_FORCE);
        setBackground(parent.getBackground());

        // The icon path is appended to "/icons" without a separator, so "/a.png" resolves to
        // "/icons/a.png". The path needs its own leading slash.
        String image_path = getCreatorPresentation().getIcon();
        Label image_label = new Label(this, SWT.LEFT);
        Image image = getImage(image_path);
        image_label.setImage(image);
        GridData grid_data = new GridData(SWT.FILL, SWT.FILL, true, true);
        image_label.setLayoutData(grid_data);

        // listeners for image click, hover, etc...
        MouseListener ml = new MouseAdapter() {
            public void mouseDown(MouseEvent e) {
            }

            // Selection fires on release, not on press. The button and the pointer position are
            // not checked.
            public void mouseUp(MouseEvent e) {
                sendSelectionEvent();
            }
        };
        MouseTrackListener mtl = new MouseTrackAdapter() {
            public void mouseEnter(MouseEvent e) {
            }

            public void mouseExit(MouseEvent e) {
            }
        };

        // hook up evt handling to respond to clicks..
        image_label.addMouseListener(ml);
        image_label.addMouseTrackListener(mtl);
        // Drag detection is turned off so a press followed by a release arrives as plain mouse
        // events.
        image_label.setDragDetect(false);

        String description = getCreatorPresentation().getDisplayName();
        // Only a null name skips the label. An empty string still creates an empty label.
        if (description != null) {
            Label descLabel = new Label(this, SWT.CENTER | SWT.WRAP);
            descLabel.setText(description);
            grid_data = new GridData(SWT.CENTER, SWT.TOP, false, false);
            // Setting the width hint to the icon's width makes the name wrap inside the icon's
            // width instead of widening the tile.
            grid_data.widthHint = image.getBounds().width;
            descLabel.setLayoutData(grid_data);

            // hook up same listeners to description
            descLabel.addMouseListener(ml);
            descLabel.addMouseTrackListener(mtl);
            descLabel.setDragDetect(false);
        }
    }

    /**
     * Disposes this composite together with its labels.
     */
    @Override
    public void dispose() {
        super.dispose();
    }

    public ICreatorPresentation getCreatorPresentation() {
        return _cp;
    }

    /**
     * The event names this composite as its widget, so listeners see the tile and never the label
     * that was clicked. Only widgetSelected is called, never widgetDefaultSelected.
     */
    private void sendSelectionEvent() {
        Event evt = new Event();
        evt.type = SWT.Selection;
        evt.widget = this;

        SelectionEvent se = new SelectionEvent(evt);

        for (SelectionListener sl : _selectionListeners)
            sl.widgetSelected(se);
    }

    public void addSelectionListener(SelectionListener listener) {
        // checkWidget throws an SWT error if the composite is disposed or is called from a thread
        // other than the UI thread.
        checkWidget();
        if (listener == null)
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        _selectionListeners.add(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        checkWidget();
        if (listener == null)
            SWT.error(SWT.ERROR_NULL_ARGUMENT);
        _selectionListeners.remove(listener);
    }

    private static Image getImage(String imagePath) {

        // icon paths are resolved relative to the /icons folder
        ImageManager.IImageData id = DTRTvCommonUtil.createImageData("/icons" + imagePath);
        return DTRTUIUtil.getImage(id);
    }
}
