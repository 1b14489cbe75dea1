/*
 * Provides a fixed element whose labels, tool tip and icon are supplied at construction and never
 * change. The icon is given either as an image or as a key resolved through OracleIcons on each
 * getIcon call.
 */
package oracle.adfdt.debug.common;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.DefaultElement;

import org.eclipse.swt.graphics.Image;

public class SimpleElement
    extends DefaultElement {
    public SimpleElement(String shortLabel) {
        mShortLabel = shortLabel;
    }

    public SimpleElement(String shortLabel,
			 Image icon) {
        mShortLabel = shortLabel;
        mImage = icon;
    }

    /**
     * The unused Object parameter only separates this overload from the one taking two strings as
     * short and long label. Pass null, and the second string is then read as an icon key.
     */
    public SimpleElement(String shortLabel,
                         String iconKey,
                         @SuppressWarnings("unused")
                         Object notUsed) {
        mShortLabel = shortLabel;
        mImageKey = iconKey;
    }

    public SimpleElement(String shortLabel, String longLabel) {
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
    }

    public SimpleElement(String shortLabel,
                         String longLabel,
			 Image icon) {
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
        mImage = icon;
    }

    /**
     * Same device: without the extra argument, three strings would mean short label, long label
     * and tool tip.
     */
    public SimpleElement(String shortLabel,
                         String longLabel,
                         String iconKey,
                         @SuppressWarnings("unused")
                         Object notUsed) {
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
        mImageKey = iconKey;
    }

    public SimpleElement(String shortLabel, String longLabel,
                         String toolTipText) {
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
        mToolTipText = toolTipText;
    }

    public SimpleElement(String shortLabel, String longLabel,
			 String toolTipText,
			 Image icon) {
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
        mToolTipText = toolTipText;
        mImage = icon;
    }

    public SimpleElement(String shortLabel, String longLabel,
                         String toolTipText,
                         String iconKey,
                         @SuppressWarnings("unused")
                         Object notUsed) {
        mShortLabel = shortLabel;
        mLongLabel = longLabel;
        mToolTipText = toolTipText;
        mImageKey = iconKey;
    }

    @Override
    public String
    getShortLabel() {
        return mShortLabel;
    }

    @Override
    public String
    getLongLabel() {
        return mLongLabel;
    }

    @Override
    public String
    getToolTipText() {
        return mToolTipText;
    }

    @Override
    public Image
    getIcon() {
        // A key, when set, wins over an image; with neither, null is returned.
        if (mImageKey != null) {
            return OracleIcons.getIcon(mImageKey);
	} else {
	    return mImage;
	}
    }

    /**
     * Reports possible children for every instance, whatever the constructor arguments.
     */
    @Override
    public boolean
    mayHaveChildren() {
        return true;
    }

    /**
     * Fields not set by the chosen constructor stay null, so the matching getter returns null.
     */
    private String mShortLabel = null;
    private String mLongLabel = null;
    private String mToolTipText = null;
    private String mImageKey = null;
    private Image mImage = null;
}
