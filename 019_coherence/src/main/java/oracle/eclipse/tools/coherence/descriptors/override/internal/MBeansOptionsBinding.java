/*
 * Stores which way an mbean is defined, by class, factory or query, and keeps the related fields
 * consistent with that choice. read returns the choice kept in the mbean-options meta comment, or,
 * if there is none, infers it from the first non-empty child of mbean-class, mbean-factory and
 * mbean-query. write records the choice in that meta comment and then clears, through the mbean
 * element's setters, the fields that belong to the other choices. Setting null clears the meta
 * comment and all four fields.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IMBean;
import oracle.eclipse.tools.coherence.descriptors.override.MBeanOptions;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class MBeansOptionsBinding extends XmlValueBindingImpl {
    static final String PATH_MBEAN_OPTIONS = "mbean-options";
    static final String PATH_MBEAN_CLASS = "mbean-class";
    static final String PATH_MBEAN_FACTORY = "mbean-factory";
    static final String PATH_MBEAN_QUERY = "mbean-query";

    private static final XmlPath XMLPATH_MBEAN_CLASS = new XmlPath(PATH_MBEAN_CLASS);
    private static final XmlPath XMLPATH_MBEAN_FACTORY = new XmlPath(PATH_MBEAN_FACTORY);
    private static final XmlPath XMLPATH_MBEAN_QUERY = new XmlPath(PATH_MBEAN_QUERY);

    @Override
    public String read() {
        final XmlElement el = this.xml(false);
        if (el != null) {
            // An explicit choice in the meta comment takes precedence over the children that
            // happen to be present.
            final String metaCommentText = el.getMetaCommentText(PATH_MBEAN_OPTIONS);
            if (metaCommentText != null) {
                return metaCommentText;
            }
            // The order decides any tie: if both mbean-class and mbean-factory have text, the
            // result is MBEAN_CLASS.
            if (el.getChildNodeText(XMLPATH_MBEAN_CLASS).length() > 0) {
                return this.property().service(MasterConversionService.class).convert(
                        MBeanOptions.MBEAN_CLASS, String.class);
            }
            if (el.getChildNodeText(XMLPATH_MBEAN_FACTORY).length() > 0) {
                return this.property().service(MasterConversionService.class).convert(
                        MBeanOptions.MBEAN_FACTORY, String.class);
            }
            if (el.getChildNodeText(XMLPATH_MBEAN_QUERY).length() > 0) {
                return this.property().service(MasterConversionService.class).convert(
                        MBeanOptions.MBEAN_QUERY, String.class);
            }
        }
        // With no element, or with no meta comment and no non-empty child, there is no choice.
        return null;
    }

    @Override
    public void write(final String value) {
        final IMBean mbean = (IMBean) this.property().element();
        // xml(true) is used so that the meta comment always has an element to go on.
        final XmlElement el = this.xml(true);

        // Clearing the option also clears class, factory, accessor and query.
        if (value == null) {
            el.setMetaCommentText(PATH_MBEAN_OPTIONS, null);
            mbean.setMbeanClass((String) null);
            mbean.setMbeanFactory((String) null);
            mbean.setMbeanAccessor(null);
            mbean.setMbeanQuery(null);
        }
        else {
            el.setMetaCommentText(PATH_MBEAN_OPTIONS, value);
            final Object decodedValue = this.property().service(MasterConversionService.class).convert(
                    value, MBeanOptions.class);
            // The accessor is kept only for MBEAN_FACTORY, and a value that decodes to none of the
            // three options clears nothing.
            if (decodedValue == MBeanOptions.MBEAN_CLASS) {
                mbean.setMbeanFactory((String) null);
                mbean.setMbeanAccessor(null);
                mbean.setMbeanQuery(null);
            }
            else if (decodedValue == MBeanOptions.MBEAN_FACTORY) {
                mbean.setMbeanClass((String) null);
                mbean.setMbeanQuery(null);
            }
            else if (decodedValue == MBeanOptions.MBEAN_QUERY) {
                mbean.setMbeanClass((String) null);
                mbean.setMbeanFactory((String) null);
                mbean.setMbeanAccessor(null);
            }
        }
    }

}
