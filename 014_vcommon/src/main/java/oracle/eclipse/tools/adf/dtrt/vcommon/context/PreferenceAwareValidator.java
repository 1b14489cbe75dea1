/*
 * Base for validators that collect problems as IStatus objects, lowering errors to warnings when
 * the validation preferences ask for it. Subclasses supply a status code per object, and validate,
 * createErrorStatus and the two basicValidate methods build statuses for common object checks. EMF
 * Diagnostic results enter through addAsStatus, which wraps them in StatusWrapper so they read as
 * IStatus trees with the same lowering. The validator registers itself as a preference listener on
 * construction and must be disposed to unregister.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.osgi.util.NLS;

public abstract class PreferenceAwareValidator implements IEclipsePreferences.IPreferenceChangeListener, IDisposable {

    public static final int UNKNOWN_OBJECT_VALIDATION_CODE = -1;

    /**
     * NLS loads these fields from the resource bundle named after PreferenceAwareValidator's fully
     * qualified class name.
     */
    protected static class BasicMessages extends NLS {
        public static String isDisposed;
        public static String emptyId;
        public static String nullURI;
        public static String emptyLabel;
        public static String emptyType;

        @SuppressWarnings("hiding")
        public static String unknownObject;

        static {
            NLS.initializeMessages(PreferenceAwareValidator.class.getName(), BasicMessages.class);
        }
    }

    /**
     * Adapts an EMF Diagnostic to IStatus by delegation; children are wrapped on first request and
     * cached.
     */
    private static class StatusWrapper implements IStatus {

        private static final IStatus[] EMPTY_CHILDREN = new IStatus[0];

        private Throwable throwable;
        private Diagnostic diagnostic;
        private IStatus wrappedChildren[];
        /**
         * Whether an error is shown as a warning; passed on to the child wrappers.
         */
        private boolean reduceErrorsToWarnings;

        public StatusWrapper(Diagnostic diagnostic, boolean reduceErrorsToWarnings) {
            super();
            this.diagnostic = diagnostic;
            this.reduceErrorsToWarnings = reduceErrorsToWarnings;
        }

        public IStatus[] getChildren() {
            if (this.wrappedChildren == null) {
                List<Diagnostic> children = this.diagnostic.getChildren();
                if (!children.isEmpty()) {
                    this.wrappedChildren = new IStatus[children.size()];
                    for (int i = 0; i < this.wrappedChildren.length; i++) {
                        // Each child wrapper gets the same reduce flag, so the lowering applies to
                        // the whole tree.
                        this.wrappedChildren[i] = new StatusWrapper(children.get(i), this.reduceErrorsToWarnings);
                    }
                } else {
                    // A shared empty array marks that children were already computed.
                    this.wrappedChildren = EMPTY_CHILDREN;
                }
            }
            return this.wrappedChildren;
        }

        public int getCode() {
            return this.diagnostic.getCode();
        }

        public Throwable getException() {
            Throwable exception;
            // Caches the diagnostic's exception on first call; a null exception is fetched again
            // on each call.
            if (this.throwable == null) {
                this.throwable = exception = this.diagnostic.getException();
            } else {
                exception = this.throwable;
            }
            return exception;
        }

        public String getMessage() {
            return this.diagnostic.getMessage();
        }

        public String getPlugin() {
            return this.diagnostic.getSource();
        }

        public int getSeverity() {
            int severity = this.diagnostic.getSeverity();
            // Only ERROR is lowered; e.g. with the flag set, ERROR reads as WARNING while INFO
            // stays INFO.
            return this.reduceErrorsToWarnings && severity == Diagnostic.ERROR ? Diagnostic.WARNING : severity;
        }

        public boolean isMultiStatus() {
            return !this.diagnostic.getChildren().isEmpty();
        }

        public boolean isOK() {
            // Tests the original severity, not the lowered one.
            if (this.diagnostic.getSeverity() == Diagnostic.OK) {
                return true;
            }
            return false;
        }

        public boolean matches(int severityMask) {
            // Uses the possibly lowered severity, so with the flag set a wrapped error matches a
            // WARNING mask but not an ERROR mask.
            if ((getSeverity() & severityMask) != 0) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return this.diagnostic.toString();
        }

    }

    /**
     * Created lazily by getValidationPreferencesHelper and dropped on dispose.
     */
    private ValidationPreferencesHelper preferenceStore;

    protected PreferenceAwareValidator() {
        super();
        // Creating the helper here also registers this validator for preference changes, which
        // dispose undoes.
        getValidationPreferencesHelper().getValidationPreferences().addPreferenceChangeListener(this);
    }

    public void dispose() {
        // The null check makes repeated dispose calls harmless.
        if (this.preferenceStore != null) {
            this.preferenceStore.getValidationPreferences().removePreferenceChangeListener(this);
            this.preferenceStore = null;
        }
    }

    /**
     * Returns the validation code used for statuses about the given object.
     * 
     * @param object
     *            Object
     * 
     * @return int
     */
    protected abstract int getValidationCode(Object object);

    protected final void validate(MultiStatus multiStatus, boolean condition, Object object, String message, String... nlsBindings) {
        // A false condition adds one status for the object, with error or warning severity
        // depending on the preferences; a true condition adds nothing.
        if (!condition) {
            multiStatus.add(createErrorStatus(object, message, nlsBindings));
        }
    }

    protected final void addAsStatus(MultiStatus multiStatus, Diagnostic diagnostic) {
        // OK, INFO and CANCEL diagnostics are dropped; the reduce setting is read at the time of
        // adding.
        if (diagnostic.getSeverity() == Diagnostic.ERROR || diagnostic.getSeverity() == Diagnostic.WARNING) {
            multiStatus.add(new StatusWrapper(diagnostic, getValidationPreferencesHelper().isReduceErrorsToWarnings()));
        }
    }

    /**
     * @return the status with its errors, and those of its children, shown as warnings.
     */
    static IStatus asWarnings(IStatus status) {
        // Converts through BasicDiagnostic so the wrapper can lower the status and all its
        // children.
        return new StatusWrapper(BasicDiagnostic.toDiagnostic(status), true);
    }

    protected final IStatus createErrorStatus(Object object, String message, String... nlsBindings) {
        // The status code comes from the subclass for each object, so that callers can group
        // statuses by object kind.
        // An error is reported as a warning while the validation preferences ask for it.
        int severity = getValidationPreferencesHelper().isReduceErrorsToWarnings() ? IStatus.WARNING : IStatus.ERROR;
        // NLS.bind fills placeholders such as {0} with the bindings in order.
        return new Status(severity, "oracle.eclipse.tools.adf.dtrt.vcommon", getValidationCode(object), NLS.bind(message, nlsBindings), null);
    }

    /**
     * The body is empty; the reduce setting is read from the helper each time a status is built.
     */
    public final void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
    }

    private ValidationPreferencesHelper getValidationPreferencesHelper() {
        if (this.preferenceStore == null) {
            this.preferenceStore = ValidationPreferencesHelper.createValidationPreferencesHelper();
        }
        return this.preferenceStore;
    }

    protected final IStatus basicValidate(IObject object) {
        // Checks stop at the first failure, in order: disposed, empty id, empty type label. A null
        // object passes as OK.
        if (object != null) {
            if (object.isDisposed()) {
                return createErrorStatus(object, BasicMessages.isDisposed);
            }
            if (DTRTUtil.isEmpty(object.getId())) {
                return createErrorStatus(object, BasicMessages.emptyId);
            }
            if (DTRTUtil.isEmpty(DTRTUtil.getLabel(object.getTypeDescriptor()))) {
                return createErrorStatus(object, NLS.bind(BasicMessages.emptyType, object.getId()));
            }
        }
        return Status.OK_STATUS;
    }

    protected void basicValidate(MultiStatus multiStatus, IObject object) {
        // Unlike the single-status variant, both checks always run and each failure is added
        // separately, with the object's id as the message binding.
        if (object != null) {
            String id = object.getId();
            validate(multiStatus, object.getURI() != null, object, BasicMessages.nullURI, id);
            validate(multiStatus, !DTRTUtil.isEmpty(DTRTUtil.getLabel(object)), object, BasicMessages.emptyLabel, id);
        }
    }
}
