/*
 * Static helpers for property trees and operators: a pre-order tree iterator, lazy access to a
 * resource bundle of labels and descriptions, and a structural validity check. They also filter
 * operators by a property's type and look up a property by full name or an operator by id. The
 * iterator drives the validity check and the full-name search.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.emf.common.util.AbstractTreeIterator;

public final class MobilePropertyUtil {

    /**
     * Loaded on first request and then reused for all lookups.
     */
    private static ResourceBundle mobilePropertyResourceBundle;

    private MobilePropertyUtil() {
        // do nothing
    }

    public static class MobilePropertyIterator extends AbstractTreeIterator<IMobileProperty> {

        private static final long serialVersionUID = 1L;

        public MobilePropertyIterator(final IMobileProperty mobileProperty) {
            super(mobileProperty);
        }

        public MobilePropertyIterator(final Collection<? extends IMobileProperty> mobileProperties) {
            // With a collection root, the collection itself is not returned; only its elements and
            // their descendants are.
            super(mobileProperties, false);
        }

        @Override
        protected Iterator<? extends IMobileProperty> getChildren(final Object object) {
            // A property yields its children, a collection yields only its IMobileProperty
            // elements, and anything else yields nothing.
            return object instanceof IMobileProperty ? ((IMobileProperty) object).getChildren().iterator() :
                (object instanceof Collection<?> ? DTRTUtil.filter(IMobileProperty.class,
                    (Collection<?>) object).iterator() : Collections.<IMobileProperty> emptyList().iterator());
        }

    }

    public static String getMobilePropertyResourceBundleString(final String key) {
        if (key != null) {
            if (mobilePropertyResourceBundle == null) {
                // The bundle base name is this package's name plus '.MobileProperty'.
                mobilePropertyResourceBundle =
                    ResourceBundle.getBundle(MobilePropertyUtil.class.getPackage().getName()
                        + '.' + "MobileProperty"); //$NON-NLS-1$
            }

            try {
                // A missing key throws, and the exception is swallowed so the caller gets null.
                return mobilePropertyResourceBundle.getString(key);
            } catch (final Exception e) {
                // ignore
            }
        }

        return null;
    }

    public static boolean isValid(final IMobileProperty mobileProperty) {
        if (mobileProperty != null) {
            // The iterator returns the given property first, so the loop decides on it unless its
            // id is empty, in which case it moves on to the next node in pre-order.
            for (final MobilePropertyIterator i = new MobilePropertyIterator(mobileProperty); i.hasNext();) {
                final IMobileProperty m = i.next();
                if (DTRTUtil.isEmpty(m.getId())) { // skip entries without id
                    continue;
                } else if (!m.getFullName().endsWith(m.getId())) { // invalid full name
                    return false;
                } else if (m.getChildren().isEmpty()) {
                    if (m.getPropertyType() != null) { // leaf mobile property
                        return true;
                    } else { // no type
                        return false;
                    }
                } else if (m.getPropertyType() != null) { // invalid group mobile property
                    return false;
                } else {
                    for (final IMobileProperty child : m.getChildren()) {
                        if (!MobilePropertyUtil.isValid(child)) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }

        return false;
    }

    public static List<? extends MobilePropertyOperator> getCompatibleOperators(
        final Collection<? extends MobilePropertyOperator> operators, final IMobileProperty mobileProperty) {
        if (operators != null && !operators.isEmpty() && mobileProperty != null
            && mobileProperty.getPropertyType() != null) {
            final List<MobilePropertyOperator> list = new LinkedList<MobilePropertyOperator>();
            for (final MobilePropertyOperator operator : operators) {
                // Duplicates by equals, that is by id, are skipped, keeping the first occurrence
                // in input order.
                if (!list.contains(operator) && operator.isSupportedType(mobileProperty.getPropertyType())) {
                    list.add(operator);
                }
            }

            if (!list.isEmpty()) {
                return Collections.unmodifiableList(list);
            }
        }

        // Empty input, a null property, a property without a type, or no matching operator all
        // give an empty list.
        return Collections.emptyList();
    }

    public static IMobileProperty findMobileProperty(
        final Collection<? extends IMobileProperty> mobileProperties, final String fullName) {
        if (!DTRTUtil.isEmpty(fullName) && mobileProperties != null) {
            // Searches the given properties and all their descendants in pre-order and returns the
            // first whose full name matches.
            for (final MobilePropertyIterator i = new MobilePropertyIterator(mobileProperties); i.hasNext();) {
                final IMobileProperty mobileProperty = i.next();
                if (fullName.equals(mobileProperty.getFullName())) {
                    return mobileProperty;
                }
            }
        }

        return null;
    }

    public static MobilePropertyOperator findMobilePropertyOperator(
        final Collection<? extends MobilePropertyOperator> mobilePropertyOperators, final String id) {
        if (!DTRTUtil.isEmpty(id) && mobilePropertyOperators != null) {
            // Returns the first operator with this id in the collection's iteration order; a null
            // or empty id returns null.
            for (final MobilePropertyOperator mobilePropertyOperator : mobilePropertyOperators) {
                if (id.equals(mobilePropertyOperator.getId())) {
                    return mobilePropertyOperator;
                }
            }
        }

        return null;
    }

}
