/*
 * Generates content for a document from a list of value references, which callers supply along
 * with the header, footer and validation-message settings through the setters before generation
 * starts. getFieldsGenerationInfos builds one FieldGenerationInfo per ValueReference the first
 * time it is called, unless a ready list was given to setFieldGenerationInfos. The XML semantic
 * object factory and the binder provider are fetched as adapters of the document and cached. The
 * IComponentGenerationInfoProvider methods decide which component types a field may use, and
 * subclasses supply the provider that turns a component type into a bindable component.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.webtier.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.webtier.common.services.variables.IComponentGenerationInfoProvider;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.xml.model.service.IXMLSemanticObjectFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Partial Java implementation of the {@link IDocumentContentGenerator}. Clients
 * can specialize this implementation to generate source code for a particular
 * document type.
 *
 */
public abstract class AbstractDocumentContentGenerator implements
        IDocumentContentGenerator, IComponentGenerationInfoProvider {

    /**
     * Name of the EClass feature that getDefaultBindableFeature treats as the default binding
     * target.
     */
    private static final String ATTR_VALUE = "value"; //$NON-NLS-1$

    private IDocument _document;

    private String _displayName;

    private IXMLSemanticObjectFactory _factory;

    private IDocumentBindersProvider _binderProvider;

    /**
     * Source list for the lazily built field infos. It must be set through setFields before the
     * first getFieldsGenerationInfos call, unless setFieldGenerationInfos already supplied a list.
     */
    private List<ValueReference> _fields;

    /**
     * Stays null until it is built or set. Once it is non-null it is returned unchanged, so a
     * later setFields call does not rebuild it.
     */
    private List<FieldGenerationInfo> _genFieldInfos;

    private boolean _doHeader;

    private boolean _doFooter;

    private String _validationStyleClassName;

    private boolean _doValidationMsg;

    public boolean doHeader() {
        return _doHeader;
    }

    public boolean doFooter() {
        return _doFooter;
    }

    public String getValidationStyleClassName() {
        return _validationStyleClassName;
    }

    public void setValidationStyleClassName(String validationStyleClassName) {
        _validationStyleClassName = validationStyleClassName;
    }

    public void setDoValidationMessage(boolean doValidationMsg) {
        _doValidationMsg = doValidationMsg;
    }

    public boolean doValidationMessage() {
        return _doValidationMsg;
    }

    protected final List<FieldGenerationInfo> getFieldsGenerationInfos() {
        // The list is built once, in the same order as _fields, and each entry is tied to this
        // generator and to the document's file.
        if (this._genFieldInfos == null) {
            this._genFieldInfos = new ArrayList<FieldGenerationInfo>();
            for (ValueReference valRef : this._fields) {
                this._genFieldInfos.add(new FieldGenerationInfo(valRef, this,
                        this._document.getFile()));
            }
        }
        return this._genFieldInfos;
    }

    public void setFieldGenerationInfos(List<FieldGenerationInfo> fieldGenInfos) {
        // Replaces the cached list. Passing null makes the next getFieldsGenerationInfos call
        // rebuild it from _fields.
        this._genFieldInfos = fieldGenInfos;
    }

    public void setFields(List<ValueReference> fields) {
        this._fields = fields;
    }

    public void setDoHeader(boolean doHeader) {
        this._doHeader = doHeader;
    }

    public void setDoFooter(boolean doFooter) {
        this._doFooter = doFooter;
    }

    protected AbstractDocumentContentGenerator(IDocument document,
            String displayName) {
        this._document = document;
        this._displayName = displayName;
    }

    @Override
    public String getDisplayName() {
        return this._displayName;
    }

    protected IDocument getDocument() {
        return this._document;
    }

    protected IXMLSemanticObjectFactory getXMLSemanticObjectFactory() {
        // The adapter is looked up once and cached. If the document returns null, the lookup is
        // repeated on every call.
        if (this._factory == null) {
            this._factory = this._document
                    .getAdapter(IXMLSemanticObjectFactory.class);
        }
        return this._factory;
    }

    /**
     * Generate an id for the field
     *
     * @param fldInfo
     * @return id
     */
    public String generateId(FieldGenerationInfo fldInfo) {
        // Joins the names in the field path, resolved against the document's file, with
        // underscores. A path of customer, address, city gives "customer_address_city", and a
        // single element gives just its name. A null path returns null, and so does an empty path,
        // because id is never assigned.
        IFilePositionContext context = new FilePositionContext(
                this._document.getFile());
        if (fldInfo.getValueReference().getFieldPath(context) != null) {

            String id = null;
            int len = fldInfo.getValueReference().getFieldPath(context).length;

            for (int i = 0; i < len; i++) {
                String tmp = fldInfo.getValueReference()
                        .getFieldPath(context)[i].getName();
                if (id != null) {
                    id = id + tmp;
                } else {
                    id = tmp;
                }

                // The separator goes only between names, never after the last one.
                if (i != len - 1) {
                    id = id + "_"; //$NON-NLS-1$
                }
            }
            return id;
        }
        return null;
    }

    protected IDocumentBindersProvider getDocumentBinderProvider() {
        if (this._binderProvider == null) {
            // Fetched once and cached, in the same way as the semantic object factory.
            this._binderProvider = this._document
                    .getAdapter(IDocumentBindersProvider.class);
        }
        return this._binderProvider;
    }

    /**
     * Gets the default feature for a value binding.
     *
     * @param tagEClass
     * @return the default feature or null
     */
    public EStructuralFeature getDefaultBindableFeature(EClass tagEClass) {
        // Returns the tag class's "value" feature if it has one, otherwise null.
        if (tagEClass.getEStructuralFeature(ATTR_VALUE) != null) {
            return tagEClass.getEStructuralFeature(ATTR_VALUE);
        }
        return null;
    }

    protected IValueBindableComponent getValueBindableComponent(
            FieldGenerationInfo fieldGenInfo) {
        // The component type already chosen for the field is passed to the subclass's provider to
        // obtain the matching bindable component.
        return getValueBindableComponentProvider()
                .getValueBindableComponent(
                        fieldGenInfo.getComponentGenerationInfo()
                                .getComponentType());
    }

    /**
     * @return an {@link IValueBindableComponentProvider} instance
     */
    protected abstract IValueBindableComponentProvider getValueBindableComponentProvider();

    @Override
    public List<ComponentGenerationInfo.ComponentType> getAvailableComponentTypes(DataType.Field field) {
        List<ComponentGenerationInfo.ComponentType> ret = new ArrayList<ComponentGenerationInfo.ComponentType>();
        // Enumerable field types get only the multi-value component types and all other types get
        // only the single-value ones. Both lists keep the enum's declaration order.
        boolean isMulti = field.getType().isEnumerable();
        for (ComponentGenerationInfo.ComponentType c : ComponentGenerationInfo.ComponentType.values()) {
            if (isMulti && c.isMultiValueType()) {
                ret.add(c);
            } else if (!isMulti && !c.isMultiValueType()) {
                ret.add(c);
            }
        }
        return ret;
    }

    @Override
    public ComponentGenerationInfo getComponentGenerationInfo(DataType.Field field,
            ComponentGenerationInfo.ComponentType c) {
        // The field is not used; only the chosen component type is stored.
        return new ComponentGenerationInfo(c);
    }

    @Override
    public ComponentGenerationInfo.ComponentType getDefaultComponentType(DataType.Field field) {
        // Label is returned whatever the field's type.
        return ComponentGenerationInfo.ComponentType.Label;
    }

}
