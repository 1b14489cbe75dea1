package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Helpers on the ADF design-time objects: lookups, tree walks, EL and validation.
 */
public final class DTRTObjectUtil {

	/**
	 * Matches a search string against a text.
	 */
	public interface IStringMatcher {
		boolean matches(String searchString, String string);
	}

	/**
	 * The property holding the children of a structured type object.
	 */
	public static final IDescribable PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN = new IDescribable() {
		private final IDescriptor descriptor = new BasicDescriptor(Messages.childrenProperty, null, null);

		@Override
		public IDescriptor getDescriptor() {
			return this.descriptor;
		}

		@Override
		public String toString() {
			return Messages.childrenProperty;
		}
	};

	/** <code>bindings.id</code> in an EL expression. */
	private static final Pattern BINDINGS_EL = Pattern.compile("[#$]\\{[^}]*?\\bbindings\\.([\\w$]+)"); //$NON-NLS-1$

	private static final int MAXIMUM_DEPTH = 32;

	private DTRTObjectUtil() {
	}

	public static boolean isNotDisposed(IObject object) {
		return object != null && !object.isDisposed();
	}

	/**
	 * @return <code>true</code> if the object is neither disposed nor deleted.
	 */
	public static boolean isAccessible(IObject object) {
		return isNotDisposed(object) && !object.isDeleted();
	}

	// -- Lookups ------------------------------------------------------------

	/**
	 * @return the object of the collection with the id, or <code>null</code>.
	 */
	public static IObject find(Collection<?> objects, String id) {
		if (objects != null && id != null) {
			for (Object object : objects) {
				if (object instanceof IObject && id.equals(((IObject) object).getId())) {
					return (IObject) object;
				}
			}
		}
		return null;
	}

	/**
	 * @return the object with the URI among the objects and their descendants, or
	 *         <code>null</code>.
	 */
	public static IObject find(Collection<?> objects, URI uri) {
		if (objects == null || uri == null) {
			return null;
		}
		String uriString = uri.toString();
		LinkedList<Object> queue = new LinkedList<Object>(objects);
		Set<Object> visited = new HashSet<Object>();
		while (!queue.isEmpty()) {
			Object element = queue.removeFirst();
			if (!(element instanceof IObject) || !visited.add(element) || !isNotDisposed((IObject) element)) {
				continue;
			}
			URI objectURI = ((IObject) element).getURI();
			if (uri.equals(objectURI)) {
				return (IObject) element;
			}
			// Only the ancestors of the searched object are walked into.
			if (objectURI != null && uriString.startsWith(objectURI.toString()) && element instanceof IStructuredTypeObject) {
				queue.addAll(0, ((IStructuredTypeObject<?>) element).getChildren());
			}
		}
		return null;
	}

	public static <T extends IObject> T find(IOEPEContext context, URI uri) {
		return DTRTUtil.isNotDisposed(context) ? context.<T> find(uri) : null;
	}

	/**
	 * @return the objects whose label matches the pattern, with their ancestors, below the data
	 *         controls of the provider.
	 */
	public static Set<IDataControlObject> findByLabel(IDataControlProvider provider, IStringMatcher matcher,
			String pattern, IProgressMonitor monitor) throws InterruptedException {
		return findByLabel(provider != null ? provider.getDataControls(monitor) : null, matcher, pattern, monitor);
	}

	/**
	 * @return the objects whose label matches the pattern, with their ancestors, below the given
	 *         objects (included).
	 */
	public static Set<IDataControlObject> findByLabel(Collection<? extends IDataControlObject> objects,
			IStringMatcher matcher, String pattern, IProgressMonitor monitor) throws InterruptedException {
		Set<IDataControlObject> result = new LinkedHashSet<IDataControlObject>();
		if (objects != null) {
			for (IDataControlObject object : objects) {
				collectByLabel(object, matcher, pattern, monitor, result, new LinkedList<IDataControlObject>());
			}
		}
		return result;
	}

	private static boolean collectByLabel(IDataControlObject object, IStringMatcher matcher, String pattern,
			IProgressMonitor monitor, Set<IDataControlObject> result, LinkedList<IDataControlObject> path)
			throws InterruptedException {
		if (monitor != null && monitor.isCanceled()) {
			throw new InterruptedException();
		}
		if (!isAccessible(object) || path.size() > MAXIMUM_DEPTH || path.contains(object)) {
			return false;
		}
		String label = DTRTUtil.getLabel(object);
		boolean found = label != null && (matcher != null ? matcher.matches(pattern, label)
				: pattern == null || label.toLowerCase().contains(pattern.toLowerCase()));
		if (!object.mayHaveRepeatedDescendants() || path.size() < 2) {
			path.addLast(object);
			for (IDataControlObject child : object.getChildren()) {
				found |= collectByLabel(child, matcher, pattern, monitor, result, path);
			}
			path.removeLast();
		}
		if (found) {
			result.add(object);
		}
		return found;
	}

	// -- Tree walks ---------------------------------------------------------

	/**
	 * @return the top ancestor of the object (the object itself for a root).
	 */
	public static IObject getRootObject(IObject object) {
		IObject result = object;
		for (int i = 0; result != null && result.getParent() != null && i < 1000; i++) {
			result = result.getParent();
		}
		return result;
	}

	private static <T> T getAncestor(IObject object, Class<T> type) {
		for (IObject current = object; current != null; current = current.getParent()) {
			if (type.isInstance(current)) {
				return type.cast(current);
			}
		}
		return null;
	}

	public static IDataControl getDataControl(IDataControlObject object) {
		return getAncestor(object, IDataControl.class);
	}

	public static oracle.eclipse.tools.adf.dtrt.object.IDataControl getDataControl(
			oracle.eclipse.tools.adf.dtrt.object.IDataControlObject object) {
		return getAncestor(object, oracle.eclipse.tools.adf.dtrt.object.IDataControl.class);
	}

	public static oracle.eclipse.tools.adf.dtrt.object.IStructure getStructure(
			oracle.eclipse.tools.adf.dtrt.object.IStructureObject object) {
		return getAncestor(object, oracle.eclipse.tools.adf.dtrt.object.IStructure.class);
	}

	public static IStructure getStructure(IStructureObject object) {
		return getAncestor(object, IStructure.class);
	}

	public static IPageDefinition getPageDefinition(IObject object) {
		return getAncestor(object, IPageDefinition.class);
	}

	/**
	 * @return the data controls of the provider, empty when they cannot be loaded.
	 */
	public static List<IDataControl> getDataControls(IDataControlProvider provider) {
		if (provider != null) {
			try {
				List<? extends IDataControl> dataControls = provider.getDataControls(null);
				if (dataControls != null) {
					return new ArrayList<IDataControl>(dataControls);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (RuntimeException e) {
				DTRTUtil.log(e);
			}
		}
		return new ArrayList<IDataControl>();
	}

	/**
	 * @return the workspace resource of a structure source.
	 */
	public static IResource getResource(IStructure.IStructureSource source) {
		if (source instanceof IStructure.IFileSource) {
			return ((IStructure.IFileSource) source).getFile();
		}
		if (source instanceof IStructure.ITypeSource) {
			return ((IStructure.ITypeSource) source).getType() != null
					? ((IStructure.ITypeSource) source).getType().getResource() : null;
		}
		if (source instanceof IStructure.IURISource) {
			return DTRTUtil.toResource(((IStructure.IURISource) source).getURI());
		}
		return null;
	}

	// -- Page definitions ---------------------------------------------------

	/**
	 * @return <code>true</code> for a binding object of a page definition (not a folder).
	 */
	public static boolean isBindingObject(Object object) {
		return object instanceof IPageDefinitionChild
				&& ((IPageDefinitionChild) object).getKind() != IStructuredTypeChild.StructuredTypeChildKind.CONTAINER;
	}

	/**
	 * @return the binding objects of the page definition, the content of the folders in place of
	 *         the folders.
	 */
	public static List<? extends IPageDefinitionChild> getBindingObjects(IPageDefinition pageDefinition) {
		return isAccessible(pageDefinition) ? new ArrayList<IPageDefinitionChild>(IPageDefinition.collectChildren(pageDefinition))
				: Collections.<IPageDefinitionChild> emptyList();
	}

	public static List<? extends IPageDefinitionChild> getBindingObjects(IDataControlProvider context) {
		return context instanceof oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext
				? getBindingObjects(((oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext) context).getPageDefinition())
				: Collections.<IPageDefinitionChild> emptyList();
	}

	/**
	 * @return the binding objects bound to the data control object or to one of its descendants.
	 */
	public static List<IPageDefinitionChild> computePageDefinitionUsage(IPageDefinition pageDefinition,
			IDataControlObject dataControlObject) {
		List<IPageDefinitionChild> result = new ArrayList<IPageDefinitionChild>();
		if (dataControlObject != null) {
			for (IPageDefinitionChild child : getBindingObjects(pageDefinition)) {
				for (IObject object = child.getDataControlObject(); object != null; object = object.getParent()) {
					if (object.equals(dataControlObject)) {
						result.add(child);
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * @return the binding objects referenced by the EL expressions of the node (attribute values,
	 *         or text).
	 */
	public static List<IPageDefinitionChild> findPageDefinitionChildren(IPageDefinition pageDefinition, Node node) {
		List<IPageDefinitionChild> result = new ArrayList<IPageDefinitionChild>();
		if (node == null || !isAccessible(pageDefinition)) {
			return result;
		}
		List<String> values = new ArrayList<String>();
		NamedNodeMap attributes = node.getAttributes();
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				values.add(attributes.item(i).getNodeValue());
			}
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			values.add(node.getNodeValue());
		}
		Collection<IPageDefinitionChild> children = IPageDefinition.collectChildren(pageDefinition);
		for (String value : values) {
			Matcher matcher = value != null ? BINDINGS_EL.matcher(value) : null;
			while (matcher != null && matcher.find()) {
				IObject child = find(children, matcher.group(1));
				if (child instanceof IPageDefinitionChild && !result.contains(child)) {
					result.add((IPageDefinitionChild) child);
				}
			}
		}
		return result;
	}

	/**
	 * @return the first binding object of the page definition of the context referenced by the
	 *         element.
	 */
	public static IPageDefinitionChild getFirstPageDefinitionChild(
			oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext context, IFile viewPageFile,
			Element element) {
		if (!DTRTUtil.isNotDisposed(context) || element == null) {
			return null;
		}
		List<IPageDefinitionChild> children = findPageDefinitionChildren(context.getPageDefinition(), element);
		return children.isEmpty() ? null : children.get(0);
	}

	// -- EL -----------------------------------------------------------------

	/**
	 * @return the EL expression of the binding object followed by the properties, for example
	 *         <code>#{bindings.id.inputValue}</code>.
	 */
	public static String computeEL(boolean deferred, IPageDefinitionChild child, List<? extends IELProperty> properties) {
		StringBuilder sb = new StringBuilder(deferred ? "#{" : "${").append("bindings."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append(child.getId());
		if (properties != null) {
			for (IELProperty property : properties) {
				sb.append('.').append(property.getId());
			}
		}
		return sb.append('}').toString();
	}

	/**
	 * @return the name of the EL type of the binding object: its type label.
	 */
	public static String getELMetadataType(IPageDefinitionChild child) {
		String label = child != null ? DTRTUtil.getLabel(child.getTypeDescriptor()) : null;
		return label != null ? label : Object.class.getName();
	}

	/**
	 * @return the names of the types of the parameters of the method.
	 */
	public static String[] getParameterTypes(IELMethod method) {
		List<? extends IELType> types = method.getParameterELTypes();
		String[] result = new String[types != null ? types.size() : 0];
		for (int i = 0; i < result.length; i++) {
			result[i] = types.get(i).getType();
		}
		return result;
	}

	// -- Commands -----------------------------------------------------------

	/**
	 * @return the objects of the type changed by the command.
	 */
	public static List<?> collectAffectedObjects(ICommand command, Class<?> type) {
		List<Object> result = new ArrayList<Object>();
		if (DTRTUtil.isNotDisposed(command)) {
			List<?> objects = command.getAffectedObjects();
			if (objects != null) {
				for (Object object : objects) {
					if (type == null || type.isInstance(object)) {
						result.add(object);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Prepares the removal of the elements at the indexes: a copy of the command for each index,
	 * the highest index first so that the other indexes stay valid.
	 * 
	 * @param ascending
	 *            <code>true</code> to remove the lowest index first.
	 * @return the command itself for one index, else a compound command.
	 * @throws IllegalArgumentException
	 *             for several indexes and a command that cannot be copied.
	 */
	public static ICloneableCommand createRemoveCommand(IRemoveCommand removeCommand, int[] indexes, boolean ascending) {
		int[] sorted = indexes.clone();
		java.util.Arrays.sort(sorted);
		if (sorted.length == 1 && removeCommand instanceof ICloneableCommand) {
			removeCommand.setPosition(sorted[0]);
			return (ICloneableCommand) removeCommand;
		}
		if (sorted.length > 1 && !(removeCommand instanceof ICloneableCommand)) {
			throw new IllegalArgumentException("Only a cloneable command removes several elements."); //$NON-NLS-1$
		}
		final List<ICommand> commands = new ArrayList<ICommand>();
		for (int i = 0; i < sorted.length; i++) {
			int index = ascending ? sorted[i] : sorted[sorted.length - 1 - i];
			ICommand copy = removeCommand instanceof ICloneableCommand ? ((ICloneableCommand) removeCommand).clone()
					: removeCommand;
			((IRemoveCommand) copy).setPosition(index);
			commands.add(copy);
		}
		return new RemoveCommands(removeCommand, commands);
	}

	/**
	 * The copies of a remove command, run as one command.
	 */
	private static final class RemoveCommands extends CompoundCommand implements ICloneableCommand {

		private final IRemoveCommand removeCommand;

		RemoveCommands(IRemoveCommand removeCommand, List<ICommand> commands) {
			super(removeCommand.getLabel());
			this.removeCommand = removeCommand;
			addCommands(commands);
		}

		@Override
		public RemoveCommands clone() {
			List<ICommand> copies = new ArrayList<ICommand>();
			for (ICommand command : getCommands()) {
				copies.add(command instanceof ICloneableCommand ? ((ICloneableCommand) command).clone() : command);
			}
			return new RemoveCommands(this.removeCommand, copies);
		}
	}

	// -- Validation ---------------------------------------------------------

	/**
	 * Validates the objects, and their descendants when deep is <code>true</code>.
	 * 
	 * @return the status of each object that is not OK.
	 */
	public static Map<IObject, IStatus> validate(IOEPEContext context, Collection<?> objects, boolean deep,
			IProgressMonitor monitor) {
		Map<IObject, IStatus> result = new LinkedHashMap<IObject, IStatus>();
		if (DTRTUtil.isNotDisposed(context) && objects != null) {
			SubMonitor subMonitor = SubMonitor.convert(monitor, objects.size());
			Set<IObject> visited = new HashSet<IObject>();
			for (Object object : objects) {
				if (subMonitor.isCanceled()) {
					throw new OperationCanceledException();
				}
				if (object instanceof IObject) {
					validate(context, (IObject) object, deep, visited, result, 0);
				}
				subMonitor.worked(1);
			}
		}
		return result;
	}

	public static Map<IObject, IStatus> validate(IOEPEContext context, IStructuredTypeObject<?> object, boolean deep,
			IProgressMonitor monitor) {
		return validate(context, Collections.singleton(object), deep, monitor);
	}

	public static Map<IObject, IStatus> validate(IOEPEContext context, Collection<?> objects, IProgressMonitor monitor) {
		return validate(context, objects, false, monitor);
	}

	private static void validate(IOEPEContext context, IObject object, boolean deep, Set<IObject> visited,
			Map<IObject, IStatus> result, int depth) {
		if (!isAccessible(object) || !visited.add(object) || depth > MAXIMUM_DEPTH) {
			return;
		}
		IStatus status = context.validate(object, null);
		if (status != null && !status.isOK()) {
			result.put(object, status);
		}
		if (deep && object instanceof IStructuredTypeObject
				&& (depth == 0 || !((IStructuredTypeObject<?>) object).mayHaveRepeatedDescendants())) {
			for (IObject child : ((IStructuredTypeObject<?>) object).getChildren()) {
				validate(context, child, deep, visited, result, depth + 1);
			}
		}
	}

	/**
	 * @return the status of each binding object of the page definition that is not OK.
	 */
	public static Map<IObject, IStatus> validateBindingObjects(IOEPEContext context, IPageDefinition pageDefinition,
			IProgressMonitor monitor) {
		return validate(context, getBindingObjects(pageDefinition), false, monitor);
	}
}
