/*
 * Parses tag library descriptor XML into the descriptor EMF model with hand-written SAX stack
 * frames, used in place of the inherited XML loader when the load options ask for it. doLoad
 * either defers to the base resource or calls load. load borrows a pooled SAX parser, pushes a
 * document-root frame and parses. Each descriptor-namespace element is matched by its parent
 * frame, which asks the shared FrameFactory for a typed child frame; when the child ends, the
 * parent pops it and stores the finished object with a setter or a list add. The factory caches
 * one spare frame per type, so parsing runs under a lock on its shared instance.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.BodyContentType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorFactory;
import oracle.eclipse.tools.webtier.jsp.descriptor.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.descriptor.ExampleType;
import oracle.eclipse.tools.webtier.jsp.descriptor.InitParamType;
import oracle.eclipse.tools.webtier.jsp.descriptor.JspVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClass;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerType;
import oracle.eclipse.tools.webtier.jsp.descriptor.NameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamValueType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RequiredType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RtexprvalueType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ShortNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TaglibType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TeiClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TlibVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.UriType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ValidatorType;
import oracle.eclipse.tools.webtier.jsp.descriptor.VariableType;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLParserPool;
import org.eclipse.emf.ecore.xmi.impl.XMLParserPoolImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeResourceImpl;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resource for descriptor files that adds a second load path on top of the inherited XML resource.
 * Saving, and any load made without the data-converter option, is left entirely to the base class.
 */
public class DescriptorResourceImpl extends XMLResourceImpl {
	/**
	 * Only hands the resource location to the inherited XML resource; this class keeps no
	 * per-instance state of its own.
	 */
	public DescriptorResourceImpl(URI uri) {
		super(uri);
	}
    /**
     * Stream entry point. When the data-converter option holds Boolean.TRUE, the stream is wrapped
     * in a SAX InputSource and the model is built by the frames below; otherwise the inherited
     * loader runs. A null options map takes the inherited path, and so does an option value such
     * as the string "true", because only the Boolean object counts.
     */
    @Override
	public void doLoad(InputStream inputStream, Map<?, ?> options)
		throws IOException {
		// load returns the first object inside the document root, for example the taglib object of
		// an ordinary descriptor. eContainer then gives back that document root, and the root is
		// what becomes the resource's content. Parser features, parser properties and the
		// lexical-handler flag come from the same options map, and each of them may be absent.
		if (options != null && Boolean.TRUE.equals(options.get(OPTION_USE_DATA_CONVERTER)))
			getContents().add
			  (load
			    (
				  new InputSource(inputStream),
				  (Map<String, Boolean>)options.get(OPTION_PARSER_FEATURES),
				  (Map<String, ?>)options.get(OPTION_PARSER_PROPERTIES),
				  Boolean.TRUE.equals(options.get(OPTION_USE_LEXICAL_HANDLER))
			    ).eContainer()			  
			  );
		else	
			super.doLoad(inputStream, options);
	}
    /**
     * Same choice as the stream overload, for callers that already hold an InputSource; the source
     * is handed to load unchanged.
     */
    @Override
	public void doLoad(InputSource inputSource, Map<?, ?> options)
		throws IOException {
		// Mirrors the stream overload line for line, so any change to how options are read has to
		// be made in both methods to keep the two entry points consistent.
		if (options != null && Boolean.TRUE.equals(options.get(OPTION_USE_DATA_CONVERTER)))
			getContents().add
			  (load
			    (
				  inputSource,
				  (Map<String, Boolean>)options.get(OPTION_PARSER_FEATURES),
				  (Map<String, ?>)options.get(OPTION_PARSER_PROPERTIES),
				  Boolean.TRUE.equals(options.get(OPTION_USE_LEXICAL_HANDLER))
			    ).eContainer()			  
			  );
		else	
			super.doLoad(inputSource, options);
	}
	
	/**
	 * Option key read by both doLoad overloads; only the value Boolean.TRUE switches a load to the
	 * frame-based parser.
	 */
	public static final String OPTION_USE_DATA_CONVERTER = "USE_DATA_CONVERTER";
	
	/**
	 * Static, so one pool serves every load call from every resource of this class. get and
	 * release both take the feature map, the property map and the lexical-handler flag, which is
	 * why load hands release exactly the values it used to get the parser.
	 */
	protected static final XMLParserPool parserPool = new XMLParserPoolImpl();

	/**
	 * Parses one descriptor document and returns the first object held by the resulting document
	 * root. It is static and needs no resource instance. Any failure, whether in parser lookup, in
	 * parsing, in a frame or from an empty root, reaches the caller as a
	 * Resource.IOWrappedException.
	 */
	public static EObject load(InputSource inputSource, Map<String, Boolean> parserFeatures, Map<String, ?> parserProperties, boolean useLexicalHandler) throws IOException {
		// A new map on every call, so this method never writes to the map the caller passed in;
		// the merged result also serves as the pool key.
		Map<String, Boolean> requiredFeatures = new HashMap<String, Boolean>();
		// Namespace processing must stay on. Every frame below matches an element by its local
		// name together with its namespace URI, and without namespace processing SAX would not
		// report that URI, so no element would reach a typed frame.
		requiredFeatures.put("http://xml.org/sax/features/namespaces", Boolean.TRUE);
		// external general entities are not resolved unless the caller asks for them
		requiredFeatures.put("http://xml.org/sax/features/external-general-entities", Boolean.FALSE);
		// Caller features are copied in after the two defaults, so a caller entry with the same
		// feature name replaces the default. For example, a caller map holding the namespaces
		// feature as FALSE overrides the TRUE set above.
		if (parserFeatures != null) {
			requiredFeatures.putAll(parserFeatures);
		}
		// From here on the merged map takes the argument's place, both for the pool lookup and for
		// the release call in finally.
		parserFeatures = requiredFeatures;
		// An absent property map becomes an empty immutable map, so the pool always receives a
		// non-null property map.
		if (parserProperties == null) {
			parserProperties = Collections.emptyMap();
		}
		
		// Declared outside the try so that finally can reach it and give the parser back.
		SAXParser saxParser = null;
		try {
			// Borrows a parser set up for these features, properties and lexical-handler flag. The
			// finally block below hands it back to the pool whatever happens during parsing.
			saxParser = parserPool.get(parserFeatures, parserProperties, useLexicalHandler);
			// Every push and pop goes through this one factory, which keeps a single spare frame
			// per element type. Holding its monitor for the whole parse keeps two concurrent loads
			// from being handed the same cached frame and writing into each other's model objects.
			synchronized (FrameFactory.INSTANCE) {
	      // Starts the stack with a root frame that has no parent and no attributes. Null
	      // attributes are acceptable only because the root frame's handleAttributes does nothing;
	      // many other frame types read an id attribute from the map they are given.
	      FrameFactory.DocumentRootStackFrame frame = FrameFactory.INSTANCE.pushDocumentRoot(null, null);
			// The handler is given the root frame as its starting point; the frames' startElement
			// methods return the child frame they pushed for each nested element.
			XMLTypeResourceImpl.Handler handler = new XMLTypeResourceImpl.Handler(frame);
			// Parses the whole document synchronously on this thread, still inside the lock.
			// Afterwards the root frame's model object holds whatever the frames attached to it.
			saxParser.parse(inputSource, handler);
	
			// Popping the root returns its DocumentRoot and puts the frame back into the factory
			// cache. eContents().get(0) then picks the first contained object, such as the taglib
			// object. If the root holds no contained object, get(0) throws
			// IndexOutOfBoundsException, which the catch below wraps like any other failure.
			return FrameFactory.INSTANCE.popDocumentRoot(frame).eContents().get(0);
			}
		} catch (Exception e) {
			// Every Exception from parser lookup, parsing or model building is wrapped, so callers
			// only have to deal with IOException.
			throw new Resource.IOWrappedException(e);
		} finally {
			// Runs on success and on failure alike, passing the merged features and the same
			// properties and flag that were used to borrow the parser.
			parserPool.release(saxParser, parserFeatures, parserProperties, useLexicalHandler);
		}
	}
	
	/**
	 * Holds the push and pop methods for every frame type in the descriptor model, plus one cache
	 * slot per type. Each push takes the cached frame if there is one, empties the slot, links the
	 * frame under its parent and applies the element's attributes. Each pop takes the finished
	 * model object out of the frame and puts the frame back into the slot.
	 */
	public static final class FrameFactory {
		/**
		 * Shared instance used by every frame and by load, which also locks on it while a document
		 * is parsed.
		 */
		public static final FrameFactory INSTANCE = new FrameFactory();
		

		/**
		 * Spare attribute frame left by the last pop. It is null when nothing has been popped yet,
		 * or while the cached frame is back in use on the stack.
		 */
		protected AttributeTypeStackFrame attributeType ;
		/**
		 * Called by the tag and document-root frames when an attribute element opens. It returns
		 * the frame that handles that element's children.
		 */
		public AttributeTypeStackFrame pushAttributeType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			// Reuses the spare frame when one is present. For example, for a tag with three
			// attribute children, the first push creates a frame and its pop caches it, and the
			// second and third pushes each get that same object back.
			AttributeTypeStackFrame resultAttributeType = attributeType == null ? new AttributeTypeStackFrame() : attributeType;
			// Emptying the slot means that, until this frame is popped, any other push of the same
			// type creates a separate frame instead of sharing this one.
			attributeType = null;;
			// The frame is linked under its parent first. handleAttributes comes second because it
			// writes into the frame's model object.
			resultAttributeType.pushOnto(previous);
			resultAttributeType.handleAttributes(attributes);
			return resultAttributeType;
		}
		/**
		 * Called from the parent frame's endElement once the attribute element has closed. It
		 * returns the finished AttributeType and caches the frame for the next push.
		 */
		public AttributeType popAttributeType(AttributeTypeStackFrame attributeType) {
			AttributeType resultAttributeTypeValue = attributeType.popAttributeType();
			// The parameter shares the field's name, hence this. The frame becomes the new spare,
			// and any frame already sitting in the slot is replaced.
			this.attributeType = attributeType;
			return resultAttributeTypeValue;
		}
		/**
		 * Builds one AttributeType from an attribute element. name, rtexprvalue and description
		 * become descriptor objects through their own typed frames, while required and type are
		 * read as plain values through the XML type factory's data frames.
		 */
		public static class AttributeTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			/**
			 * Model object under construction. create sets it, and popAttributeType hands it out
			 * and then clears it.
			 */
			protected AttributeType theAttributeType;
			protected NameTypeStackFrame name;
			/**
			 * Generic Boolean data frame. The document-root frame reads an element of the same
			 * name through a RequiredType frame instead.
			 */
			protected XMLTypeResourceImpl.DataFrame required;
			protected RtexprvalueTypeStackFrame rtexprvalue;
			protected XMLTypeResourceImpl.DataFrame type;
			protected DescriptionTypeStackFrame description;
			protected XMLTypeResourceImpl.DataFrame id;
			
			/**
			 * Copies an id attribute that has no namespace into the model as an XML ID value. When
			 * the element carries no id, the model's id is left untouched.
			 */
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theAttributeType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			/**
			 * Each branch needs both the local name and the descriptor namespace to match. The
			 * pushed child frame is remembered in a field so that endElement can later recognise
			 * it by identity. Anything else, including same-named elements in other namespaces,
			 * goes to the base frame.
			 */
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				if ("name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.name = FrameFactory.INSTANCE.pushNameType(this, attributes);
				} else if ("required".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					// Goes through the generic Boolean frame, so setRequired receives whatever
					// Boolean object that frame produces, not a RequiredType object.
					return required = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushBooleanObject(this, attributes);
				} else if ("rtexprvalue".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.rtexprvalue = FrameFactory.INSTANCE.pushRtexprvalueType(this, attributes);
				} else if ("type".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					// The type element is kept as a plain string from a generic string data frame.
					return type = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Compares the finished child by reference against each remembered frame. The first
			 * match decides which setter receives the popped value, and an unmatched child goes to
			 * the base frame. All setters here are single-valued, so a repeated element replaces
			 * the earlier value.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == name) {
					theAttributeType.setName(FrameFactory.INSTANCE.popNameType(name));
					// Clearing the field leaves no reference to a frame that now sits in the
					// factory cache and may be handed to another parent.
					name = null;
				} else if (child == required) {
					theAttributeType.setRequired(XMLTypeResourceImpl.FrameFactory.INSTANCE.popBooleanObject(required));
					required = null;
				} else if (child == rtexprvalue) {
					theAttributeType.setRtexprvalue(FrameFactory.INSTANCE.popRtexprvalueType(rtexprvalue));
					rtexprvalue = null;
				} else if (child == type) {
					theAttributeType.setType(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(type));
					type = null;
				} else if (child == description) {
					theAttributeType.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * Makes a new AttributeType each time it runs. Together with popAttributeType clearing
			 * the field, this keeps a reused frame from carrying the previous element's object
			 * over.
			 */
			public void create() {
				theAttributeType = DescriptorFactory.eINSTANCE.createAttributeType();
			}
			
			/**
			 * Unlinks the frame from the stack, then hands out its object and clears the field, so
			 * the cached frame holds no reference to a model object that now belongs to its
			 * parent.
			 */
			protected AttributeType popAttributeType() {
				pop();
				AttributeType resultAttributeTypeValue = theAttributeType;
				theAttributeType = null;
				return resultAttributeTypeValue;
			}
			
		}
		

		/**
		 * Spare body-content frame. body-content is pushed by tag frames and, through the
		 * document-root frame, as a top-level element.
		 */
		protected BodyContentTypeStackFrame bodyContentType ;
		/**
		 * Same four steps as every push here, in the same order: reuse or create, empty the slot,
		 * link under the parent, apply attributes.
		 */
		public BodyContentTypeStackFrame pushBodyContentType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			BodyContentTypeStackFrame resultBodyContentType = bodyContentType == null ? new BodyContentTypeStackFrame() : bodyContentType;
			bodyContentType = null;;
			resultBodyContentType.pushOnto(previous);
			resultBodyContentType.handleAttributes(attributes);
			return resultBodyContentType;
		}
		/**
		 * Returns the finished BodyContentType to the parent that pushed it, which stores it with
		 * a single-valued setter, and caches the frame.
		 */
		public BodyContentType popBodyContentType(BodyContentTypeStackFrame bodyContentType) {
			BodyContentType resultBodyContentTypeValue = bodyContentType.popBodyContentType();
			this.bodyContentType = bodyContentType;
			return resultBodyContentTypeValue;
		}
		/**
		 * Frame for a leaf element. It matches no nested descriptor elements, so its only work of
		 * its own is the id attribute, and anything else inside is left to the base frame.
		 */
		public static class BodyContentTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected BodyContentType theBodyContentType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theBodyContentType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			/**
			 * Adds no cases of its own: every element nested in body-content is passed on to the
			 * base frame.
			 */
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			public void create() {
				theBodyContentType = DescriptorFactory.eINSTANCE.createBodyContentType();
			}
			
			/**
			 * Same hand-off as the other frames: unlink from the stack, release the object, clear
			 * the field.
			 */
			protected BodyContentType popBodyContentType() {
				pop();
				BodyContentType resultBodyContentTypeValue = theBodyContentType;
				theBodyContentType = null;
				return resultBodyContentTypeValue;
			}
			
		}
		

		/**
		 * Spare description frame. Seven frame types push descriptions (attribute, init-param,
		 * validator, variable, tag, taglib and document root), so this one cached frame is passed
		 * among all of them.
		 */
		protected DescriptionTypeStackFrame descriptionType ;
		/**
		 * Sharing one spare is harmless for sibling elements. For instance, a tag's description
		 * and the description inside one of its attributes are never open at the same time. If two
		 * were ever open at once, the emptied slot makes the second push build a new frame.
		 */
		public DescriptionTypeStackFrame pushDescriptionType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			DescriptionTypeStackFrame resultDescriptionType = descriptionType == null ? new DescriptionTypeStackFrame() : descriptionType;
			descriptionType = null;;
			resultDescriptionType.pushOnto(previous);
			resultDescriptionType.handleAttributes(attributes);
			return resultDescriptionType;
		}
		/**
		 * Each parent stores the result with setDescription, so a later description element in the
		 * same parent replaces an earlier one.
		 */
		public DescriptionType popDescriptionType(DescriptionTypeStackFrame descriptionType) {
			DescriptionType resultDescriptionTypeValue = descriptionType.popDescriptionType();
			this.descriptionType = descriptionType;
			return resultDescriptionTypeValue;
		}
		/**
		 * Leaf frame that, beyond the base frame, only copies an id attribute into the
		 * DescriptionType being built.
		 */
		public static class DescriptionTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected DescriptionType theDescriptionType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theDescriptionType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * Fresh DescriptionType per use, so descriptions of different parents never share one
			 * object.
			 */
			public void create() {
				theDescriptionType = DescriptorFactory.eINSTANCE.createDescriptionType();
			}
			
			/**
			 * Clearing the field after pop stops the cached frame from holding a description that
			 * now belongs to its parent.
			 */
			protected DescriptionType popDescriptionType() {
				pop();
				DescriptionType resultDescriptionTypeValue = theDescriptionType;
				theDescriptionType = null;
				return resultDescriptionTypeValue;
			}
			
		}
		

		/**
		 * Spare root frame. load pushes it with no parent and pops it after parsing, so under the
		 * load lock each later document reuses it.
		 */
		protected DocumentRootStackFrame documentRoot ;
		/**
		 * previous and attributes may both be null here, as load passes them; only the root's
		 * handleAttributes is guaranteed to tolerate null attributes.
		 */
		public DocumentRootStackFrame pushDocumentRoot(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			DocumentRootStackFrame resultDocumentRoot = documentRoot == null ? new DocumentRootStackFrame() : documentRoot;
			documentRoot = null;;
			resultDocumentRoot.pushOnto(previous);
			resultDocumentRoot.handleAttributes(attributes);
			return resultDocumentRoot;
		}
		/**
		 * Returns the DocumentRoot holding whatever top-level element was parsed and caches the
		 * root frame for the next load.
		 */
		public DocumentRoot popDocumentRoot(DocumentRootStackFrame documentRoot) {
			DocumentRoot resultDocumentRootValue = documentRoot.popDocumentRoot();
			this.documentRoot = documentRoot;
			return resultDocumentRootValue;
		}
		/**
		 * Top-level frame that accepts every element name of the descriptor vocabulary, not only
		 * taglib. A document whose root element is, say, a lone tag or variable therefore still
		 * yields a model object through the matching DocumentRoot setter.
		 */
		public static class DocumentRootStackFrame extends XMLTypeResourceImpl.StackFrame {
			/**
			 * Root model object. load pops it after parsing and returns its first contained
			 * object.
			 */
			protected DocumentRoot theDocumentRoot;
			protected AttributeTypeStackFrame attribute;
			protected BodyContentTypeStackFrame bodyContent;
			protected XMLTypeResourceImpl.DataFrame declare;
			protected DescriptionTypeStackFrame description;
			protected XMLTypeResourceImpl.DataFrame displayName;
			protected ExampleTypeStackFrame example;
			protected InitParamTypeStackFrame initParam;
			protected JspVersionTypeStackFrame jspVersion;
			protected XMLTypeResourceImpl.DataFrame largeIcon;
			protected ListenerTypeStackFrame listener;
			protected ListenerClassTypeStackFrame listenerClass;
			protected NameTypeStackFrame name;
			protected XMLTypeResourceImpl.DataFrame nameFromAttribute;
			protected XMLTypeResourceImpl.DataFrame nameGiven;
			protected ParamNameTypeStackFrame paramName;
			protected ParamValueTypeStackFrame paramValue;
			protected RequiredTypeStackFrame required;
			protected RtexprvalueTypeStackFrame rtexprvalue;
			protected XMLTypeResourceImpl.DataFrame scope;
			protected ShortNameTypeStackFrame shortName;
			protected XMLTypeResourceImpl.DataFrame smallIcon;
			protected TagTypeStackFrame tag;
			protected TagClassTypeStackFrame tagClass;
			protected TaglibTypeStackFrame taglib;
			protected TeiClassTypeStackFrame teiClass;
			protected TlibVersionTypeStackFrame tlibVersion;
			protected XMLTypeResourceImpl.DataFrame type;
			protected UriTypeStackFrame uri;
			protected ValidatorTypeStackFrame validator;
			protected XMLTypeResourceImpl.DataFrame validatorClass;
			protected VariableTypeStackFrame variable;
			protected XMLTypeResourceImpl.DataFrame variableClass;
			
			/**
			 * Empty because the document root has no XML attributes of its own; this is what lets
			 * load push it with null attributes.
			 */
			public void handleAttributes(Attributes attributes) {
			}
			
			/**
			 * One branch per descriptor element. Structured elements get typed frames from this
			 * factory. Simple string elements such as declare, scope, display-name or the icon
			 * paths get generic string data frames from the XML type factory. Elements from other
			 * namespaces fall through to the base frame.
			 */
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				if ("attribute".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.attribute = FrameFactory.INSTANCE.pushAttributeType(this, attributes);
				} else if ("body-content".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.bodyContent = FrameFactory.INSTANCE.pushBodyContentType(this, attributes);
				} else if ("declare".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return declare = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else if ("display-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return displayName = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("example".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.example = FrameFactory.INSTANCE.pushExampleType(this, attributes);
				} else if ("init-param".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.initParam = FrameFactory.INSTANCE.pushInitParamType(this, attributes);
				} else if ("jsp-version".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.jspVersion = FrameFactory.INSTANCE.pushJspVersionType(this, attributes);
				} else if ("large-icon".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return largeIcon = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("listener".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.listener = FrameFactory.INSTANCE.pushListenerType(this, attributes);
				} else if ("listener-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.listenerClass = FrameFactory.INSTANCE.pushListenerClassType(this, attributes);
				} else if ("name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.name = FrameFactory.INSTANCE.pushNameType(this, attributes);
				} else if ("name-from-attribute".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return nameFromAttribute = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("name-given".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return nameGiven = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("param-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.paramName = FrameFactory.INSTANCE.pushParamNameType(this, attributes);
				} else if ("param-value".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.paramValue = FrameFactory.INSTANCE.pushParamValueType(this, attributes);
				} else if ("required".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					// At the top level required gets a typed RequiredType frame, unlike inside an
					// attribute, where the same element is read as a Boolean.
					return this.required = FrameFactory.INSTANCE.pushRequiredType(this, attributes);
				} else if ("rtexprvalue".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.rtexprvalue = FrameFactory.INSTANCE.pushRtexprvalueType(this, attributes);
				} else if ("scope".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return scope = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("short-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.shortName = FrameFactory.INSTANCE.pushShortNameType(this, attributes);
				} else if ("small-icon".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return smallIcon = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("tag".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.tag = FrameFactory.INSTANCE.pushTagType(this, attributes);
				} else if ("tag-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.tagClass = FrameFactory.INSTANCE.pushTagClassType(this, attributes);
				} else if ("taglib".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.taglib = FrameFactory.INSTANCE.pushTaglibType(this, attributes);
				} else if ("tei-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.teiClass = FrameFactory.INSTANCE.pushTeiClassType(this, attributes);
				} else if ("tlib-version".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.tlibVersion = FrameFactory.INSTANCE.pushTlibVersionType(this, attributes);
				} else if ("type".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return type = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("uri".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.uri = FrameFactory.INSTANCE.pushUriType(this, attributes);
				} else if ("validator".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.validator = FrameFactory.INSTANCE.pushValidatorType(this, attributes);
				} else if ("validator-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return validatorClass = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("variable".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.variable = FrameFactory.INSTANCE.pushVariableType(this, attributes);
				} else if ("variable-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return variableClass = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Reference comparison against each remembered frame. A string child is popped through
			 * the XML type factory and stored as a String; a typed child is popped through this
			 * factory and stored as its model object. Every branch clears its field afterwards.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				// A well-formed document has exactly one root element, so at most one of these
				// branches runs for each parse.
				if (child == attribute) {
					theDocumentRoot.setAttribute(FrameFactory.INSTANCE.popAttributeType(attribute));
					attribute = null;
				} else if (child == bodyContent) {
					theDocumentRoot.setBodyContent(FrameFactory.INSTANCE.popBodyContentType(bodyContent));
					bodyContent = null;
				} else if (child == declare) {
					theDocumentRoot.setDeclare(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(declare));
					declare = null;
				} else if (child == description) {
					theDocumentRoot.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else if (child == displayName) {
					theDocumentRoot.setDisplayName(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(displayName));
					displayName = null;
				} else if (child == example) {
					theDocumentRoot.setExample(FrameFactory.INSTANCE.popExampleType(example));
					example = null;
				} else if (child == initParam) {
					theDocumentRoot.setInitParam(FrameFactory.INSTANCE.popInitParamType(initParam));
					initParam = null;
				} else if (child == jspVersion) {
					theDocumentRoot.setJspVersion(FrameFactory.INSTANCE.popJspVersionType(jspVersion));
					jspVersion = null;
				} else if (child == largeIcon) {
					theDocumentRoot.setLargeIcon(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(largeIcon));
					largeIcon = null;
				} else if (child == listener) {
					theDocumentRoot.setListener(FrameFactory.INSTANCE.popListenerType(listener));
					listener = null;
				} else if (child == listenerClass) {
					theDocumentRoot.setListenerClass(FrameFactory.INSTANCE.popListenerClassType(listenerClass));
					listenerClass = null;
				} else if (child == name) {
					theDocumentRoot.setName(FrameFactory.INSTANCE.popNameType(name));
					name = null;
				} else if (child == nameFromAttribute) {
					theDocumentRoot.setNameFromAttribute(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(nameFromAttribute));
					nameFromAttribute = null;
				} else if (child == nameGiven) {
					theDocumentRoot.setNameGiven(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(nameGiven));
					nameGiven = null;
				} else if (child == paramName) {
					theDocumentRoot.setParamName(FrameFactory.INSTANCE.popParamNameType(paramName));
					paramName = null;
				} else if (child == paramValue) {
					theDocumentRoot.setParamValue(FrameFactory.INSTANCE.popParamValueType(paramValue));
					paramValue = null;
				} else if (child == required) {
					theDocumentRoot.setRequired(FrameFactory.INSTANCE.popRequiredType(required));
					required = null;
				} else if (child == rtexprvalue) {
					theDocumentRoot.setRtexprvalue(FrameFactory.INSTANCE.popRtexprvalueType(rtexprvalue));
					rtexprvalue = null;
				} else if (child == scope) {
					theDocumentRoot.setScope(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(scope));
					scope = null;
				} else if (child == shortName) {
					theDocumentRoot.setShortName(FrameFactory.INSTANCE.popShortNameType(shortName));
					shortName = null;
				} else if (child == smallIcon) {
					theDocumentRoot.setSmallIcon(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(smallIcon));
					smallIcon = null;
				} else if (child == tag) {
					theDocumentRoot.setTag(FrameFactory.INSTANCE.popTagType(tag));
					tag = null;
				} else if (child == tagClass) {
					theDocumentRoot.setTagClass(FrameFactory.INSTANCE.popTagClassType(tagClass));
					tagClass = null;
				} else if (child == taglib) {
					theDocumentRoot.setTaglib(FrameFactory.INSTANCE.popTaglibType(taglib));
					taglib = null;
				} else if (child == teiClass) {
					theDocumentRoot.setTeiClass(FrameFactory.INSTANCE.popTeiClassType(teiClass));
					teiClass = null;
				} else if (child == tlibVersion) {
					theDocumentRoot.setTlibVersion(FrameFactory.INSTANCE.popTlibVersionType(tlibVersion));
					tlibVersion = null;
				} else if (child == type) {
					theDocumentRoot.setType(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(type));
					type = null;
				} else if (child == uri) {
					theDocumentRoot.setUri(FrameFactory.INSTANCE.popUriType(uri));
					uri = null;
				} else if (child == validator) {
					theDocumentRoot.setValidator(FrameFactory.INSTANCE.popValidatorType(validator));
					validator = null;
				} else if (child == validatorClass) {
					theDocumentRoot.setValidatorClass(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(validatorClass));
					validatorClass = null;
				} else if (child == variable) {
					theDocumentRoot.setVariable(FrameFactory.INSTANCE.popVariableType(variable));
					variable = null;
				} else if (child == variableClass) {
					theDocumentRoot.setVariableClass(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(variableClass));
					variableClass = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New DocumentRoot per load, so documents parsed one after another never share a root
			 * object.
			 */
			public void create() {
				theDocumentRoot = DescriptorFactory.eINSTANCE.createDocumentRoot();
			}
			
			/**
			 * Called through popDocumentRoot at the end of load. Clearing the field means the
			 * cached root frame keeps no reference to the document it just returned.
			 */
			protected DocumentRoot popDocumentRoot() {
				pop();
				DocumentRoot resultDocumentRootValue = theDocumentRoot;
				theDocumentRoot = null;
				return resultDocumentRootValue;
			}
			
		}
		

		/**
		 * Spare example frame, used for example elements under tags and at the top level.
		 */
		protected ExampleTypeStackFrame exampleType ;
		/**
		 * Pushed by the tag and document-root frames; reuses the spare if one is cached.
		 */
		public ExampleTypeStackFrame pushExampleType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ExampleTypeStackFrame resultExampleType = exampleType == null ? new ExampleTypeStackFrame() : exampleType;
			exampleType = null;;
			resultExampleType.pushOnto(previous);
			resultExampleType.handleAttributes(attributes);
			return resultExampleType;
		}
		/**
		 * The tag frame stores the result with setExample, so only the last example element inside
		 * a tag survives.
		 */
		public ExampleType popExampleType(ExampleTypeStackFrame exampleType) {
			ExampleType resultExampleTypeValue = exampleType.popExampleType();
			this.exampleType = exampleType;
			return resultExampleTypeValue;
		}
		/**
		 * Leaf frame for example elements; only the id attribute is handled here.
		 */
		public static class ExampleTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ExampleType theExampleType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theExampleType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New ExampleType for each example element.
			 */
			public void create() {
				theExampleType = DescriptorFactory.eINSTANCE.createExampleType();
			}
			
			protected ExampleType popExampleType() {
				pop();
				ExampleType resultExampleTypeValue = theExampleType;
				theExampleType = null;
				return resultExampleTypeValue;
			}
			
		}
		

		/**
		 * Spare init-param frame, pushed by validator frames and at the top level.
		 */
		protected InitParamTypeStackFrame initParamType ;
		/**
		 * Applies the element's attributes after linking, although this frame type ignores them.
		 */
		public InitParamTypeStackFrame pushInitParamType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			InitParamTypeStackFrame resultInitParamType = initParamType == null ? new InitParamTypeStackFrame() : initParamType;
			initParamType = null;;
			resultInitParamType.pushOnto(previous);
			resultInitParamType.handleAttributes(attributes);
			return resultInitParamType;
		}
		/**
		 * Validator frames add the result to their init-param list, keeping every occurrence in
		 * document order; the document root sets it as a single value.
		 */
		public InitParamType popInitParamType(InitParamTypeStackFrame initParamType) {
			InitParamType resultInitParamTypeValue = initParamType.popInitParamType();
			this.initParamType = initParamType;
			return resultInitParamTypeValue;
		}
		/**
		 * Builds one InitParamType from its param-name, param-value and description children.
		 * Unlike most frames here, it reads no id attribute.
		 */
		public static class InitParamTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected InitParamType theInitParamType;
			protected ParamNameTypeStackFrame paramName;
			protected ParamValueTypeStackFrame paramValue;
			protected DescriptionTypeStackFrame description;
			
			/**
			 * Reads nothing: no attribute of an init-param element reaches the model.
			 */
			public void handleAttributes(Attributes attributes) {
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				// Name and value go through typed frames rather than string data frames, so the
				// model receives ParamNameType and ParamValueType objects.
				if ("param-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.paramName = FrameFactory.INSTANCE.pushParamNameType(this, attributes);
				} else if ("param-value".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.paramValue = FrameFactory.INSTANCE.pushParamValueType(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Each of the three children is single-valued, so a repeated param-name or param-value
			 * replaces the earlier one.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == paramName) {
					theInitParamType.setParamName(FrameFactory.INSTANCE.popParamNameType(paramName));
					paramName = null;
				} else if (child == paramValue) {
					theInitParamType.setParamValue(FrameFactory.INSTANCE.popParamValueType(paramValue));
					paramValue = null;
				} else if (child == description) {
					theInitParamType.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New InitParamType per init-param element.
			 */
			public void create() {
				theInitParamType = DescriptorFactory.eINSTANCE.createInitParamType();
			}
			
			/**
			 * Returns the finished parameter to the validator or root frame that asked for it.
			 */
			protected InitParamType popInitParamType() {
				pop();
				InitParamType resultInitParamTypeValue = theInitParamType;
				theInitParamType = null;
				return resultInitParamTypeValue;
			}
			
		}
		

		/**
		 * Spare jsp-version frame, pushed by taglib frames and at the top level.
		 */
		protected JspVersionTypeStackFrame jspVersionType ;
		public JspVersionTypeStackFrame pushJspVersionType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			JspVersionTypeStackFrame resultJspVersionType = jspVersionType == null ? new JspVersionTypeStackFrame() : jspVersionType;
			jspVersionType = null;;
			resultJspVersionType.pushOnto(previous);
			resultJspVersionType.handleAttributes(attributes);
			return resultJspVersionType;
		}
		/**
		 * Returns the finished JspVersionType, which the parent stores with setJspVersion.
		 */
		public JspVersionType popJspVersionType(JspVersionTypeStackFrame jspVersionType) {
			JspVersionType resultJspVersionTypeValue = jspVersionType.popJspVersionType();
			this.jspVersionType = jspVersionType;
			return resultJspVersionTypeValue;
		}
		/**
		 * Leaf frame for jsp-version; only the id attribute is copied here.
		 */
		public static class JspVersionTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected JspVersionType theJspVersionType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theJspVersionType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New JspVersionType per jsp-version element.
			 */
			public void create() {
				theJspVersionType = DescriptorFactory.eINSTANCE.createJspVersionType();
			}
			
			protected JspVersionType popJspVersionType() {
				pop();
				JspVersionType resultJspVersionTypeValue = theJspVersionType;
				theJspVersionType = null;
				return resultJspVersionTypeValue;
			}
			
		}
		

		/**
		 * Spare frame for the ListenerClass wrapper type, kept apart from the ListenerClassType
		 * slot further down.
		 */
		protected ListenerClassStackFrame listenerClass ;
		/**
		 * Same reuse-then-link sequence as every push; the pushed frame's attribute handling does
		 * nothing.
		 */
		public ListenerClassStackFrame pushListenerClass(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ListenerClassStackFrame resultListenerClass = listenerClass == null ? new ListenerClassStackFrame() : listenerClass;
			listenerClass = null;;
			resultListenerClass.pushOnto(previous);
			resultListenerClass.handleAttributes(attributes);
			return resultListenerClass;
		}
		/**
		 * Returns the ListenerClass wrapper and caches its frame.
		 */
		public ListenerClass popListenerClass(ListenerClassStackFrame listenerClass) {
			ListenerClass resultListenerClassValue = listenerClass.popListenerClass();
			this.listenerClass = listenerClass;
			return resultListenerClassValue;
		}
		/**
		 * Wraps a single listener-class child. The child is built by a ListenerClassType frame and
		 * stored with setListenerClass.
		 */
		public static class ListenerClassStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ListenerClass theListenerClass;
			/**
			 * Typed frame for the nested listener-class element. It shares its name with the
			 * factory's cache slot above but is a per-frame field.
			 */
			protected ListenerClassTypeStackFrame listenerClass;
			
			public void handleAttributes(Attributes attributes) {
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				if ("listener-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.listenerClass = FrameFactory.INSTANCE.pushListenerClassType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == listenerClass) {
					theListenerClass.setListenerClass(FrameFactory.INSTANCE.popListenerClassType(listenerClass));
					listenerClass = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New ListenerClass wrapper per use.
			 */
			public void create() {
				theListenerClass = DescriptorFactory.eINSTANCE.createListenerClass();
			}
			
			protected ListenerClass popListenerClass() {
				pop();
				ListenerClass resultListenerClassValue = theListenerClass;
				theListenerClass = null;
				return resultListenerClassValue;
			}
			
		}
		

		/**
		 * Spare frame for listener-class elements. It is pushed from listener frames, from
		 * ListenerClass wrappers and at the top level.
		 */
		protected ListenerClassTypeStackFrame listenerClassType ;
		public ListenerClassTypeStackFrame pushListenerClassType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ListenerClassTypeStackFrame resultListenerClassType = listenerClassType == null ? new ListenerClassTypeStackFrame() : listenerClassType;
			listenerClassType = null;;
			resultListenerClassType.pushOnto(previous);
			resultListenerClassType.handleAttributes(attributes);
			return resultListenerClassType;
		}
		/**
		 * Returns the finished ListenerClassType, which each caller stores with setListenerClass.
		 */
		public ListenerClassType popListenerClassType(ListenerClassTypeStackFrame listenerClassType) {
			ListenerClassType resultListenerClassTypeValue = listenerClassType.popListenerClassType();
			this.listenerClassType = listenerClassType;
			return resultListenerClassTypeValue;
		}
		/**
		 * Leaf frame for listener-class; its id attribute is the only thing it handles itself.
		 */
		public static class ListenerClassTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ListenerClassType theListenerClassType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theListenerClassType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New ListenerClassType per listener-class element.
			 */
			public void create() {
				theListenerClassType = DescriptorFactory.eINSTANCE.createListenerClassType();
			}
			
			protected ListenerClassType popListenerClassType() {
				pop();
				ListenerClassType resultListenerClassTypeValue = theListenerClassType;
				theListenerClassType = null;
				return resultListenerClassTypeValue;
			}
			
		}
		

		/**
		 * Spare listener frame, pushed by taglib frames and at the top level.
		 */
		protected ListenerTypeStackFrame listenerType ;
		public ListenerTypeStackFrame pushListenerType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ListenerTypeStackFrame resultListenerType = listenerType == null ? new ListenerTypeStackFrame() : listenerType;
			listenerType = null;;
			resultListenerType.pushOnto(previous);
			resultListenerType.handleAttributes(attributes);
			return resultListenerType;
		}
		/**
		 * Returns the finished ListenerType. The taglib frame appends it to its listener list,
		 * while the root frame sets it as a single value.
		 */
		public ListenerType popListenerType(ListenerTypeStackFrame listenerType) {
			ListenerType resultListenerTypeValue = listenerType.popListenerType();
			this.listenerType = listenerType;
			return resultListenerTypeValue;
		}
		/**
		 * Builds one ListenerType from an optional id attribute and a nested listener-class
		 * element.
		 */
		public static class ListenerTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ListenerType theListenerType;
			protected ListenerClassTypeStackFrame listenerClass;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theListenerType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				// Only listener-class is recognised inside a listener; anything else is passed to
				// the base frame.
				if ("listener-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.listenerClass = FrameFactory.INSTANCE.pushListenerClassType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * A second listener-class inside the same listener replaces the first through the
			 * single-valued setter.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == listenerClass) {
					theListenerType.setListenerClass(FrameFactory.INSTANCE.popListenerClassType(listenerClass));
					listenerClass = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New ListenerType per listener element.
			 */
			public void create() {
				theListenerType = DescriptorFactory.eINSTANCE.createListenerType();
			}
			
			protected ListenerType popListenerType() {
				pop();
				ListenerType resultListenerTypeValue = theListenerType;
				theListenerType = null;
				return resultListenerTypeValue;
			}
			
		}
		

		/**
		 * Spare name frame, pushed by attribute, tag and document-root frames.
		 */
		protected NameTypeStackFrame nameType ;
		public NameTypeStackFrame pushNameType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			NameTypeStackFrame resultNameType = nameType == null ? new NameTypeStackFrame() : nameType;
			nameType = null;;
			resultNameType.pushOnto(previous);
			resultNameType.handleAttributes(attributes);
			return resultNameType;
		}
		/**
		 * The parameter is called nameTypeFrame, so the bare nameType on the assignment below is
		 * the factory's cache field.
		 */
		public NameType popNameType(NameTypeStackFrame nameTypeFrame) {
			NameType resultNameTypeValue = nameTypeFrame.popNameType();
			nameType = nameTypeFrame;
			return resultNameTypeValue;
		}
		/**
		 * Leaf frame for name elements; only the id attribute is copied here.
		 */
		public static class NameTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected NameType theNameType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theNameType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New NameType per name element.
			 */
			public void create() {
				theNameType = DescriptorFactory.eINSTANCE.createNameType();
			}
			
			protected NameType popNameType() {
				pop();
				NameType resultNameTypeValue = theNameType;
				theNameType = null;
				return resultNameTypeValue;
			}
			
		}
		

		/**
		 * Spare param-name frame, pushed by init-param frames and at the top level.
		 */
		protected ParamNameTypeStackFrame paramNameType ;
		public ParamNameTypeStackFrame pushParamNameType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ParamNameTypeStackFrame resultParamNameType = paramNameType == null ? new ParamNameTypeStackFrame() : paramNameType;
			paramNameType = null;;
			resultParamNameType.pushOnto(previous);
			resultParamNameType.handleAttributes(attributes);
			return resultParamNameType;
		}
		/**
		 * Same naming as popNameType: the parameter carries a Frame suffix, so the cache field is
		 * assigned without this.
		 */
		public ParamNameType popParamNameType(ParamNameTypeStackFrame paramNameTypeFrame) {
			ParamNameType resultParamNameTypeValue = paramNameTypeFrame.popParamNameType();
			paramNameType = paramNameTypeFrame;
			return resultParamNameTypeValue;
		}
		/**
		 * Leaf frame for param-name; copies the id attribute and defers the rest to the base
		 * frame.
		 */
		public static class ParamNameTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ParamNameType theParamNameType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theParamNameType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New ParamNameType per param-name element.
			 */
			public void create() {
				theParamNameType = DescriptorFactory.eINSTANCE.createParamNameType();
			}
			
			protected ParamNameType popParamNameType() {
				pop();
				ParamNameType resultParamNameTypeValue = theParamNameType;
				theParamNameType = null;
				return resultParamNameTypeValue;
			}
			
		}
		

		/**
		 * Spare param-value frame, pushed by init-param frames and at the top level.
		 */
		protected ParamValueTypeStackFrame paramValueType ;
		public ParamValueTypeStackFrame pushParamValueType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ParamValueTypeStackFrame resultParamValueType = paramValueType == null ? new ParamValueTypeStackFrame() : paramValueType;
			paramValueType = null;;
			resultParamValueType.pushOnto(previous);
			resultParamValueType.handleAttributes(attributes);
			return resultParamValueType;
		}
		/**
		 * Returns the finished ParamValueType and caches the frame for the next param-value.
		 */
		public ParamValueType popParamValueType(ParamValueTypeStackFrame paramValueTypeFrame) {
			ParamValueType resultParamValueTypeValue = paramValueTypeFrame.popParamValueType();
			paramValueType = paramValueTypeFrame;
			return resultParamValueTypeValue;
		}
		/**
		 * Leaf frame for param-value; only the id attribute is handled here.
		 */
		public static class ParamValueTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ParamValueType theParamValueType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theParamValueType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New ParamValueType per param-value element.
			 */
			public void create() {
				theParamValueType = DescriptorFactory.eINSTANCE.createParamValueType();
			}
			
			protected ParamValueType popParamValueType() {
				pop();
				ParamValueType resultParamValueTypeValue = theParamValueType;
				theParamValueType = null;
				return resultParamValueTypeValue;
			}
			
		}
		

		/**
		 * Spare RequiredType frame. Only the document-root frame pushes it, because attribute
		 * frames read required as a Boolean.
		 */
		protected RequiredTypeStackFrame requiredType ;
		public RequiredTypeStackFrame pushRequiredType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			RequiredTypeStackFrame resultRequiredType = requiredType == null ? new RequiredTypeStackFrame() : requiredType;
			requiredType = null;;
			resultRequiredType.pushOnto(previous);
			resultRequiredType.handleAttributes(attributes);
			return resultRequiredType;
		}
		/**
		 * Returns the RequiredType for the root's setRequired.
		 */
		public RequiredType popRequiredType(RequiredTypeStackFrame requiredTypeFrame) {
			RequiredType resultRequiredTypeValue = requiredTypeFrame.popRequiredType();
			requiredType = requiredTypeFrame;
			return resultRequiredTypeValue;
		}
		/**
		 * Leaf frame for a top-level required element; copies only the id attribute.
		 */
		public static class RequiredTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected RequiredType theRequiredType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theRequiredType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New RequiredType per top-level required element.
			 */
			public void create() {
				theRequiredType = DescriptorFactory.eINSTANCE.createRequiredType();
			}
			
			protected RequiredType popRequiredType() {
				pop();
				RequiredType resultRequiredTypeValue = theRequiredType;
				theRequiredType = null;
				return resultRequiredTypeValue;
			}
			
		}
		

		/**
		 * Spare rtexprvalue frame, pushed by attribute frames and at the top level.
		 */
		protected RtexprvalueTypeStackFrame rtexprvalueType ;
		public RtexprvalueTypeStackFrame pushRtexprvalueType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			RtexprvalueTypeStackFrame resultRtexprvalueType = rtexprvalueType == null ? new RtexprvalueTypeStackFrame() : rtexprvalueType;
			rtexprvalueType = null;;
			resultRtexprvalueType.pushOnto(previous);
			resultRtexprvalueType.handleAttributes(attributes);
			return resultRtexprvalueType;
		}
		/**
		 * Returns the finished RtexprvalueType; the attribute frame stores it with setRtexprvalue.
		 */
		public RtexprvalueType popRtexprvalueType(RtexprvalueTypeStackFrame rtexprvalueTypeFrame) {
			RtexprvalueType resultRtexprvalueTypeValue = rtexprvalueTypeFrame.popRtexprvalueType();
			rtexprvalueType = rtexprvalueTypeFrame;
			return resultRtexprvalueTypeValue;
		}
		/**
		 * Leaf frame for rtexprvalue; copies the id attribute and leaves the rest to the base
		 * frame.
		 */
		public static class RtexprvalueTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected RtexprvalueType theRtexprvalueType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theRtexprvalueType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New RtexprvalueType per rtexprvalue element.
			 */
			public void create() {
				theRtexprvalueType = DescriptorFactory.eINSTANCE.createRtexprvalueType();
			}
			
			protected RtexprvalueType popRtexprvalueType() {
				pop();
				RtexprvalueType resultRtexprvalueTypeValue = theRtexprvalueType;
				theRtexprvalueType = null;
				return resultRtexprvalueTypeValue;
			}
			
		}
		

		/**
		 * Spare short-name frame, pushed by taglib frames and at the top level.
		 */
		protected ShortNameTypeStackFrame shortNameType ;
		public ShortNameTypeStackFrame pushShortNameType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ShortNameTypeStackFrame resultShortNameType = shortNameType == null ? new ShortNameTypeStackFrame() : shortNameType;
			shortNameType = null;;
			resultShortNameType.pushOnto(previous);
			resultShortNameType.handleAttributes(attributes);
			return resultShortNameType;
		}
		/**
		 * Returns the ShortNameType for the parent's setShortName and caches the frame.
		 */
		public ShortNameType popShortNameType(ShortNameTypeStackFrame shortNameTypeFrame) {
			ShortNameType resultShortNameTypeValue = shortNameTypeFrame.popShortNameType();
			shortNameType = shortNameTypeFrame;
			return resultShortNameTypeValue;
		}
		/**
		 * Leaf frame for short-name; only the id attribute is handled here.
		 */
		public static class ShortNameTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ShortNameType theShortNameType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theShortNameType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New ShortNameType per short-name element.
			 */
			public void create() {
				theShortNameType = DescriptorFactory.eINSTANCE.createShortNameType();
			}
			
			protected ShortNameType popShortNameType() {
				pop();
				ShortNameType resultShortNameTypeValue = theShortNameType;
				theShortNameType = null;
				return resultShortNameTypeValue;
			}
			
		}
		

		/**
		 * Spare tag-class frame, pushed by tag frames and at the top level.
		 */
		protected TagClassTypeStackFrame tagClassType ;
		public TagClassTypeStackFrame pushTagClassType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			TagClassTypeStackFrame resultTagClassType = tagClassType == null ? new TagClassTypeStackFrame() : tagClassType;
			tagClassType = null;;
			resultTagClassType.pushOnto(previous);
			resultTagClassType.handleAttributes(attributes);
			return resultTagClassType;
		}
		/**
		 * Returns the finished TagClassType for the parent's setTagClass.
		 */
		public TagClassType popTagClassType(TagClassTypeStackFrame tagClassType) {
			TagClassType resultTagClassTypeValue = tagClassType.popTagClassType();
			this.tagClassType = tagClassType;
			return resultTagClassTypeValue;
		}
		/**
		 * Leaf frame for tag-class; copies only the id attribute.
		 */
		public static class TagClassTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected TagClassType theTagClassType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theTagClassType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New TagClassType per tag-class element.
			 */
			public void create() {
				theTagClassType = DescriptorFactory.eINSTANCE.createTagClassType();
			}
			
			protected TagClassType popTagClassType() {
				pop();
				TagClassType resultTagClassTypeValue = theTagClassType;
				theTagClassType = null;
				return resultTagClassTypeValue;
			}
			
		}
		

		/**
		 * Spare taglib frame. A descriptor normally has a single taglib, so one spare is enough
		 * for successive loads.
		 */
		protected TaglibTypeStackFrame taglibType ;
		public TaglibTypeStackFrame pushTaglibType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			TaglibTypeStackFrame resultTaglibType = taglibType == null ? new TaglibTypeStackFrame() : taglibType;
			taglibType = null;;
			resultTaglibType.pushOnto(previous);
			resultTaglibType.handleAttributes(attributes);
			return resultTaglibType;
		}
		/**
		 * Returns the finished TaglibType; the document-root frame stores it, and load later
		 * returns it as the root's first content.
		 */
		public TaglibType popTaglibType(TaglibTypeStackFrame taglibType) {
			TaglibType resultTaglibTypeValue = taglibType.popTaglibType();
			this.taglibType = taglibType;
			return resultTaglibTypeValue;
		}
		/**
		 * Builds the TaglibType from its header elements and its repeated validator, listener and
		 * tag children. Header values and the validator are single-valued, while listeners and
		 * tags are collected into lists in document order.
		 */
		public static class TaglibTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected TaglibType theTaglibType;
			protected TlibVersionTypeStackFrame tlibVersion;
			protected JspVersionTypeStackFrame jspVersion;
			protected ShortNameTypeStackFrame shortName;
			protected UriTypeStackFrame uri;
			protected XMLTypeResourceImpl.DataFrame displayName;
			protected XMLTypeResourceImpl.DataFrame smallIcon;
			protected XMLTypeResourceImpl.DataFrame largeIcon;
			protected DescriptionTypeStackFrame description;
			protected ValidatorTypeStackFrame validator;
			protected ListenerTypeStackFrame listener;
			protected TagTypeStackFrame tag;
			protected XMLTypeResourceImpl.DataFrame id;
			
			/**
			 * Copies an id attribute on the taglib element, if present, into the model as an XML
			 * ID.
			 */
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theTaglibType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				// Version, short name and uri get typed frames. display-name and the two icon
				// paths are plain strings from the XML type factory's data frames.
				if ("tlib-version".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.tlibVersion = FrameFactory.INSTANCE.pushTlibVersionType(this, attributes);
				} else if ("jsp-version".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.jspVersion = FrameFactory.INSTANCE.pushJspVersionType(this, attributes);
				} else if ("short-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.shortName = FrameFactory.INSTANCE.pushShortNameType(this, attributes);
				} else if ("uri".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.uri = FrameFactory.INSTANCE.pushUriType(this, attributes);
				} else if ("display-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return displayName = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("small-icon".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return smallIcon = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("large-icon".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return largeIcon = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else if ("validator".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.validator = FrameFactory.INSTANCE.pushValidatorType(this, attributes);
				} else if ("listener".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.listener = FrameFactory.INSTANCE.pushListenerType(this, attributes);
				} else if ("tag".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.tag = FrameFactory.INSTANCE.pushTagType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Listener and tag children are appended, so every occurrence is kept. For example, a
			 * taglib with five tag elements ends with a tag list of size five. Every other child
			 * replaces the previous value through its setter.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == tlibVersion) {
					theTaglibType.setTlibVersion(FrameFactory.INSTANCE.popTlibVersionType(tlibVersion));
					tlibVersion = null;
				} else if (child == jspVersion) {
					theTaglibType.setJspVersion(FrameFactory.INSTANCE.popJspVersionType(jspVersion));
					jspVersion = null;
				} else if (child == shortName) {
					theTaglibType.setShortName(FrameFactory.INSTANCE.popShortNameType(shortName));
					shortName = null;
				} else if (child == uri) {
					theTaglibType.setUri(FrameFactory.INSTANCE.popUriType(uri));
					uri = null;
				} else if (child == displayName) {
					theTaglibType.setDisplayName(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(displayName));
					displayName = null;
				} else if (child == smallIcon) {
					theTaglibType.setSmallIcon(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(smallIcon));
					smallIcon = null;
				} else if (child == largeIcon) {
					theTaglibType.setLargeIcon(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(largeIcon));
					largeIcon = null;
				} else if (child == description) {
					theTaglibType.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else if (child == validator) {
					theTaglibType.setValidator(FrameFactory.INSTANCE.popValidatorType(validator));
					validator = null;
				} else if (child == listener) {
					// Appending to the list, not setting, is what keeps every listener the taglib
					// declares.
					theTaglibType.getListener().add(FrameFactory.INSTANCE.popListenerType(listener));
					listener = null;
				} else if (child == tag) {
					theTaglibType.getTag().add(FrameFactory.INSTANCE.popTagType(tag));
					tag = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New TaglibType per taglib element.
			 */
			public void create() {
				theTaglibType = DescriptorFactory.eINSTANCE.createTaglibType();
			}
			
			/**
			 * Clearing the field after pop keeps the cached taglib frame from holding the previous
			 * document's taglib.
			 */
			protected TaglibType popTaglibType() {
				pop();
				TaglibType resultTaglibTypeValue = theTaglibType;
				theTaglibType = null;
				return resultTaglibTypeValue;
			}
			
		}
		

		/**
		 * Spare tag frame. Sibling tags reuse it one after another, since each is popped before
		 * the next is pushed.
		 */
		protected TagTypeStackFrame tagType ;
		public TagTypeStackFrame pushTagType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			TagTypeStackFrame resultTagType = tagType == null ? new TagTypeStackFrame() : tagType;
			tagType = null;;
			resultTagType.pushOnto(previous);
			resultTagType.handleAttributes(attributes);
			return resultTagType;
		}
		/**
		 * Returns the finished TagType; the taglib frame appends it to its tag list.
		 */
		public TagType popTagType(TagTypeStackFrame tagType) {
			TagType resultTagTypeValue = tagType.popTagType();
			this.tagType = tagType;
			return resultTagTypeValue;
		}
		/**
		 * Builds one TagType. Name, classes, body content and description are single-valued, while
		 * variables and attributes are gathered into lists.
		 */
		public static class TagTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected TagType theTagType;
			protected NameTypeStackFrame name;
			protected TagClassTypeStackFrame tagClass;
			protected TeiClassTypeStackFrame teiClass;
			protected BodyContentTypeStackFrame bodyContent;
			protected XMLTypeResourceImpl.DataFrame displayName;
			protected XMLTypeResourceImpl.DataFrame smallIcon;
			protected XMLTypeResourceImpl.DataFrame largeIcon;
			protected DescriptionTypeStackFrame description;
			protected VariableTypeStackFrame variable;
			protected AttributeTypeStackFrame attribute;
			protected ExampleTypeStackFrame example;
			protected XMLTypeResourceImpl.DataFrame id;
			
			/**
			 * Copies an id attribute on the tag element, if present, into the TagType.
			 */
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theTagType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				// Typed frames for structured children and generic string frames for display-name
				// and the icon paths. Unmatched or foreign-namespace children go to the base
				// frame.
				if ("name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.name = FrameFactory.INSTANCE.pushNameType(this, attributes);
				} else if ("tag-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.tagClass = FrameFactory.INSTANCE.pushTagClassType(this, attributes);
				} else if ("tei-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.teiClass = FrameFactory.INSTANCE.pushTeiClassType(this, attributes);
				} else if ("body-content".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.bodyContent = FrameFactory.INSTANCE.pushBodyContentType(this, attributes);
				} else if ("display-name".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return displayName = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("small-icon".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return smallIcon = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("large-icon".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return largeIcon = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else if ("variable".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.variable = FrameFactory.INSTANCE.pushVariableType(this, attributes);
				} else if ("attribute".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.attribute = FrameFactory.INSTANCE.pushAttributeType(this, attributes);
				} else if ("example".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.example = FrameFactory.INSTANCE.pushExampleType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Matches the ended child by reference. List-valued children are appended,
			 * single-valued ones set, and each branch clears its field afterwards.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == name) {
					theTagType.setName(FrameFactory.INSTANCE.popNameType(name));
					name = null;
				} else if (child == tagClass) {
					theTagType.setTagClass(FrameFactory.INSTANCE.popTagClassType(tagClass));
					tagClass = null;
				} else if (child == teiClass) {
					theTagType.setTeiClass(FrameFactory.INSTANCE.popTeiClassType(teiClass));
					teiClass = null;
				} else if (child == bodyContent) {
					theTagType.setBodyContent(FrameFactory.INSTANCE.popBodyContentType(bodyContent));
					bodyContent = null;
				} else if (child == displayName) {
					theTagType.setDisplayName(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(displayName));
					displayName = null;
				} else if (child == smallIcon) {
					theTagType.setSmallIcon(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(smallIcon));
					smallIcon = null;
				} else if (child == largeIcon) {
					theTagType.setLargeIcon(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(largeIcon));
					largeIcon = null;
				} else if (child == description) {
					theTagType.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else if (child == variable) {
					// Appended, so a tag declaring two variables keeps both, in document order.
					theTagType.getVariable().add(FrameFactory.INSTANCE.popVariableType(variable));
					variable = null;
				} else if (child == attribute) {
					// Appended in document order, so every attribute the tag declares is kept.
					theTagType.getAttribute().add(FrameFactory.INSTANCE.popAttributeType(attribute));
					attribute = null;
				} else if (child == example) {
					// Single-valued, unlike variables and attributes, so a later example element
					// replaces an earlier one.
					theTagType.setExample(FrameFactory.INSTANCE.popExampleType(example));
					example = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New TagType per tag element.
			 */
			public void create() {
				theTagType = DescriptorFactory.eINSTANCE.createTagType();
			}
			
			protected TagType popTagType() {
				pop();
				TagType resultTagTypeValue = theTagType;
				theTagType = null;
				return resultTagTypeValue;
			}
			
		}
		

		/**
		 * Spare tei-class frame, pushed by tag frames and at the top level.
		 */
		protected TeiClassTypeStackFrame teiClassType ;
		public TeiClassTypeStackFrame pushTeiClassType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			TeiClassTypeStackFrame resultTeiClassType = teiClassType == null ? new TeiClassTypeStackFrame() : teiClassType;
			teiClassType = null;;
			resultTeiClassType.pushOnto(previous);
			resultTeiClassType.handleAttributes(attributes);
			return resultTeiClassType;
		}
		/**
		 * Returns the finished TeiClassType for the parent's setTeiClass.
		 */
		public TeiClassType popTeiClassType(TeiClassTypeStackFrame teiClassType) {
			TeiClassType resultTeiClassTypeValue = teiClassType.popTeiClassType();
			this.teiClassType = teiClassType;
			return resultTeiClassTypeValue;
		}
		/**
		 * Leaf frame for tei-class; only the id attribute is handled here.
		 */
		public static class TeiClassTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected TeiClassType theTeiClassType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theTeiClassType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New TeiClassType per tei-class element.
			 */
			public void create() {
				theTeiClassType = DescriptorFactory.eINSTANCE.createTeiClassType();
			}
			
			protected TeiClassType popTeiClassType() {
				pop();
				TeiClassType resultTeiClassTypeValue = theTeiClassType;
				theTeiClassType = null;
				return resultTeiClassTypeValue;
			}
			
		}
		

		/**
		 * Spare tlib-version frame, pushed by taglib frames and at the top level.
		 */
		protected TlibVersionTypeStackFrame tlibVersionType ;
		public TlibVersionTypeStackFrame pushTlibVersionType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			TlibVersionTypeStackFrame resultTlibVersionType = tlibVersionType == null ? new TlibVersionTypeStackFrame() : tlibVersionType;
			tlibVersionType = null;;
			resultTlibVersionType.pushOnto(previous);
			resultTlibVersionType.handleAttributes(attributes);
			return resultTlibVersionType;
		}
		/**
		 * Returns the finished TlibVersionType for setTlibVersion and caches the frame.
		 */
		public TlibVersionType popTlibVersionType(TlibVersionTypeStackFrame tlibVersionType) {
			TlibVersionType resultTlibVersionTypeValue = tlibVersionType.popTlibVersionType();
			this.tlibVersionType = tlibVersionType;
			return resultTlibVersionTypeValue;
		}
		/**
		 * Leaf frame for tlib-version; copies only the id attribute.
		 */
		public static class TlibVersionTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected TlibVersionType theTlibVersionType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theTlibVersionType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New TlibVersionType per tlib-version element.
			 */
			public void create() {
				theTlibVersionType = DescriptorFactory.eINSTANCE.createTlibVersionType();
			}
			
			protected TlibVersionType popTlibVersionType() {
				pop();
				TlibVersionType resultTlibVersionTypeValue = theTlibVersionType;
				theTlibVersionType = null;
				return resultTlibVersionTypeValue;
			}
			
		}
		

		/**
		 * Spare uri frame, pushed by taglib frames and at the top level.
		 */
		protected UriTypeStackFrame uriType ;
		public UriTypeStackFrame pushUriType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			UriTypeStackFrame resultUriType = uriType == null ? new UriTypeStackFrame() : uriType;
			uriType = null;;
			resultUriType.pushOnto(previous);
			resultUriType.handleAttributes(attributes);
			return resultUriType;
		}
		/**
		 * Returns the finished UriType for the parent's setUri.
		 */
		public UriType popUriType(UriTypeStackFrame uriType) {
			UriType resultUriTypeValue = uriType.popUriType();
			this.uriType = uriType;
			return resultUriTypeValue;
		}
		/**
		 * Leaf frame for uri elements; only the id attribute is handled here.
		 */
		public static class UriTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected UriType theUriType;
			protected XMLTypeResourceImpl.DataFrame id;
			
			public void handleAttributes(Attributes attributes) {
				String theValue;
				theValue = attributes.getValue("", "id");
				if (theValue != null) {
					theUriType.setId(XMLTypeFactory.eINSTANCE.createID(theValue));
				}
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				return super.startElement(namespace, localName, name, attributes);
			}
			
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				super.endElement(child);
			}
			
			/**
			 * New UriType per uri element.
			 */
			public void create() {
				theUriType = DescriptorFactory.eINSTANCE.createUriType();
			}
			
			protected UriType popUriType() {
				pop();
				UriType resultUriTypeValue = theUriType;
				theUriType = null;
				return resultUriTypeValue;
			}
			
		}
		

		/**
		 * Spare validator frame, pushed by taglib frames and at the top level.
		 */
		protected ValidatorTypeStackFrame validatorType ;
		public ValidatorTypeStackFrame pushValidatorType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			ValidatorTypeStackFrame resultValidatorType = validatorType == null ? new ValidatorTypeStackFrame() : validatorType;
			validatorType = null;;
			resultValidatorType.pushOnto(previous);
			resultValidatorType.handleAttributes(attributes);
			return resultValidatorType;
		}
		/**
		 * Returns the finished ValidatorType; both parents store it through a single-valued
		 * setValidator.
		 */
		public ValidatorType popValidatorType(ValidatorTypeStackFrame validatorType) {
			ValidatorType resultValidatorTypeValue = validatorType.popValidatorType();
			this.validatorType = validatorType;
			return resultValidatorTypeValue;
		}
		/**
		 * Builds one ValidatorType from its class name, any number of init-param children and a
		 * description.
		 */
		public static class ValidatorTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected ValidatorType theValidatorType;
			protected XMLTypeResourceImpl.DataFrame validatorClass;
			protected InitParamTypeStackFrame initParam;
			protected DescriptionTypeStackFrame description;
			
			/**
			 * Reads nothing: no attribute of a validator element reaches the model.
			 */
			public void handleAttributes(Attributes attributes) {
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				// validator-class is a plain string frame; init-param and description get typed
				// frames from this factory.
				if ("validator-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return validatorClass = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("init-param".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.initParam = FrameFactory.INSTANCE.pushInitParamType(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Matches the ended child by reference. Only init-param is list-valued here; the class
			 * name and description are replaced by any later occurrence.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == validatorClass) {
					theValidatorType.setValidatorClass(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(validatorClass));
					validatorClass = null;
				} else if (child == initParam) {
					// Appended, so a validator with three init-param elements ends with a list of
					// three parameters.
					theValidatorType.getInitParam().add(FrameFactory.INSTANCE.popInitParamType(initParam));
					initParam = null;
				} else if (child == description) {
					theValidatorType.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New ValidatorType per validator element.
			 */
			public void create() {
				theValidatorType = DescriptorFactory.eINSTANCE.createValidatorType();
			}
			
			protected ValidatorType popValidatorType() {
				pop();
				ValidatorType resultValidatorTypeValue = theValidatorType;
				theValidatorType = null;
				return resultValidatorTypeValue;
			}
			
		}
		

		/**
		 * Spare variable frame, pushed by tag frames and at the top level.
		 */
		protected VariableTypeStackFrame variableType ;
		public VariableTypeStackFrame pushVariableType(XMLTypeResourceImpl.StackFrame previous, Attributes attributes) {
			VariableTypeStackFrame resultVariableType = variableType == null ? new VariableTypeStackFrame() : variableType;
			variableType = null;;
			resultVariableType.pushOnto(previous);
			resultVariableType.handleAttributes(attributes);
			return resultVariableType;
		}
		/**
		 * Returns the finished VariableType; tag frames append it to their variable list.
		 */
		public VariableType popVariableType(VariableTypeStackFrame variableType) {
			VariableType resultVariableTypeValue = variableType.popVariableType();
			this.variableType = variableType;
			return resultVariableTypeValue;
		}
		/**
		 * Builds one VariableType. Five of its children are plain strings and description is a
		 * typed object.
		 */
		public static class VariableTypeStackFrame extends XMLTypeResourceImpl.StackFrame {
			protected VariableType theVariableType;
			protected XMLTypeResourceImpl.DataFrame nameGiven;
			protected XMLTypeResourceImpl.DataFrame nameFromAttribute;
			protected XMLTypeResourceImpl.DataFrame variableClass;
			protected XMLTypeResourceImpl.DataFrame declare;
			protected XMLTypeResourceImpl.DataFrame scope;
			protected DescriptionTypeStackFrame description;
			
			/**
			 * Reads nothing: no attribute of a variable element reaches the model.
			 */
			public void handleAttributes(Attributes attributes) {
			}
			
			@Override
			public XMLTypeResourceImpl.StackFrame startElement(String namespace, String localName, String name, Attributes attributes) throws SAXException {
				// name-given, name-from-attribute, variable-class, declare and scope all use
				// generic string data frames, so their values reach the model as Strings.
				if ("name-given".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return nameGiven = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("name-from-attribute".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return nameFromAttribute = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("variable-class".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return variableClass = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("declare".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return declare = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("scope".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return scope = XMLTypeResourceImpl.FrameFactory.INSTANCE.pushString(this, attributes);
				} else if ("description".equals(localName) && "http://java.sun.com/JSP/TagLibraryDescriptor".equals(namespace)) {
					return this.description = FrameFactory.INSTANCE.pushDescriptionType(this, attributes);
				} else {
					return super.startElement(namespace, localName, name, attributes);
				}
			}
			
			/**
			 * Each branch pops the matching child and stores it through a single-valued setter, so
			 * a repeated child replaces the earlier value.
			 */
			public void endElement(XMLTypeResourceImpl.StackFrame child) throws SAXException {
				if (child == nameGiven) {
					theVariableType.setNameGiven(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(nameGiven));
					nameGiven = null;
				} else if (child == nameFromAttribute) {
					theVariableType.setNameFromAttribute(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(nameFromAttribute));
					nameFromAttribute = null;
				} else if (child == variableClass) {
					theVariableType.setVariableClass(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(variableClass));
					variableClass = null;
				} else if (child == declare) {
					theVariableType.setDeclare(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(declare));
					declare = null;
				} else if (child == scope) {
					theVariableType.setScope(XMLTypeResourceImpl.FrameFactory.INSTANCE.popString(scope));
					scope = null;
				} else if (child == description) {
					theVariableType.setDescription(FrameFactory.INSTANCE.popDescriptionType(description));
					description = null;
				} else {
					super.endElement(child);
				}
			}
			
			/**
			 * New VariableType per variable element.
			 */
			public void create() {
				theVariableType = DescriptorFactory.eINSTANCE.createVariableType();
			}
			
			/**
			 * Unlinks, hands the variable to its parent and clears the field before the frame
			 * returns to the cache.
			 */
			protected VariableType popVariableType() {
				pop();
				VariableType resultVariableTypeValue = theVariableType;
				theVariableType = null;
				return resultVariableTypeValue;
			}
			
		}
		

	}
}
