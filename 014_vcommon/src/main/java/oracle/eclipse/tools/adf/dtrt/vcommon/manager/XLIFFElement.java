/*
 * Exposes one file-level section of an XLIFF document as a key/value property store: keys are
 * trans-unit ids, values are source texts and descriptions are notes. Every accessor goes through
 * an XLIFFHelper that wraps the current DOM document and looks up the section by the original name
 * and a fixed datatype. The helper is created or replaced by setDocument and released by
 * clearDocument and dispose. While it is null, reads return empty results and writes do nothing,
 * and each change made through it calls notifyChange.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.adf.dtrt.xliffcore11.IElemTypeFile;
import oracle.eclipse.tools.adf.dtrt.xliffcore11.XLIFFHelper;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public final class XLIFFElement extends BasePropertiesElement implements ManagedXMLElementFile.IXMLElement {

    /**
     * Datatype passed with the original name on every section lookup.
     */
    private static final String XLIFF_DATATYPE = "x-oracle-adf"; //$NON-NLS-1$

    private XLIFFHelper helper;
    /**
     * Explicit original name of the section; when null, doGetOriginal uses getFullName instead.
     */
    private String original;

    public XLIFFElement(final IFile file) {
        super(file);
    }

    @Override
    public void dispose() {
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
        super.dispose();
    }

    // -- start ManagedXMLElementFile.IXMLElement methods

    @Override
    public Document getDocument() {
        if (helper != null) {
            try {
                // Saves the helper's pending state before handing out the document; if saving
                // throws IOException it is logged and null is returned.
                helper.save();
                return helper.getDocument();
            } catch (final IOException e) {
                DTRTvCommonBundle.log(e);
            }
        }

        return null;
    }

    public void setOriginal(final String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }

    private String doGetOriginal() {
        return getOriginal() != null ? getOriginal() : getFullName();
    }

    @Override
    public void setDocument(final Document document) {
        // A null document clears this element's section in the existing helper but keeps the
        // helper itself.
        if (document == null) {
            if (helper != null) {
                final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
                helper.clear(file);
            }
        } else {
            // A document without a root element either has the existing helper's section cleared,
            // leaving the new document unused, or becomes the base of a new helper when none
            // exists.
            if (document.getDocumentElement() == null) {
                if (helper != null) {
                    final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
                    helper.clear(file);
                } else {
                    try {
                        helper = new XLIFFHelper(document);
                    } catch (final IOException e) {
                        DTRTvCommonBundle.log(e);
                    }
                }
            } else {
                // A document with a root replaces any current helper, which is disposed first; if
                // building the new one fails, the helper stays null.
                if (helper != null) {
                    helper.dispose();
                    helper = null;
                }

                try {
                    helper = new XLIFFHelper(document);
                } catch (final IOException e) {
                    DTRTvCommonBundle.log(e);
                }
            }
        }

        // Listeners are notified on every call, even when nothing changed or helper creation
        // failed.
        notifyChange();
    }

    @Override
    public void clearDocument() {
        if (helper != null) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
            helper.clear(file);
            // The section is cleared before the helper is disposed, and listeners are told only if
            // a helper existed.
            helper.dispose();
            helper = null;

            notifyChange();
        }
    }

    // -- end ManagedXMLElementFile.IXMLElement methods

    public boolean isDescriptionSupported() {
        return true;
    }

    public boolean hasProperties() {
        if (helper != null) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
            return helper.hasTransUnits(file);
        }

        return false;
    }

    @Override
    public List<? extends String> getKeys() {
        if (helper != null) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
            return helper.getTransUnitIds(file);
        }

        return Collections.emptyList();
    }

    @Override
    public String getProperty(final String key) {
        // Null or empty keys yield null without touching the helper.
        if (helper != null && !DTRTUtil.isEmpty(key)) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
            return helper.getSource(file, key);
        }

        return null;
    }

    @Override
    public String getDescription(final String key) {
        if (helper != null && !DTRTUtil.isEmpty(key)) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, false);
            return helper.getNote(file, key);
        }

        return null;
    }

    @Override
    public void setProperty(final String key, final String value, final String description) {
        if (helper != null && !DTRTUtil.isEmpty(key)) {
            // The last lookup argument is true only when a non-empty value is written, while
            // readers always pass false; the source is set before the note.
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, !DTRTUtil.isEmpty(value));
            helper.setSource(file, key, value);
            helper.setNote(file, key, description);

            notifyChange();
        }
    }

    @Override
    public void setProperty(final String key, final String value) {
        if (helper != null && !DTRTUtil.isEmpty(key)) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, !DTRTUtil.isEmpty(value));
            helper.setSource(file, key, value);

            notifyChange();
        }
    }

    public void setDescription(final String key, final String value) {
        if (helper != null && !DTRTUtil.isEmpty(key)) {
            final IElemTypeFile file = helper.getXLIFFFile(doGetOriginal(), XLIFF_DATATYPE, null, !DTRTUtil.isEmpty(value));
            helper.setNote(file, key, value);

            notifyChange();
        }
    }

}
