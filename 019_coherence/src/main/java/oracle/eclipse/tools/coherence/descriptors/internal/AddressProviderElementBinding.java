/*
 * Binds one Sapphire element property to several alternative address-provider layouts in an XML
 * descriptor, keeping the chosen layout in a meta comment on the holding element. init reads the
 * property's XmlElementBinding annotation and possible types, and sorts each mapping by its
 * "$$"-prefixed marker into per-variant type and QName fields. readUnderlyingObject and type()
 * name the current variant from that meta comment, or else from the child elements that are
 * present. createUnderlyingObject and remove first strip every known variant's markup, and
 * createResource wraps the chosen XML element in a child resource. All other methods depend on the
 * fields set during init, so init must run first.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.util.Set;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.TextChildXmlResource;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.modeling.LayeredElementBindingImpl;
import org.eclipse.sapphire.modeling.util.MiscUtil;
import org.eclipse.sapphire.modeling.xml.ChildXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlMetaComment;
import org.eclipse.sapphire.modeling.xml.XmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.XmlUtil;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public class AddressProviderElementBinding extends LayeredElementBindingImpl {

	/**
	 * Shared empty array, so that XmlUtil.contains can be called on instanceNames and
	 * xmlElementNames even when no mapping filled them.
	 */
	private static final QName[] EMPTY_QNAME = new QName[0];

	private static final String ADDRESS_PROVIDER = "address-provider"; //$NON-NLS-1$

	/**
	 * Arguments: the owning element type's simple name, the property name and the exception
	 * message, filled in the catch block of initBindingMetadata.
	 */
	@Text("failure = {0}.{1} : {2}")
	private static LocalizableText failure;

	static {
		// Fills the @Text-annotated static field failure before any instance formats a message
		// with it.
		LocalizableText.init(AddressProviderElementBinding.class);
	}

	/**
	 * Path from the resource's own element to the element that holds the variant; it stays null
	 * when the annotation path is empty, and parent() then returns the base element itself.
	 */
	private XmlPath parentPath;
	/**
	 * Set only when an address-provider-name or address-provider-instance marker is mapped; while
	 * it is null, getAddressProvider always returns null and the address-provider branches are
	 * skipped.
	 */
	private XmlPath addressProviderPath;

	private static final String SOCKET_ADDRESSES = "socket-addresses"; //$NON-NLS-1$
	private static final String ADDRESSES = "addresses"; //$NON-NLS-1$
	private static final String INSTANCE = "instance"; //$NON-NLS-1$
	private static final String ADDRESS_PROVIDER_INSTANCE = "address-provider-instance"; //$NON-NLS-1$
	private static final String ADDRESS_PROVIDER_NAME = "address-provider-name"; //$NON-NLS-1$
	private static final String ADDRESS_PROVIDER_SOCKET_ADDRESS = "address-provider-socket-address"; //$NON-NLS-1$
	private static final String ADDRESS_PROVIDER_ADDRESS = "address-provider-address"; //$NON-NLS-1$

	private ElementType instanceType;
	/**
	 * The four child names (class-name, class-factory-name, method-name, init-params) whose
	 * presence marks an instance variant, both directly under the parent and inside
	 * address-provider.
	 */
	private QName[] instanceNames = EMPTY_QNAME;

	private ElementType socketAddressesType;
	/**
	 * Child name "socket-address", checked only among the parent's direct children.
	 */
	private QName socketAddressesQName;

	private ElementType addressesType;
	private QName addressesQName;

	private ElementType addressProviderInstanceType;

	private ElementType addressProviderNameType;

	private ElementType addressProviderSocketAddressType;
	/**
	 * Same local name as socketAddressesQName, but checked only inside the address-provider
	 * element, so the two variants stay distinct.
	 */
	private QName socketAddressQName;

	private ElementType addressProviderAddressType;
	private QName addressQName;

	/**
	 * Parallel one-entry arrays for the single mapping that names a real XML element; a later such
	 * mapping overwrites an earlier one, and modelElementTypes stays null if there is none.
	 */
	private ElementType[] modelElementTypes;
	private QName[] xmlElementNames = EMPTY_QNAME;

	@Override
	public void init(Property property) {
		// super.init must come first, because initBindingMetadata reads the property through
		// property().
		super.init(property);
		initBindingMetadata();
	}

	private void initBindingMetadata() {
		Property property = property();

		try {
			// If the annotation is absent, binding is null and the first call on it throws; the
			// catch below turns that into the formatted RuntimeException.
			XmlElementBinding binding = property.definition().getAnnotation(XmlElementBinding.class);
			XmlNamespaceResolver nsr = ((XmlResource) property.element().resource()).getXmlNamespaceResolver();

			final PossibleTypesService service = property.service(PossibleTypesService.class);
			final Set<ElementType> possible = service.types();
			ElementType[] types = possible.toArray(new ElementType[possible.size()]);

			// An empty path means the variant's markup lives directly on the base element.
			if (binding.path().length() > 0) {
				String path = binding.path();
				this.parentPath = new XmlPath(path, nsr);
			}

			org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping[] mappings = binding.mappings();

			// Each possible type is paired with every mapping whose declared class equals that
			// type's model element class, so one type can receive more than one role.
			for (int i = 0; i < types.length; i++) {
				ElementType t = types[i];

				for (XmlElementBinding.Mapping mapping : mappings) {
					if (mapping.type() == t.getModelElementClass()) {
						String element = mapping.element().trim();

						// Both instance markers share the same child names; only the
						// address-provider form also needs the address-provider path.
						if ("$$instance".equals(element) //$NON-NLS-1$
								|| ("$$" + ADDRESS_PROVIDER_INSTANCE).equals(element)) { //$NON-NLS-1$
							if ("$$instance".equals(element)) { //$NON-NLS-1$
								this.instanceType = t;
							} else {
								this.addressProviderInstanceType = t;
								this.addressProviderPath = new XmlPath(ADDRESS_PROVIDER, nsr);
							}

							// The array is rebuilt the same way whichever instance marker matched,
							// so mapping both markers leaves a single set of names.
							this.instanceNames = new QName[4];
							this.instanceNames[0] = XmlUtil.createQualifiedName("class-name", nsr); //$NON-NLS-1$
							this.instanceNames[1] = XmlUtil.createQualifiedName("class-factory-name", nsr); //$NON-NLS-1$
							this.instanceNames[2] = XmlUtil.createQualifiedName("method-name", nsr); //$NON-NLS-1$
							this.instanceNames[3] = XmlUtil.createQualifiedName("init-params", nsr); //$NON-NLS-1$
						} else if (("$$" + SOCKET_ADDRESSES).equals(element)) { //$NON-NLS-1$
							this.socketAddressesType = t;
							this.socketAddressesQName = XmlUtil.createQualifiedName("socket-address", nsr); //$NON-NLS-1$
						} else if (("$$" + ADDRESSES).equals(element)) { //$NON-NLS-1$
							this.addressesType = t;
							this.addressesQName = XmlUtil.createQualifiedName("address", nsr); //$NON-NLS-1$
						} else if (("$$" + ADDRESS_PROVIDER_NAME).equals(element)) { //$NON-NLS-1$
							this.addressProviderNameType = t;
							this.addressProviderPath = new XmlPath(ADDRESS_PROVIDER, nsr);
						} else if (("$$" + ADDRESS_PROVIDER_SOCKET_ADDRESS).equals(element)) { //$NON-NLS-1$
							this.addressProviderSocketAddressType = t;
							this.socketAddressQName = XmlUtil.createQualifiedName("socket-address", nsr); //$NON-NLS-1$
						} else if (("$$" + ADDRESS_PROVIDER_ADDRESS).equals(element)) { //$NON-NLS-1$
							this.addressProviderAddressType = t;
							this.addressQName = XmlUtil.createQualifiedName("address", nsr); //$NON-NLS-1$
						} else {
							this.modelElementTypes = new ElementType[1];
							this.modelElementTypes[0] = t;

							this.xmlElementNames = new QName[1];
							this.xmlElementNames[0] = XmlUtil.createQualifiedName(element, nsr);
						}
					}
				}
			}
		} catch (Exception ex) {
			String msg = failure.format(property.element().type().getSimpleName(), property.name(), ex.getMessage());
			throw new RuntimeException(msg, ex);
		}
	}

	/**
	 * The XML element of the resource that owns the property; createIfNecessary is passed straight
	 * through.
	 */
	protected XmlElement base(boolean createIfNecessary) {
		XmlResource resource = (XmlResource) property().element().resource();
		return resource.getXmlElement(createIfNecessary);
	}

	/**
	 * Returns null when the base element is missing, or when the parentPath child is absent and
	 * createIfNecessary is false.
	 */
	protected XmlElement parent(boolean createIfNecessary) {
		XmlElement parent = base(createIfNecessary);

		if (parent != null && this.parentPath != null) {
			parent = (XmlElement) parent.getChildNode(this.parentPath, createIfNecessary);
		}

		return parent;
	}

	/**
	 * Looks for the address-provider child under parent(), creating it only when asked to.
	 */
	private XmlElement getAddressProvider(boolean createIfNecessary) {
		if (this.addressProviderPath != null) {
			XmlElement addressProvider = parent(createIfNecessary);

			if (addressProvider != null) {
				addressProvider = (XmlElement) addressProvider.getChildNode(this.addressProviderPath, createIfNecessary);
			}

			return addressProvider;
		}

		return null;
	}

	/**
	 * The namespace resolver is ignored; the name comes from the type alone.
	 */
	protected QName createDefaultElementName(ElementType type, XmlNamespaceResolver namespaceResolver) {
		return XmlUtil.createDefaultElementName(type);
	}

	@Override
	protected Object readUnderlyingObject() {
		// Reading never creates XML, so a descriptor that does not yet have the element gives
		// null.
		final XmlElement parent = parent(false);

		if (parent != null) {
			// The selected variant is recorded as a meta comment on the parent element
			final String comment = parent.getMetaCommentText(parent.getLocalName());

			// The returned marker strings act as the underlying object; createResource turns them
			// back into the element that holds the variant's fields.
			if (INSTANCE.equals(comment)) {
				return INSTANCE;
			} else if (SOCKET_ADDRESSES.equals(comment)) {
				return SOCKET_ADDRESSES;
			} else if (ADDRESSES.equals(comment)) {
				return ADDRESSES;
			} else if (ADDRESS_PROVIDER_NAME.equals(comment)) {
				return ADDRESS_PROVIDER_NAME;
			} else if (ADDRESS_PROVIDER_INSTANCE.equals(comment)) {
				return ADDRESS_PROVIDER_INSTANCE;
			} else if (ADDRESS_PROVIDER_SOCKET_ADDRESS.equals(comment)) {
				return ADDRESS_PROVIDER_SOCKET_ADDRESS;
			} else if (ADDRESS_PROVIDER_ADDRESS.equals(comment)) {
				return ADDRESS_PROVIDER_ADDRESS;
			} else {
				// With no recognised comment, the variant is inferred from the content; an
				// existing address-provider element takes priority over the parent's direct
				// children.
				final XmlElement addressProvider = getAddressProvider(false);

				if (addressProvider != null) {
					// The first matching child decides; for example,
					// <address-provider><socket-address/></address-provider> gives
					// ADDRESS_PROVIDER_SOCKET_ADDRESS.
					for (XmlElement child : addressProvider.getChildElements()) {
						QName childQName = XmlUtil.createQualifiedName(child.getDomNode());

						if (XmlUtil.contains(this.instanceNames, childQName, childQName.getNamespaceURI())) {
							return ADDRESS_PROVIDER_INSTANCE;
						}

						if (this.socketAddressQName != null
								&& XmlUtil.equal(this.socketAddressQName, childQName, childQName.getNamespaceURI())) {
							return ADDRESS_PROVIDER_SOCKET_ADDRESS;
						}

						if (this.addressQName != null
								&& XmlUtil.equal(this.addressQName, childQName, childQName.getNamespaceURI())) {
							return ADDRESS_PROVIDER_ADDRESS;
						}
					}

					// An address-provider element with none of those children, for example one
					// holding only text, is read as the name variant.
					return ADDRESS_PROVIDER_NAME;
				} else {
					// Scans the parent's direct children in document order; for the ordinary
					// mapping the matching element itself is returned instead of a marker.
					for (XmlElement child : parent.getChildElements()) {
						final QName childQName = XmlUtil.createQualifiedName(child.getDomNode());

						if (XmlUtil.contains(this.instanceNames, childQName, childQName.getNamespaceURI())) {
							return INSTANCE;
						}

						if (this.socketAddressesQName != null
								&& XmlUtil.equal(this.socketAddressesQName, childQName, childQName.getNamespaceURI())) {
							return SOCKET_ADDRESSES;
						}

						if (this.addressesQName != null
								&& XmlUtil.equal(this.addressesQName, childQName, childQName.getNamespaceURI())) {
							return ADDRESSES;
						}

						if (XmlUtil.contains(this.xmlElementNames, childQName, childQName.getNamespaceURI())) {
							return child;
						}
					}
				}
			}
		}

		// Null means no value: the parent is missing, or none of its children belong to any
		// variant.
		return null;
	}

	@Override
	protected Object createUnderlyingObject(ElementType type) {
		// Clearing only runs when the base element exists, since otherwise there is no markup to
		// strip.
		final XmlElement base = base(false);

		if (base != null) {
			final XmlElement parent = parent(false);

			if (parent != null) {
				// Passing false avoids creating the meta comment just to delete it.
				final XmlMetaComment comment = parent.getMetaComment(parent.getLocalName(), false);

				if (comment != null) {
					comment.remove();
				}

				final XmlElement addressProvider = getAddressProvider(false);

				if (addressProvider != null) {
					addressProvider.remove();
				}

				// Removes every child that belongs to any variant, so that only the newly chosen
				// variant's markup remains afterwards.
				for (XmlElement child : parent.getChildElements()) {
					final QName childQName = XmlUtil.createQualifiedName(child.getDomNode());

					if (XmlUtil.contains(this.instanceNames, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}

					if (this.socketAddressesQName != null
							&& XmlUtil.equal(this.socketAddressesQName, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}

					if (this.addressesQName != null
							&& XmlUtil.equal(this.addressesQName, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}

					if (XmlUtil.contains(this.xmlElementNames, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}
				}
			}
		}

		// The parent is created if needed, and the meta comment records the chosen variant so
		// later reads find it even before any content is added.
		final XmlElement parent = parent(true);

		if (type.equals(this.instanceType)) {
			parent.setMetaCommentText(parent.getLocalName(), INSTANCE);

			return INSTANCE;
		} else if (type.equals(this.socketAddressesType)) {
			parent.setMetaCommentText(parent.getLocalName(), SOCKET_ADDRESSES);

			return SOCKET_ADDRESSES;
		} else if (type.equals(this.addressesType)) {
			parent.setMetaCommentText(parent.getLocalName(), ADDRESSES);

			return ADDRESSES;
		} else if (type.equals(this.addressProviderNameType)) {
			parent.setMetaCommentText(parent.getLocalName(), ADDRESS_PROVIDER_NAME);

			// The address-provider element is created now because createResource later looks it up
			// with createIfNecessary false.
			getAddressProvider(true);

			return ADDRESS_PROVIDER_NAME;
		} else if (type.equals(this.addressProviderInstanceType)) {
			parent.setMetaCommentText(parent.getLocalName(), ADDRESS_PROVIDER_INSTANCE);

			getAddressProvider(true);

			return ADDRESS_PROVIDER_INSTANCE;
		} else if (type.equals(this.addressProviderSocketAddressType)) {
			parent.setMetaCommentText(parent.getLocalName(), ADDRESS_PROVIDER_SOCKET_ADDRESS);

			getAddressProvider(true);

			return ADDRESS_PROVIDER_SOCKET_ADDRESS;
		} else if (type.equals(this.addressProviderAddressType)) {
			parent.setMetaCommentText(parent.getLocalName(), ADDRESS_PROVIDER_ADDRESS);

			getAddressProvider(true);

			return ADDRESS_PROVIDER_ADDRESS;
		} else {
			// Ordinary mapping: the type's position in modelElementTypes selects its element name,
			// which is index 0 for the single configured type.
			final int idx = MiscUtil.indexOf(this.modelElementTypes, type);
			final QName xmlElementName = this.xmlElementNames[idx];

			// Returns the element itself, created if absent, which createResource wraps as a
			// direct child resource.
			return parent.getChildElement(xmlElementName, true);
		}
	}

	@Override
	protected Resource createResource(Object underlyingObject) {
		final XmlElement el;
		final boolean isDirectElementReference;

		// A real element, from the ordinary mapping, gets a ChildXmlResource on that element.
		if (underlyingObject instanceof XmlElement) {
			el = (XmlElement) underlyingObject;
			isDirectElementReference = true;
		} else if (underlyingObject.equals(ADDRESS_PROVIDER_INSTANCE)
				|| underlyingObject.equals(ADDRESS_PROVIDER_NAME)
				|| underlyingObject.equals(ADDRESS_PROVIDER_SOCKET_ADDRESS)
				|| underlyingObject.equals(ADDRESS_PROVIDER_ADDRESS)) {
			// Address-provider markers root the resource at the address-provider element, which
			// createUnderlyingObject has already created.
			el = getAddressProvider(false);
			isDirectElementReference = false;
		} else {
			// The other markers root the resource at the parent element, whose children hold the
			// variant's fields.
			el = parent(false);
			isDirectElementReference = false;
		}

		final XmlResource parentXmlResource = (XmlResource) property().element().resource();

		if (isDirectElementReference) {
			return new ChildXmlResource(parentXmlResource, el);
		} else {
			return new TextChildXmlResource(parentXmlResource, el);
		}
	}

	@Override
	public ElementType type(final Resource resource) {
		final XmlElement el = ((XmlResource) resource).getXmlElement();
		final QName qname = XmlUtil.createQualifiedName(el.getDomNode());

		// The resource element's own meta comment is tried first, then its parent's, so a wrapped
		// child of the marked parent still resolves.
		String comment = el.getMetaCommentText(el.getLocalName());

		if (comment == null) {
			final XmlElement parentElement = el.getParent();
			comment = parentElement.getMetaCommentText(parentElement.getLocalName());
		}

		if (INSTANCE.equals(comment)) {
			return this.instanceType;
		} else if (SOCKET_ADDRESSES.equals(comment)) {
			return this.socketAddressesType;
		} else if (ADDRESSES.equals(comment)) {
			return this.addressesType;
		} else if (ADDRESS_PROVIDER_NAME.equals(comment)) {
			return this.addressProviderNameType;
		} else if (ADDRESS_PROVIDER_INSTANCE.equals(comment)) {
			return this.addressProviderInstanceType;
		} else if (ADDRESS_PROVIDER_SOCKET_ADDRESS.equals(comment)) {
			return this.addressProviderSocketAddressType;
		} else if (ADDRESS_PROVIDER_ADDRESS.equals(comment)) {
			return this.addressProviderAddressType;
		} else {
			// Same fallback order as readUnderlyingObject, except that the ordinary mapping is
			// matched against the resource element's own name before its children are scanned.
			final XmlElement addressProvider = getAddressProvider(false);

			if (addressProvider != null) {
				for (XmlElement child : addressProvider.getChildElements()) {
					final QName childQName = XmlUtil.createQualifiedName(child.getDomNode());

					if (XmlUtil.contains(this.instanceNames, childQName, childQName.getNamespaceURI())) {
						return this.addressProviderInstanceType;
					}

					if (this.socketAddressQName != null
							&& XmlUtil.equal(this.socketAddressQName, childQName, childQName.getNamespaceURI())) {
						return this.addressProviderSocketAddressType;
					}

					if (this.addressQName != null
							&& XmlUtil.equal(this.addressQName, childQName, childQName.getNamespaceURI())) {
						return this.addressProviderAddressType;
					}
				}

				return this.addressProviderNameType;
			} else if (this.xmlElementNames.length > 0
					&& XmlUtil.equal(this.xmlElementNames[0], qname, qname.getNamespaceURI())) {
				return this.modelElementTypes[0];
			} else {
				// The resource element's children are scanned here; the first one that matches
				// chooses the variant.
				for (XmlElement child : el.getChildElements()) {
					final QName childQName = XmlUtil.createQualifiedName(child.getDomNode());

					if (XmlUtil.contains(this.instanceNames, childQName, childQName.getNamespaceURI())) {
						return this.instanceType;
					}

					if (this.socketAddressesQName != null
							&& XmlUtil.equal(this.socketAddressesQName, childQName, childQName.getNamespaceURI())) {
						return this.socketAddressesType;
					}

					if (this.addressesQName != null
							&& XmlUtil.equal(this.addressesQName, childQName, childQName.getNamespaceURI())) {
						return this.addressesType;
					}
				}
			}
		}

		// Reached when neither a comment nor any child identifies a variant.
		throw new IllegalStateException();
	}

	@Override
	public void remove() {
		// Applies the same clear-out as createUnderlyingObject without writing a new variant or
		// meta comment.
		final XmlElement base = base(false);

		if (base != null) {
			final XmlElement parent = parent(false);

			if (parent != null) {
				final XmlMetaComment comment = parent.getMetaComment(parent.getLocalName(), false);

				if (comment != null) {
					comment.remove();
				}

				final XmlElement addressProvider = getAddressProvider(false);

				if (addressProvider != null) {
					addressProvider.remove();
				}

				for (XmlElement child : parent.getChildElements()) {
					final QName childQName = XmlUtil.createQualifiedName(child.getDomNode());

					if (XmlUtil.contains(this.instanceNames, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}

					if (this.socketAddressesQName != null
							&& XmlUtil.equal(this.socketAddressesQName, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}

					if (this.addressesQName != null
							&& XmlUtil.equal(this.addressesQName, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}

					if (XmlUtil.contains(this.xmlElementNames, childQName, childQName.getNamespaceURI())) {
						child.remove();
					}
				}

				// Removes the intermediate element at parentPath once it is empty; when parentPath
				// is null, parent is the base element, so the base is never removed here.
				if (parent != base && parent.isEmpty()) {
					base.removeChildNode(this.parentPath);
				}
			}
		}
	}

}
