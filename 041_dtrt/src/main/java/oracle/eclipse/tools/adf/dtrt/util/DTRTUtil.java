package oracle.eclipse.tools.adf.dtrt.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTImplementationRegistry;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTLog;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

/**
 * Helpers shared by the ADF design-time bundles: labels, statuses, assertions, collections,
 * resources and the creation of contexts.
 */
public final class DTRTUtil {

	/** Id of the ADF design-time core bundle. */
	public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt"; //$NON-NLS-1$

	public static final Object[] EMPTY_ARRAY = new Object[0];

	public static final String[] EMPTY_STRING_ARRAY = new String[0];

	/** Position meaning "one up" for a reorder. */
	public static final int POSITION_UP = -123;

	/** Position meaning "one down" for a reorder. */
	public static final int POSITION_DOWN = -122;

	/**
	 * Orders elements by their label (or text), ignoring case, <code>null</code> last.
	 */
	public static final Comparator<Object> COMPARATOR = new Comparator<Object>() {
		@Override
		public int compare(Object o1, Object o2) {
			return DTRTUtil.compare(o1, o2);
		}
	};

	/** Accepts the resources that exist, are not derived and are not phantom. */
	public static final IPredicate<IResource> PREDICATE_NOT_NULL_NOT_DERIVED_NOT_PHANTON_RESOURCE = new IPredicate<IResource>() {
		@Override
		public boolean test(IResource resource) {
			return resource != null && !resource.isDerived() && !resource.isPhantom();
		}
	};

	private static final DTRTLog LOG = new DTRTLog(PLUGIN_ID);

	private static final String JRF_TYPE = "oracle.adf.share.ADFContext"; //$NON-NLS-1$

	private DTRTUtil() {
	}

	// -- Logging ------------------------------------------------------------

	public static void log(Throwable throwable) {
		LOG.log(throwable);
	}

	public static void log(IStatus status) {
		LOG.log(status);
	}

	// -- Contexts -----------------------------------------------------------

	/**
	 * Creates a new, not initialized, context of the given type through the context factory of
	 * the ADF implementation contributed for the resource.
	 * 
	 * @return the context or <code>null</code> when no implementation supports the type.
	 */
	public static <T extends IOEPEContext> T createContext(IResource resource, Class<T> contextType) {
		if (contextType == null) {
			return null;
		}
		return DTRTImplementationRegistry.createContext(resource, contextType);
	}

	public static boolean isNotDisposed(IOEPEContext context) {
		return context != null && !context.isDisposed();
	}

	public static boolean isNotDisposed(ICommand command) {
		return command != null && !command.isDisposed();
	}

	public static <T extends IOEPEContext> T requireNotDisposed(T context) {
		if (!isNotDisposed(context)) {
			throw new IllegalArgumentException(Messages.contextDisposed);
		}
		return context;
	}

	// -- Describables -------------------------------------------------------

	private static IDescriptor toDescriptor(Object object) {
		if (object instanceof IDescribable) {
			return ((IDescribable) object).getDescriptor();
		}
		return object instanceof IDescriptor ? (IDescriptor) object : null;
	}

	/**
	 * @return the label of a describable or of a descriptor, otherwise <code>null</code>.
	 */
	public static String getLabel(Object describable) {
		IDescriptor descriptor = toDescriptor(describable);
		return descriptor != null ? descriptor.getLabel() : null;
	}

	public static String getToolTipText(Object describable) {
		IDescriptor descriptor = toDescriptor(describable);
		return descriptor != null ? descriptor.getToolTipText() : null;
	}

	/**
	 * @return the image (toolkit specific) of a describable or of a descriptor.
	 */
	public static Object getImage(Object describable) {
		IDescriptor descriptor = toDescriptor(describable);
		return descriptor != null && descriptor.getImageData() != null
				? ImageManager.getInstance().getImage(descriptor.getImageData()) : null;
	}

	/**
	 * @return the label of a describable, else the text of the object, never <code>null</code>.
	 */
	public static String toNotNullText(Object object) {
		String label = getLabel(object);
		return label != null ? label : (object != null ? String.valueOf(object) : ""); //$NON-NLS-1$
	}

	/**
	 * @return the label of a describable, else the text of the object ("null" for null).
	 */
	public static String toString(Object object) {
		String label = getLabel(object);
		return label != null ? label : String.valueOf(object);
	}

	public static int compare(Object o1, Object o2) {
		if (o1 == o2) {
			return 0;
		}
		if (o1 == null) {
			return 1;
		}
		if (o2 == null) {
			return -1;
		}
		String s1 = o1 instanceof String ? (String) o1 : toNotNullText(o1);
		String s2 = o2 instanceof String ? (String) o2 : toNotNullText(o2);
		int result = Collator.getInstance().compare(s1, s2);
		return result != 0 ? result : s1.compareTo(s2);
	}

	public static String adjustTooltipText(String text) {
		return isEmpty(text) ? null : text.trim();
	}

	// -- Command labels -----------------------------------------------------

	public static String getAddCommandLabel(Object element) {
		return NLS.bind(Messages.addCommandLabel, toNotNullText(element));
	}

	public static String getRemoveCommandLabel(Object element) {
		return NLS.bind(Messages.removeCommandLabel, toNotNullText(element));
	}

	public static String getReorderCommandLabel(Object element) {
		return NLS.bind(Messages.reorderCommandLabel, toNotNullText(element));
	}

	public static String getSetCommandLabel(Object property) {
		return NLS.bind(Messages.setCommandLabel, toNotNullText(property));
	}

	public static String getDeleteCommandLabel(Object element) {
		return NLS.bind(Messages.deleteCommandLabel, toNotNullText(element));
	}

	/**
	 * Two commands can be merged when they are of the same class, belong to the same command stack
	 * and were both executed.
	 */
	public static boolean basicCanMerge(ICommand command1, ICommand command2) {
		return isNotDisposed(command1) && isNotDisposed(command2) && command1 != command2
				&& command1.getClass() == command2.getClass()
				&& command1.getCommandStack() == command2.getCommandStack()
				&& command1.getLastOperation() == ICommand.CommandOperation.EXECUTION
				&& command2.getLastOperation() == ICommand.CommandOperation.EXECUTION;
	}

	/**
	 * Turns a reorder request into an index: {@link #POSITION_UP} and {@link #POSITION_DOWN} move by
	 * one from the current position, other values are returned as they are.
	 */
	public static int adjustPosition(int newPosition, int currentPosition, int size) {
		if (newPosition == POSITION_UP) {
			return currentPosition - 1;
		}
		if (newPosition == POSITION_DOWN) {
			return currentPosition + 1 < size ? currentPosition + 1 : size;
		}
		return newPosition;
	}

	// -- Assertions and statuses --------------------------------------------

	public static void assertTrue(boolean condition, String message) {
		Assert.isTrue(condition, message);
	}

	/**
	 * @param message
	 *            a {@link String#format(String, Object...)} pattern.
	 */
	public static void assertTrue(boolean condition, String message, Object... arguments) {
		if (!condition) {
			fail(arguments == null || arguments.length == 0 ? message : String.format(message, arguments));
		}
	}

	public static void fail(String message) {
		Assert.isTrue(false, message);
	}

	public static IStatus createErrorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}

	public static IStatus createErrorStatus(String message, Throwable throwable) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message, throwable);
	}

	public static IStatus createErrorStatus(Throwable throwable) {
		if (throwable instanceof CoreException) {
			return ((CoreException) throwable).getStatus();
		}
		String message = throwable != null ? throwable.getMessage() : null;
		return createErrorStatus(message != null ? message : String.valueOf(throwable), throwable);
	}

	public static CoreException toCoreException(Exception exception) {
		return exception instanceof CoreException ? (CoreException) exception
				: new CoreException(createErrorStatus(exception));
	}

	public static Throwable getRootCause(Throwable throwable) {
		Throwable result = throwable;
		while (result != null) {
			Throwable cause = result instanceof CoreException ? ((CoreException) result).getStatus().getException()
					: result.getCause();
			if (cause == null || cause == result) {
				break;
			}
			result = cause;
		}
		return result;
	}

	/**
	 * An operation can run when its status is not an error nor a cancel.
	 */
	public static boolean canPerformOperation(IStatus status) {
		return status != null && !status.matches(IStatus.ERROR | IStatus.CANCEL);
	}

	/**
	 * Adds the status to the multi status when it is not OK.
	 * 
	 * @return <code>true</code> if it was added.
	 */
	public static boolean addNotOKStatus(MultiStatus multiStatus, IStatus status) {
		if (status != null && !status.isOK()) {
			multiStatus.add(status);
			return true;
		}
		return false;
	}

	/**
	 * Records a status that should be OK in the multi status of an assertion.
	 * 
	 * @return <code>true</code> if the status is OK.
	 */
	public static boolean assertOKStatus(MultiStatus multiStatus, IStatus status) {
		return !addNotOKStatus(multiStatus, status);
	}

	/**
	 * Fails when the status is not OK.
	 */
	public static void assertOKStatus(IStatus status) {
		if (status != null && !status.isOK()) {
			fail(getLeafStatus(status).getMessage());
		}
	}

	/**
	 * @return the most severe leaf status, the status itself when it has no child.
	 */
	public static IStatus getLeafStatus(IStatus status) {
		if (status == null || !status.isMultiStatus() || status.getChildren().length == 0) {
			return status;
		}
		IStatus result = null;
		for (IStatus child : status.getChildren()) {
			if (result == null || child.getSeverity() > result.getSeverity()) {
				result = child;
			}
		}
		return getLeafStatus(result);
	}

	/**
	 * @return the first status of the tree with the given severity and code, or <code>null</code>.
	 */
	public static IStatus getStatus(IStatus status, int severity, int code) {
		if (status == null) {
			return null;
		}
		if (status.getSeverity() == severity && status.getCode() == code) {
			return status;
		}
		for (IStatus child : status.getChildren()) {
			IStatus result = getStatus(child, severity, code);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @return the messages of the leaf statuses, one a line, at most <code>maximumLines</code>.
	 */
	public static String toMultiLineString(IStatus status, int maximumLines) {
		List<String> lines = new ArrayList<String>();
		collectMessages(status, lines, maximumLines);
		return lines.isEmpty() ? null : String.join("\n", lines); //$NON-NLS-1$
	}

	private static void collectMessages(IStatus status, List<String> lines, int maximumLines) {
		if (status == null || lines.size() >= maximumLines) {
			return;
		}
		if (status.isMultiStatus() && status.getChildren().length > 0) {
			for (IStatus child : status.getChildren()) {
				collectMessages(child, lines, maximumLines);
			}
		} else if (!isEmpty(status.getMessage())) {
			lines.add(status.getMessage());
		}
	}

	/**
	 * An id is valid when it is a Java identifier, or dot-separated Java identifiers when dots are
	 * supported.
	 */
	public static IStatus isValidId(String id, boolean supportsDot) {
		if (isEmpty(id)) {
			return createErrorStatus(Messages.idCannotBeEmpty);
		}
		String[] segments = supportsDot ? id.split("\\.", -1) : new String[] { id }; //$NON-NLS-1$
		for (String segment : segments) {
			if (segment.isEmpty() || !Character.isJavaIdentifierStart(segment.charAt(0))) {
				return createErrorStatus(NLS.bind(Messages.invalidId, id));
			}
			for (int i = 1; i < segment.length(); i++) {
				if (!Character.isJavaIdentifierPart(segment.charAt(i))) {
					return createErrorStatus(NLS.bind(Messages.invalidId, id));
				}
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * @param supportedSchemes
	 *            the schemes accepted, all when <code>null</code> or empty.
	 */
	public static IStatus isValidAbsoluteURI(String uriString, List<String> supportedSchemes) {
		if (isEmpty(uriString)) {
			return createErrorStatus(Messages.uriCannotBeEmpty);
		}
		try {
			URI uri = new URI(uriString.trim());
			if (!uri.isAbsolute()) {
				return createErrorStatus(NLS.bind(Messages.uriNotAbsolute, uriString));
			}
			if (supportedSchemes != null && !supportedSchemes.isEmpty()
					&& !supportedSchemes.contains(uri.getScheme())) {
				return createErrorStatus(NLS.bind(Messages.uriSchemeNotSupported, uri.getScheme(), supportedSchemes));
			}
			return Status.OK_STATUS;
		} catch (URISyntaxException e) {
			return createErrorStatus(e.getMessage(), e);
		}
	}

	// -- Strings ------------------------------------------------------------

	public static boolean isEmpty(String string) {
		return string == null || string.trim().length() == 0;
	}

	public static String toNotNullString(String string) {
		return string != null ? string : ""; //$NON-NLS-1$
	}

	/**
	 * @return <code>null</code> for an empty or blank string, the string otherwise.
	 */
	public static String toNotEmptyString(String string) {
		return isEmpty(string) ? null : string;
	}

	public static String requireNotEmpty(String string, String message) {
		if (isEmpty(string)) {
			throw new IllegalArgumentException(message);
		}
		return string;
	}

	public static String trimLeadingSeparator(String path) {
		String result = path;
		while (result != null && (result.startsWith("/") || result.startsWith("\\"))) { //$NON-NLS-1$ //$NON-NLS-2$
			result = result.substring(1);
		}
		return result;
	}

	public static String upperCaseFirstLetter(String string) {
		return isEmpty(string) ? string : Character.toUpperCase(string.charAt(0)) + string.substring(1);
	}

	public static String toParentheses(String text, String inParentheses) {
		return toNotNullString(text) + " (" + inParentheses + ')'; //$NON-NLS-1$
	}

	public static String getBulletSymbol() {
		return "\u2022"; //$NON-NLS-1$
	}

	/**
	 * @return a form text list item of the given nesting level.
	 */
	public static String toLI(int level, String text) {
		return "<li style=\"bullet\" bindent=\"" + level * 16 //$NON-NLS-1$
				+ "\" indent=\"" + (level * 16 + 16) + "\">" + toNotNullString(text) //$NON-NLS-1$ //$NON-NLS-2$
				+ "</li>"; //$NON-NLS-1$
	}

	// -- Objects and collections --------------------------------------------

	public static boolean equals(Object o1, Object o2) {
		return o1 == o2 || (o1 != null && o1.equals(o2));
	}

	public static int indexOf(Object[] array, Object element) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (equals(array[i], element)) {
					return i;
				}
			}
		}
		return -1;
	}

	public static int indexOf(int[] array, int element) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i] == element) {
					return i;
				}
			}
		}
		return -1;
	}

	public static int indexOf(List<?> list, Object element) {
		return list != null ? list.indexOf(element) : -1;
	}

	public static boolean contains(IContainer container, IResource resource) {
		return isAncestor(container, resource);
	}

	/**
	 * Disposes the disposable elements of the collection.
	 */
	public static void dispose(Collection<?> collection) {
		if (collection != null) {
			for (Object element : collection.toArray()) {
				dispose(element);
			}
		}
	}

	public static void dispose(Object object) {
		if (object instanceof IDisposable) {
			((IDisposable) object).dispose();
		}
	}

	/**
	 * @return an unmodifiable copy of the collection without its <code>null</code> elements.
	 */
	public static <T> List<T> toUnmodifiablePrunedList(Collection<? extends T> collection) {
		if (collection == null || collection.isEmpty()) {
			return Collections.emptyList();
		}
		List<T> list = new ArrayList<T>(collection.size());
		for (T element : collection) {
			if (element != null) {
				list.add(element);
			}
		}
		return list.isEmpty() ? Collections.<T> emptyList() : Collections.unmodifiableList(list);
	}

	public static <T> List<T> toList(Iterable<? extends T> iterable) {
		List<T> list = new ArrayList<T>();
		if (iterable != null) {
			for (T element : iterable) {
				list.add(element);
			}
		}
		return list;
	}

	/**
	 * @return the elements of the given type.
	 */
	public static <T> List<T> filter(Class<T> type, Collection<?> collection) {
		List<T> list = new ArrayList<T>();
		if (collection != null) {
			for (Object element : collection) {
				if (type.isInstance(element)) {
					list.add(type.cast(element));
				}
			}
		}
		return list;
	}

	public static <T> List<T> filter(Class<T> type, Object[] array) {
		return filter(type, array != null ? Arrays.asList(array) : null);
	}

	public static <T> T getFirstElement(Iterable<T> iterable) {
		if (iterable != null) {
			Iterator<T> iterator = iterable.iterator();
			if (iterator.hasNext()) {
				return iterator.next();
			}
		}
		return null;
	}

	public static <T> T getFirstElement(T[] array) {
		return array != null && array.length > 0 ? array[0] : null;
	}

	/** Same as {@link #getFirstElement(Iterable)}. */
	public static <T> T getFistElement(Iterable<T> iterable) {
		return getFirstElement(iterable);
	}

	public static <T> T getFistElement(T[] array) {
		return getFirstElement(array);
	}

	/**
	 * @return the first element of the first collection found in the second one.
	 */
	public static Object getFirstIntersectionElement(Collection<?> collection1, Collection<?> collection2) {
		if (collection1 != null && collection2 != null) {
			for (Object element : collection1) {
				if (collection2.contains(element)) {
					return element;
				}
			}
		}
		return null;
	}

	/**
	 * @return the elements found at the indexes which are keys of the map.
	 */
	public static List<?> getElements(Collection<?> elements, Map<Integer, ?> indexElementMap) {
		List<Object> result = new ArrayList<Object>();
		if (elements != null && indexElementMap != null) {
			List<?> list = new ArrayList<Object>(elements);
			for (Integer index : indexElementMap.keySet()) {
				if (index != null && index >= 0 && index < list.size()) {
					result.add(list.get(index));
				}
			}
		}
		return result;
	}

	/**
	 * @return the list of the array without its trailing <code>null</code> elements, or
	 *         <code>null</code> for a <code>null</code> array.
	 */
	public static List<String> trimNulls(String[] array) {
		if (array == null) {
			return null;
		}
		int end = array.length;
		while (end > 0 && array[end - 1] == null) {
			end--;
		}
		return new ArrayList<String>(Arrays.asList(array).subList(0, end));
	}

	/**
	 * @return the object when it is of the requested type, else its adapter.
	 */
	public static <T> T getAdapter(Object object, Class<T> adapter) {
		if (object == null || adapter == null) {
			return null;
		}
		if (adapter.isInstance(object)) {
			return adapter.cast(object);
		}
		Object result = object instanceof IAdaptable ? ((IAdaptable) object).getAdapter(adapter) : null;
		if (result == null) {
			result = Platform.getAdapterManager().getAdapter(object, adapter);
		}
		return adapter.isInstance(result) ? adapter.cast(result) : null;
	}

	// -- EMF ----------------------------------------------------------------

	/**
	 * Sets a feature, replacing the content of a many-valued one.
	 */
	@SuppressWarnings("unchecked")
	public static void setValue(EObject eObject, EStructuralFeature feature, Object value) {
		if (feature.isMany()) {
			Collection<Object> list = (Collection<Object>) eObject.eGet(feature);
			list.clear();
			if (value instanceof Collection<?>) {
				list.addAll((Collection<?>) value);
			} else if (value != null) {
				list.add(value);
			}
		} else if (value == null && !feature.isUnsettable() && feature.getDefaultValue() == null) {
			eObject.eUnset(feature);
		} else {
			eObject.eSet(feature, value);
		}
	}

	/**
	 * Validates a value against the type of a feature.
	 */
	public static IStatus validate(EStructuralFeature feature, Object value) {
		EClassifier type = feature.getEType();
		if (value == null) {
			return feature.getLowerBound() > 0 ? createErrorStatus(NLS.bind(Messages.valueRequired, feature.getName()))
					: Status.OK_STATUS;
		}
		if (!type.isInstance(value)) {
			return createErrorStatus(NLS.bind(Messages.invalidValue, value, feature.getName()));
		}
		if (type instanceof EDataType) {
			BasicDiagnostic diagnostics = new BasicDiagnostic();
			Diagnostician.INSTANCE.validate((EDataType) type, value, diagnostics, new HashMap<Object, Object>());
			if (diagnostics.getSeverity() != Diagnostic.OK) {
				return BasicDiagnostic.toIStatus(diagnostics);
			}
		}
		return Status.OK_STATUS;
	}

	// -- Resources ----------------------------------------------------------

	public static byte[] read(URL url) throws IOException {
		try (InputStream stream = url.openStream()) {
			return read(stream);
		}
	}

	public static byte[] read(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = stream.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static boolean canOpenStream(URI uri) {
		try {
			URLConnection connection = uri.toURL().openConnection();
			connection.getInputStream().close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return the response code of a HEAD request, <code>-1</code> when it fails.
	 */
	public static int getHTTPConnectionResponseCode(URI uri) {
		try {
			URLConnection connection = uri.toURL().openConnection();
			if (connection instanceof HttpURLConnection) {
				HttpURLConnection http = (HttpURLConnection) connection;
				http.setRequestMethod("HEAD"); //$NON-NLS-1$
				try {
					return http.getResponseCode();
				} finally {
					http.disconnect();
				}
			}
		} catch (Exception e) {
			// Not reachable.
		}
		return -1;
	}

	/**
	 * @return the platform resource URI (<code>platform:/resource/...</code>) of the resource.
	 */
	public static URI toPlatformResourceURI(IResource resource) {
		return resource != null ? URI.create(org.eclipse.emf.common.util.URI
				.createPlatformResourceURI(resource.getFullPath().toString(), true).toString()) : null;
	}

	/**
	 * @return the workspace resource of a platform resource URI or of a file URI, or
	 *         <code>null</code>.
	 */
	public static IResource toResource(URI uri) {
		if (uri == null) {
			return null;
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if ("platform".equals(uri.getScheme())) { //$NON-NLS-1$
			String path = uri.getPath();
			if (path != null && path.startsWith("/resource/")) { //$NON-NLS-1$
				return root.findMember(new Path(path.substring("/resource".length()))); //$NON-NLS-1$
			}
			return null;
		}
		if ("file".equals(uri.getScheme())) { //$NON-NLS-1$
			IFile[] files = root.findFilesForLocationURI(uri);
			if (files.length > 0) {
				return files[0];
			}
			IContainer[] containers = root.findContainersForLocationURI(uri);
			return containers.length > 0 ? containers[0] : null;
		}
		return null;
	}

	public static boolean isAncestor(IContainer container, IResource resource) {
		return container != null && resource != null && container.getFullPath().isPrefixOf(resource.getFullPath());
	}

	/**
	 * @return the resource if it exists, else its closest existing ancestor.
	 */
	public static IResource getAccessibleResource(IResource resource) {
		IResource result = resource;
		while (result != null && !result.isAccessible()) {
			result = result.getParent();
		}
		return result;
	}

	public static String getContentTypeId(IFile file) {
		if (file != null && file.isAccessible()) {
			try {
				IContentDescription description = file.getContentDescription();
				if (description != null && description.getContentType() != null) {
					return description.getContentType().getId();
				}
			} catch (CoreException e) {
				// Unreadable file: no content type.
			}
		}
		return null;
	}

	/**
	 * @return the path of the file in the web content of its project.
	 */
	public static String getWebResourcePath(IFile file) {
		if (file == null) {
			return null;
		}
		IPath path = file.getProjectRelativePath();
		for (String webRoot : new String[] { "WebContent", "public_html", "src/main/webapp" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			IPath webRootPath = new Path(webRoot);
			if (webRootPath.isPrefixOf(path)) {
				return '/' + path.removeFirstSegments(webRootPath.segmentCount()).toString();
			}
		}
		return '/' + path.toString();
	}

	/**
	 * Finds the files of the container whose content type is one of the given ones.
	 * 
	 * @return a list, possibly empty, for each content type id.
	 */
	public static Map<String, List<IFile>> findFiles(IContainer container, final boolean deep,
			final IPredicate<IResource> predicate, final String[] contentTypeIds) throws CoreException {
		final Map<String, List<IFile>> result = new HashMap<String, List<IFile>>();
		for (String id : contentTypeIds) {
			result.put(id, new ArrayList<IFile>());
		}
		if (container != null && container.isAccessible()) {
			final IContainer root = container;
			container.accept(new IResourceVisitor() {
				@Override
				public boolean visit(IResource resource) {
					if (predicate != null && !predicate.test(resource)) {
						return false;
					}
					if (resource.getType() == IResource.FILE) {
						String id = getContentTypeId((IFile) resource);
						List<IFile> files = id != null ? result.get(id) : null;
						if (files != null) {
							files.add((IFile) resource);
						}
						return false;
					}
					return deep || resource == root;
				}
			});
		}
		return result;
	}

	/**
	 * @return the resource a delta was moved to, when of the given type.
	 */
	public static <T extends IResource> T getMovedToResource(Class<T> type, IResourceDelta delta) {
		if (delta != null && (delta.getFlags() & IResourceDelta.MOVED_TO) != 0 && delta.getMovedToPath() != null) {
			IResource resource = delta.getResource().getType() == IResource.FILE
					? ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath())
					: ResourcesPlugin.getWorkspace().getRoot().findMember(delta.getMovedToPath());
			return type.isInstance(resource) ? type.cast(resource) : null;
		}
		return null;
	}

	/**
	 * Adds the rules to modify (or create) and to delete the resources.
	 * 
	 * @return the read-only files among the resources.
	 */
	public static List<IFile> addSchedulingRules(Set<ISchedulingRule> rules, IResourceRuleFactory ruleFactory,
			Collection<? extends IResource> resources, boolean modify, boolean delete) {
		List<IFile> readOnlyFiles = new ArrayList<IFile>();
		if (resources != null) {
			for (IResource resource : resources) {
				if (resource == null) {
					continue;
				}
				if (modify) {
					// a missing resource may need missing folders made first: take the rule of the topmost one
					IResource created = resource;
					while (!created.exists() && created.getParent() != null && !created.getParent().exists()) {
						created = created.getParent();
					}
					ISchedulingRule rule = resource.exists() ? ruleFactory.modifyRule(resource)
							: ruleFactory.createRule(created);
					if (rule != null) {
						rules.add(rule);
					}
					// a saved model file's "adfmsrc" folder that is no source folder is made one after the save
					// (JavaUtil.ensureIsSourceFile): setting the classpath takes the project's rule
					if (resource instanceof IFile && JavaUtil.getSourceFolderToMake((IFile) resource, "adfmsrc") != null) {
						rules.add(ruleFactory.modifyRule(resource.getProject()));
					}
				}
				if (delete && resource.exists()) {
					ISchedulingRule rule = ruleFactory.deleteRule(resource);
					if (rule != null) {
						rules.add(rule);
					}
				}
				if (resource instanceof IFile && resource.exists()) {
					ResourceAttributes attributes = resource.getResourceAttributes();
					if (attributes != null && attributes.isReadOnly()) {
						readOnlyFiles.add((IFile) resource);
					}
				}
			}
		}
		return readOnlyFiles;
	}

	public static ISchedulingRule toCombinedSchedulingRule(Set<ISchedulingRule> rules) {
		return rules == null || rules.isEmpty() ? null
				: MultiRule.combine(new LinkedHashSet<ISchedulingRule>(rules).toArray(new ISchedulingRule[rules.size()]));
	}

	// -- Projects -----------------------------------------------------------

	/**
	 * @return <code>true</code> when the ADF runtime (Java Required Files) is on the classpath of
	 *         the project.
	 */
	public static boolean hasJRFOnTheClasspath(IProject project) {
		try {
			if (project != null && project.isAccessible() && project.hasNature(JavaCore.NATURE_ID)) {
				IJavaProject javaProject = JavaCore.create(project);
				return javaProject.findType(JRF_TYPE) != null;
			}
		} catch (JavaModelException e) {
			log(e);
		} catch (CoreException e) {
			log(e);
		}
		return false;
	}

	public static boolean isModelProject(IProject project) {
		return DTRTApplicationProjectType.getApplicationProjectType(project) == DTRTApplicationProjectType.WEB_APP_MODEL;
	}

	public static boolean isWebProject(IProject project) {
		DTRTApplicationProjectType type = DTRTApplicationProjectType.getApplicationProjectType(project);
		return type != null && type.isWebApplicationProject() && type.isViewProject();
	}

	public static IProject getEARProject(IProject project) {
		return DTRTApplicationUtil.getAssemblyProject(project);
	}

	public static IProject getEARProject(IFile file) {
		return file != null ? getEARProject(file.getProject()) : null;
	}

	/**
	 * Uses the cached assembly of the locator before looking at the project references.
	 */
	public static IProject getEARProject(IObjectLocator objectLocator, IFile file) {
		if (file == null) {
			return null;
		}
		IProject project = objectLocator != null ? objectLocator.getCachedAssemblyProject(file.getProject()) : null;
		return project != null ? project : getEARProject(file);
	}
}
