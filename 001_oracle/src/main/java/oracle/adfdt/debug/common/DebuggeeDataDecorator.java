/*
 * Adapts a piece of debuggee data to the IDE's Element interface so it can appear in a tree. Short
 * label, long label, tool tip and icon are copied from the data when it is set and are not re-read
 * afterwards, except that a caller-supplied short label, icon key or icon replaces the copied one.
 * Children are produced on demand by wrapping each child of the data in a new decorator, and type
 * and kind queries are forwarded to the data.
 */
package oracle.adfdt.debug.common;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Locatable;
import oracle.ide.runner.DebuggeeData;

import org.eclipse.swt.graphics.Image;

public class DebuggeeDataDecorator
    implements Element, Locatable {

    /**
     * Leaves every label, the icon and the wrapped data null; setDebuggeeData can fill them in
     * later.
     */
    public DebuggeeDataDecorator() {
    }

    public DebuggeeDataDecorator(DebuggeeData debuggeeData) {
        mDebuggeeData = debuggeeData;
        if (mDebuggeeData != null) {
            mShortLabel = mDebuggeeData.getShortLabel();
            mLongLabel = mDebuggeeData.getLongLabel();
            mToolTipText = mDebuggeeData.getToolTipText();
            mIcon = mDebuggeeData.getIcon();
        }
    }

    /**
     * The given short label is also written into the data as its display name, so the wrapped data
     * itself is renamed, not only this element.
     */
    public DebuggeeDataDecorator(String shortLabel,
                                 DebuggeeData debuggeeData) {
        mShortLabel = shortLabel;
        mDebuggeeData = debuggeeData;
        if (mDebuggeeData != null) {
            mDebuggeeData.setDisplayName(shortLabel);
            mLongLabel = mDebuggeeData.getLongLabel();
            mToolTipText = mDebuggeeData.getToolTipText();
            mIcon = mDebuggeeData.getIcon();
        }
    }

    /**
     * The icon key is kept instead of an icon; getIcon resolves it on each call, and it takes
     * precedence over any icon.
     */
    public DebuggeeDataDecorator(String shortLabel,
                                 String iconKey,
                                 DebuggeeData debuggeeData) {
        mShortLabel = shortLabel;
        mIconKey = iconKey;
        mDebuggeeData = debuggeeData;
        if (mDebuggeeData != null) {
            mDebuggeeData.setDisplayName(shortLabel);
            mLongLabel = mDebuggeeData.getLongLabel();
            mToolTipText = mDebuggeeData.getToolTipText();
        }
    }

    public DebuggeeDataDecorator(String shortLabel,
                                 Image icon,
                                 DebuggeeData debuggeeData) {
        mShortLabel = shortLabel;
        mIcon = icon;
        mDebuggeeData = debuggeeData;
        if (mDebuggeeData != null) {
            mDebuggeeData.setDisplayName(shortLabel);
            mLongLabel = mDebuggeeData.getLongLabel();
            mToolTipText = mDebuggeeData.getToolTipText();
        }
    }

    /**
     * Re-copies labels and icon from the new data. Passing null clears the wrapped data but leaves
     * the previously copied labels in place, and an icon key set by a constructor still wins over
     * the refreshed icon.
     */
    public void setDebuggeeData(DebuggeeData debuggeeData) {
        mDebuggeeData = debuggeeData;
        if (mDebuggeeData != null) {
            mShortLabel = mDebuggeeData.getShortLabel();
            mLongLabel = mDebuggeeData.getLongLabel();
            mToolTipText = mDebuggeeData.getToolTipText();
            mIcon = mDebuggeeData.getIcon();
        }
    }

    public DebuggeeData asDebuggeeData() {
        return mDebuggeeData;
    }

    // from Element
    public String getShortLabel() {
        return mShortLabel;
    }

    public String getLongLabel() {
        return mLongLabel;
    }

    public String getToolTipText() {
        return mToolTipText;
    }

    /**
     * Order of preference: the icon key, then the stored image, otherwise null.
     */
    public Image getIcon() {
        if (mIconKey != null) {
            return OracleIcons.getIcon(mIconKey);
        } else if (mIcon != null) {
            return mIcon;
        } else {
            return null;
        }
    }

    public URL getURL() {
        return mUrl;
    }

    public void setURL(URL url) {
        mUrl = url;
    }

    public Attributes getAttributes() {
        return mAttributes;
    }

    /**
     * Builds new decorators on every call, so repeated calls return distinct element objects.
     * Without data, or when the data reports no child list, the shared empty list is used.
     */
    public Iterator<Element> getChildren() {
        if (mDebuggeeData != null) {
            List<? extends DebuggeeData> debuggeeDataChildren =
                mDebuggeeData.getChildren();
            if (debuggeeDataChildren != null) {
                List<Element> children =
                    new ArrayList<Element>(debuggeeDataChildren.size());
                for (DebuggeeData debuggeeDataChild : debuggeeDataChildren) {
                    children.add(new DebuggeeDataDecorator(debuggeeDataChild));
                }

                return children.iterator();
            }
        }

        return NO_CHILDREN.iterator();
    }

    public Object getData() {
        return mDebuggeeData;
    }

    /**
     * Forwards to the data; without data the element reports no children, matching getChildren.
     */
    public boolean mayHaveChildren() {
        if (mDebuggeeData != null) {
            return mDebuggeeData.mayHaveChildren();
        } else {
            return false;
        }
    }

    public String getFullyQualifiedActualType() {
        if (mDebuggeeData != null) {
            return mDebuggeeData.getFullyQualifiedActualType();
        } else {
            return null;
        }
    }

    public String getFullyQualifiedDeclaredType() {
        if (mDebuggeeData != null) {
            return mDebuggeeData.getFullyQualifiedDeclaredType();
        } else {
            return null;
        }
    }

    /**
     * Like the two type getters above, returns null when no data is wrapped.
     */
    public DebuggeeData.DataKind getKind() {
        if (mDebuggeeData != null) {
            return  mDebuggeeData.getKind();
        } else {
            return null;
        }
    }

    public static final List<Element> NO_CHILDREN =
        Collections.emptyList();

    // DebuggeeData wrapped by this DebuggeeDataDecorator
    private DebuggeeData mDebuggeeData;

    private String mShortLabel = null;
    private String mLongLabel = null;
    private String mToolTipText = null;
    private String mIconKey = null;
    private Image mIcon = null;

    private URL mUrl = null;
    /**
     * Each decorator owns its own attribute set, created with the instance and returned directly
     * by getAttributes.
     */
    private Attributes mAttributes = new ElementAttributes();
}
