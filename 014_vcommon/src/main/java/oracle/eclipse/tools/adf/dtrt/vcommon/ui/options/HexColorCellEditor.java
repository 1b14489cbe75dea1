package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

/**
 * Cell editor which displays a color chooser when activated.
 */
public class HexColorCellEditor extends DialogCellEditor {
    /**
     * The label showing the hex color string. 
     */
    private Label rgbLabel;

    /**
     * The gap (in pixels) between the cell editor border and the contents
     * of the cell.
     */
    private static final int GAP = 6;

    /**
     * Creates a new color cell editor parented under the given control.
     * The cell editor value is initially a <code>#000000</code> encoded string.
     *
     * @param parent The parent composite control
     */
    public HexColorCellEditor(Composite parent) {
        this(parent, SWT.NONE);
    }

    /**
     * Creates a new color cell editor parented under the given control.
     * The cell editor value is initially a <code>#000000</code> encoded string.
     * 
     * @param parent
     *            The parent composite control
     * @param style
     *            The style bits
     */
    public HexColorCellEditor(Composite parent, int style) {
        super(parent, style);
        // The value is always a String; openDialogBox and updateContents cast it without checking.
        doSetValue("#000000"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * Create the contents of the cell editor, also create the rgbLabel.
     * @param cell: the cell editor control's parent
     * @return the 'value' control: In this case a custom Composite, that handles it's own layout, 
     *         with Label child
     */
    protected Control createContents(Composite cell) {
        final Color bg = cell.getBackground();
        Composite composite = new Composite(cell, this.getStyle());
        composite.setBackground(bg);
        composite.setLayout(new ColorCellLayout());

        rgbLabel = new Label(composite, SWT.LEFT);
        rgbLabel.setBackground(bg);
        rgbLabel.setFont(cell.getFont());
        return composite;
    }

    /**
     * Layout the color composite.
     *
     */
    private class ColorCellLayout extends Layout {
        /* (non-Javadoc)
         * Compute the preferred size of the cell.
         * @param editor: the composite that is the cell editor control
         * @param force
         * @return the preferred size
         */
        public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
            // Given both hints the hints win; otherwise the width is the label's preferred width
            // plus GAP.
            if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
                return new Point(wHint, hHint);
            Point l = rgbLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            return new Point(GAP + l.x, l.y);
        }

        /* (non-Javadoc)
         * Lay out the label within the cell.
         * @param editor: the composite that is the cell editor control
         * @param force
         */
        public void layout(Composite editor, boolean force) {
            Rectangle bounds = editor.getClientArea();
            Point l = rgbLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
            // Centers vertically, clamped to 0 so a label taller than the cell is pinned to the
            // top.
            int ty = (bounds.height - l.y) / 2;
            if (ty < 0) {
                ty = 0;
            }

            // The label starts one pixel left of GAP but spans the full cell height, so the
            // vertical offset is applied only to its top.
            rgbLabel.setBounds(GAP - 1, ty, bounds.width - GAP, bounds.height);
        }
    }

    /**
     * Opens up the color selection dialog.
     * 
     * @param cellEditorWindow  the control
     * @return the selected color value (a hex string like <code>#AABBCC</code>,
     *         or <code>null</code> if the dialog was cancelled)
     */
    protected Object openDialogBox(Control cellEditorWindow) {
        ColorDialog dialog = new ColorDialog(cellEditorWindow.getShell());

        Object value = this.getValue();
        // A value that is not a valid "#RRGGBB" string leaves the dialog at its default color.
        RGB rgb = convertHexadecimalStringtoRGB((String) value);
        if (rgb != null) {
            dialog.setRGB(rgb);
        }

        rgb = dialog.open();
        if (rgb != null) {
            // Returning null on cancel leaves the editor's value unchanged.
            return convertRGBToHexadecimal(dialog.getRGB());
        }

        return null;
    }

    /* (non-Javadoc)
     * Method declared on DialogCellEditor.  Set the color.
     * @param value: the color value
     */
    protected void updateContents(Object value) {
        String s = (String) value;
        if (s == null) {
            // A null value shows as an empty label.
            s = ""; //$NON-NLS-1$
        }
        rgbLabel.setText(s);
    }

    /**
     * Conversion hex string to RGB 
     * @param hex string like #AABBCC
     * @return RGB instance representation. 
     * null if hex is invalid
     */
    public static RGB convertHexadecimalStringtoRGB(String hex) {
        if (hex != null) {
            // Accepts only "#" followed by exactly six characters; "#abc" or "FF0000" give null.
            // Both hex cases parse.
            if (hex.indexOf('#') != 0 || hex.length() != 7) {
                return null;
            }

            int rgb = 0;
            try {
                // Six hex digits always fit in an int, so only a non-hex character causes the
                // exception, e.g. "#12345G".
                rgb = Integer.parseInt(hex.substring(1), 16);
            } catch (NumberFormatException nfe) {
                return null;
            }

            // The low 24 bits split into red, green and blue; 0xAABBCC gives RGB(170, 187, 204).
            java.awt.Color local_rgb = new java.awt.Color(rgb);
            return new RGB(local_rgb.getRed(), local_rgb.getGreen(), local_rgb.getBlue());
        }
        return null;
    }

    /**
     * Convert RGB to hex string representation
     * @param rgb
     * @return R, G, B to hex string like #AABBCC representation
     */
    static String convertRGBToHexadecimal(RGB rgb) {
        int R = rgb.red;
        int G = rgb.green;
        int B = rgb.blue;

        String red_hex = Integer.toHexString(R);
        String green_hex = Integer.toHexString(G);
        String blue_hex = Integer.toHexString(B);

        // Components below 16 give one digit and are padded so each part is always two characters.
        if (red_hex.length() == 1) {
            red_hex = "0" + red_hex;
        }

        if (green_hex.length() == 1) {
            green_hex = "0" + green_hex;
        }

        if (blue_hex.length() == 1) {
            blue_hex = "0" + blue_hex;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(red_hex).append(green_hex).append(blue_hex);
        return sb.toString();
    }
}
