/* Stand-in for the vendor's ADF design-time library (PageDefinition): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class PageDefinition extends BaseElementObject {
	public String getNameSpaceUrl() { return ControlBinding.CONTROL_BINDING_XML_NAMESPACE; }
	public String getXMLElementTag() { return "pageDefinition"; }
	/** The package and the id, as a usage's path names the page definition. */
	public String getFullName() { String p = str("Package"); return p == null || p.isEmpty() ? getId() : p + "." + getId(); }
	public Object addControlBinding(ControlBinding binding) { list("ControlBinding").add(binding); binding.setAttribute("BindingContainer", this); write("bindings", binding); return null; }
	public void addControlBinding(CtrlAttrs a0, Object a1) { }
	private static final java.util.Map<String, java.util.function.Supplier<? extends ControlBinding>> KINDS = java.util.Map.of(
			"iterator", IteratorBinding::new, "accessorIterator", AccessorIterator::new, "methodIterator", MethodIteratorBinding::new,
			"invokeAction", ActionBindingReference::new, "action", CtrlAction::new, "attributeValues", CtrlAttrs::new,
			"button", CtrlBool::new, "tree", CtrlHier::new, "list", CtrlList::new, "methodAction", CtrlMethodAction::new);

	/** Reads the executables and the bindings of the element, of the kinds above and those the element object factory of
	 * their namespace makes. */
	public void initializeFromElement(oracle.adfdt.transaction.TransactionManager tm, org.w3c.dom.Element element) {
		super.initializeFromElement(tm, element);
		// read again (an undone edit of its file): the lists hold what the element holds now, not that added to what they held
		for (String held : new String[] { "Executable", "ControlBinding", "IteratorBinding" }) list(held).clear();
		for (String container : new String[] { "executables", "bindings" }) {
			org.w3c.dom.Element parent = findChild(null, container);
			for (org.w3c.dom.Node n = parent != null ? parent.getFirstChild() : null; n != null; n = n.getNextSibling()) {
				java.util.function.Supplier<? extends ControlBinding> kind = n instanceof org.w3c.dom.Element ? KINDS.get(n.getLocalName()) : null;
				ControlBinding binding = kind != null ? kind.get() : n instanceof org.w3c.dom.Element ? made((org.w3c.dom.Element) n) : null;
				if (binding != null) {
					binding.initializeFromElement(tm, (org.w3c.dom.Element) n);
					list(binding instanceof Executable ? "Executable" : "ControlBinding").add(binding);
					if (binding instanceof IteratorBinding) list("IteratorBinding").add(binding);
					binding.setAttribute("BindingContainer", this);
				}
			}
		}
	}
	/** The binding the element object factory of the element's namespace makes of it, else null. */
	private static ControlBinding made(org.w3c.dom.Element e) {
		try {
			BaseElementObject o = oracle.adfdt.model.managers.FactoryManager.getInstance().findFactory(e.getNamespaceURI()).create(e);
			return o instanceof ControlBinding ? (ControlBinding) o : null;
		} catch (IllegalArgumentException x) {
			return null;
		}
	}
	public ArrayList getExecutables() { return list("Executable"); }
	public Object addExecutable(Executable executable) { list("Executable").add(executable); executable.setAttribute("BindingContainer", this); write("executables", executable); return null; }
	public Object addIterator(IteratorBinding iterator) { list("IteratorBinding").add(iterator); list("Executable").add(iterator); iterator.setAttribute("BindingContainer", this); write("executables", iterator); return null; }

	/** Appends the element of an added binding to the container element of its kind, made when missing. */
	private void write(String container, BaseElementObject o) {
		org.w3c.dom.Element parent = findChild(null, container), e = o.getElement();
		if (e == null || getElement() == null) return;
		if (parent == null)
			getElement().insertBefore(parent = createElement(getNameSpaceUrl(), container), "executables".equals(container) ? findChild(null, "bindings") : null);
		parent.appendChild(e);
	}
	public Object addVariable(Variable variable) { list("Variable").add(variable); return null; }
	/** An invoke action over a new element of its kind in this page definition's document. */
	public Executable createActionBindingReference() {
		ActionBindingReference action = new ActionBindingReference();
		if (getDocument() != null) action.initializeFromElement(getTransactionManager(), createElement(getNameSpaceUrl(), "invokeAction"));
		return action;
	}
	/** The element of the bindings of each definition factory sub type. */
	private static final java.util.Map<String, String> SUBTYPES = java.util.Map.of("DCAction", "action", "DCLabel", "attributeValues",
			"DCButton", "button", "DCTree", "tree", "DCEnumList", "list", "DCMethodAction", "methodAction",
			"DCAccessorIterator", "accessorIterator", "DCMethodIterator", "methodIterator", "iterator", "iterator");
	public Object createControlBinding(String subType, Object a1) { return create(subType); }
	public IteratorBinding createIteratorBinding(String subType) { return (IteratorBinding) create(subType); }

	/** A binding of the sub type over a new element of its kind in this page definition's document, or null for an unknown sub type. */
	private ControlBinding create(String subType) {
		String kind = SUBTYPES.get(subType);
		ControlBinding binding = kind != null ? KINDS.get(kind).get() : null;
		if (binding != null && getDocument() != null) binding.initializeFromElement(getTransactionManager(), createElement(getNameSpaceUrl(), kind));
		return binding;
	}
	public ControlBinding findControlBinding(String id) { return find("ControlBinding", ControlBinding.class, id); }
	public Executable findExecutable(String id) { return find("Executable", Executable.class, id); }
	public IteratorBinding findIteratorBinding(String id) { return find("IteratorBinding", IteratorBinding.class, id); }
	public Variable findVariable(String id) { return find("Variable", Variable.class, id); }
	public ArrayList getControlDefs() { return list("ControlBinding"); }
	public ArrayList<IteratorBinding> getIterators() { return list("IteratorBinding"); }
	public VariablesIterator getOrCreateVariablesIterator() { VariablesIterator v = getVariablesIterator(); if (v == null) setAttribute("VariablesIterator", v = new VariablesIterator()); return v; }
	public VariablesIterator getVariablesIterator() { return (VariablesIterator) value("VariablesIterator"); }
	public Object removeControlBinding(ControlBinding binding) { list("ControlBinding").remove(binding); detach(binding); return null; }
	/** An iterator is one of the executables: either removal takes it out of both lists, and its element out of the file. */
	public Object removeExecutable(Object executable) { list("Executable").remove(executable); list("IteratorBinding").remove(executable); if (executable instanceof BaseElementObject) detach((BaseElementObject) executable); return null; }
	public Object removeIteratorBinding(IteratorBinding iterator) { return removeExecutable(iterator); }
	private static void detach(BaseElementObject o) {
		org.w3c.dom.Element e = o.getElement();
		if (e != null && e.getParentNode() != null) e.getParentNode().removeChild(e);
	}
	public String setPackageName(String value) { setAttribute("Package", value); return null; }
}
