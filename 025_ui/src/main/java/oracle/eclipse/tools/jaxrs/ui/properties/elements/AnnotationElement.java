/*
 * Holds the model for one kind of annotation on a parent JavaElement's AST node for the property
 * views. createElement resets the node and attribute values, then runs an AnnotationVisitor over
 * the parent node, which can report back through setNode and the two parse methods. Subclasses
 * store the raw member expressions via setAttributeValue and return them via getAttribute. Reads
 * turn those expressions into text. Writes go through the parent: addAnnotation while the
 * annotation is absent, rewriteAnnotation while it stays, and removeAnnotation when it would
 * become empty. refresh re-reads the annotation and notifies listeners.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.IPropertyType;
import oracle.eclipse.tools.jaxrs.properties.context.AnnotationVisitor;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * This class is the model class which will setup and manage the underlying data model
 * for the webservice
 * 
 *
 */
public abstract class AnnotationElement implements IAnnotationElement, IWorkbenchAdapter {

    /**
     * A value that is exactly this one character is treated as no input, and the setters drop it
     * instead of writing it.
     */
    private static final char DOT = '.';

    /**
     * The constructor casts the IJavaElement it receives to JavaElement, so any other IJavaElement
     * implementation fails there with ClassCastException.
     */
    private final JavaElement parent;

    /**
     * The annotation as found in the parent's AST; null means it is absent from the source, which
     * isSet, isAnnotationSet and isElementSet all test.
     */
    private Annotation node;

    protected PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    
    /**
     * Static, so one map is shared by every subclass; EnablementAnnotationElement fills it from a
     * static initializer, and getDefaultElementValue looks entries up by property type.
     */
    protected final static HashMap<IPropertyType, String> DEFAULT_VALUES = new HashMap<IPropertyType, String>();

    public AnnotationElement( IJavaElement parent ) {
        super();
        this.parent = (JavaElement) parent;

        // This runs during construction, so subclass overrides reached from createElement run
        // before any subclass constructor body or field initializer.
        createElement();
    }

    public String getFullyQualifiedName() {
        return this.getAnnotationType().getFullyQualifiedName();
    }

    public void setNode( Annotation node ) {
        this.node = node;
    }

    public Annotation getNode() {
        return this.node;
    }

    public ASTNode getParentNode() {
        return this.parent.getASTNode();
    }

    /**
     * Accepts either spelling the source may use for the annotation: its simple name or its fully
     * qualified name.
     */
    public boolean isEqual( String name ) {
        if (!getSimpleName().equals(name) && !getFullyQualifiedName().equals(name)) {
            return false;
        }
        return true;
    }

    public boolean contains( String name ) {
        return false;
    }

    private String getSimpleName() {
        return getAnnotationType().getSimpleName();
    }

    /**
     * This method will do the create Element which will set the annotation and also will get the
     * attributes which where populated
     */
    protected void createElement() {
        // Clearing first means that if the visitor sets nothing, the element reads as unset
        // instead of keeping values from an earlier parse.
        this.setNode(null);
        this.clearAttributeValues();
        // With no parent AST node there is nothing to visit, and the element stays empty.
        if (this.getParentNode() != null) {
            // visit node to set fields for configuration
            getParentNode().accept(new AnnotationVisitor(this, this.parent));
        }
    }

    /**
     * Stores each name=value pair of a normal annotation under its member name, keeping the raw
     * expression.
     */
    public void parseNormalAnnotationMemberPairs( NormalAnnotation normalAnnotation ) {
        @SuppressWarnings("unchecked")
        List<MemberValuePair> memberValuePairs = normalAnnotation.values();
        // An explicit empty member list, as in @X(), clears all attributes; members not listed
        // otherwise keep the cleared state left by createElement.
        if (memberValuePairs.size() == 0) {
            this.clearAttributeValues();
        }
        for (MemberValuePair mvPair : memberValuePairs) {
            setAttributeValue(mvPair.getName().getIdentifier(), mvPair.getValue());
        }
    }

    public void parseSingleMemberAnnotation( SingleMemberAnnotation smAnnotation ) {
        setAttributeValue("value", smAnnotation.getValue());
    }

    public IJavaElement getJavaElement() {
        return this.parent;
    }

    /**
     * Sets every property type's attribute to null through the subclass store.
     */
    protected void clearAttributeValues() {
        for (IPropertyType type : getPropertyTypes()) {
            setAttributeValue(type.getIdentifier(), null);
        }
    }

    /**
     * Subclass storage for the raw expression of one member; a null expression clears it.
     */
    protected abstract void setAttributeValue( String identifier, Expression value );

    protected abstract Expression getAttribute( String identifier );

    /**
     * Re-reads the annotation from the AST and updates children without notifying listeners;
     * refresh does the same, also refreshes children and fires a change.
     */
    public void update() {
        this.createElement();
        this.updateChildren();
    }

    public void refresh() {
        this.createElement();
        this.updateChildren();
        this.refreshChildren();
        // PropertyChangeSupport fires an event whose old and new values are both null, so this
        // null-named event reaches listeners as a general change.
        firePropertyChange(null, null, null);
    }

    /**
     * Empty hooks for subclasses that have nested elements.
     */
    protected void updateChildren() {
    }
    
    protected void refreshChildren() {
    	
    }

    /**
     * Converts the stored expression to text. A string literal gives its unquoted content, a
     * simple-type class literal gives the type name as written (String.class gives "String"), a
     * qualified name gives its dotted text, and a boolean gives "true" or "false". Any other
     * expression, or none, gives null.
     */
    public String getAttributeValue( String identifier ) {
        Expression expression = getAttribute(identifier);

        if (expression instanceof StringLiteral) {
            return ((StringLiteral) expression).getLiteralValue();
        }
        else if (expression instanceof TypeLiteral) {
            // Only simple types are handled; array, parameterized or primitive class literals fall
            // through to null.
            Type type = ((TypeLiteral) expression).getType();
            if (type.isSimpleType()) {
                return ((SimpleType) type).getName().getFullyQualifiedName();
            }
        }
        else if (expression instanceof QualifiedName) {
            return getQualifiedIdentifier((QualifiedName) expression);
        }
        else if (expression instanceof BooleanLiteral) {
            return Boolean.toString(((BooleanLiteral) expression).booleanValue());
        }

        return null;
    }

    /**
     * Returns a list built three ways: the converted non-null elements of an array initializer, a
     * single converted value, or an empty list when nothing converts.
     */
    public List<Object> getAttributeValueArray( String identifier ) {
        Expression expression = getAttribute(identifier);
        List<Object> values = new ArrayList<Object>();
        if (expression instanceof ArrayInitializer) {
            List<Object> expressions = ((ArrayInitializer) expression).expressions();
            for (Iterator<Object> expItr = expressions.iterator(); expItr.hasNext();) {
                Object expr = expItr.next();
                if (expr != null) {
                    // An element of an unsupported kind is still added to the list, as null.
                    values.add(getExpressionValue((Expression) expr));
                }
            }
            return values;
        }

        // A non-array value yields a one-element list, so @X("a") and @X({"a"}) read alike.
        String value = getExpressionValue(expression);
        if (value != null) {
            values.add(getExpressionValue(expression));
        }
        return values;
    }

    private String getExpressionValue( Expression expression ) {
        if (expression instanceof StringLiteral) {
            return ((StringLiteral) expression).getLiteralValue();
        }
        else if (expression instanceof TypeLiteral) {
            Type type = ((TypeLiteral) expression).getType();
            if (type.isSimpleType()) {
                return ((SimpleType) type).getName().getFullyQualifiedName();
            }
        }
        else if (expression instanceof QualifiedName) {
            return getQualifiedIdentifier((QualifiedName) expression);
        }
        else if (expression instanceof BooleanLiteral) {
            return Boolean.toString(((BooleanLiteral) expression).booleanValue());
        }

        return null;
    }

    /**
     * Chooses one of three edits. If the annotation is absent and a value is given, it is added
     * with this one attribute. Otherwise, the attribute is rewritten in place when the value is
     * non-null and non-empty, when another attribute is still set, or when the type is a marker;
     * && groups before ||. Otherwise the annotation is removed. For example, setting "" as the
     * only attribute of a non-marker annotation deletes it.
     */
    public void writeAttributeValue( String identifier, String value ) {
        if (value != null && !this.isAnnotationSet()) {
            Map<String, String> attr = new HashMap<String, String>();
            attr.put(identifier, value);
            this.addAnnotation(this.getAnnotationType().getFullyQualifiedName(), attr);
        }
        else if (value != null && !value.equals("") || !isAnnotationEmpty(identifier)
            || !removeOnEmpty()) {
            this.parent.rewriteAnnotation(getNode(), identifier, value);
        }
        else {
            this.clearAnnotation();
        }
    }

    /**
     * Makes the same three-way choice for array values, where an empty list counts as empty. An
     * empty list on an absent annotation still takes the add branch, because only null is checked
     * there.
     */
    public void writeAttributeValueArray( String identifier, List<Object> value ) {
        if (value != null && !this.isAnnotationSet()) {
            Map<String, List<Object>> attr = new HashMap<String, List<Object>>();
            attr.put(identifier, value);
            this.addAnnotationAsArrayAttributes(this.getAnnotationType().getFullyQualifiedName(),
                attr);

        }

        else if (value != null && !value.isEmpty() || !isAnnotationEmpty(identifier)
            || !removeOnEmpty()) {

            this.parent.rewriteAnnotationAsArrayAttributes(getNode(), identifier, value);
        }
        else {

            this.clearAnnotation();
        }
    }

    public boolean isAnnotationSet() {
        if (this.getNode() == null) {
            return false;
        }
        return true;
    }

    /**
     * Adds the annotation with no attributes if it is absent; a present annotation is left as it
     * is.
     */
    public void setAnnotation() {
        if (!this.isAnnotationSet()) {
            this.addAnnotation(this.getAnnotationType().getFullyQualifiedName(), null);
        }
    }

    /**
     * Clears the stored attributes before asking the parent to remove the node; an absent
     * annotation is ignored.
     */
    public void clearAnnotation() {
        if (this.isAnnotationSet()) {
            // Does nothing in this class; it is a hook that subclasses may override before
            // removal.
            this.setRemoveAsChild(true);
            this.clearAttributeValues();
            this.parent.removeAnnotation(this.getNode());
        }
    }

    boolean isRemoveAsChild() {
        return false;
    }

    void setRemoveAsChild( boolean removeAsChild ) {
    }

    /**
     * Marker annotations, which take no members, are kept when their attributes are emptied; all
     * other annotations are removed.
     */
    boolean removeOnEmpty() {
        return !this.getAnnotationType().isMarker();
    }

    /**
     * Looks up the shared defaults by the property type for this identifier; the result is null
     * when no default was registered.
     */
    public String getDefaultElementValue( String identifier ) {
        return DEFAULT_VALUES.get(getPropertyType(identifier));
    }

    public String getElementValue( String identifier ) {
        return getAttributeValue(identifier);
    }

    /**
     * Entry point for single values from the editors.
     */
    public void setElementValue( String identifier, String value ) {
        // a lone dot is never written
        if (value != null && value.length() == 1 && value.charAt(0) == DOT) {
            return;
        }
        writeAttributeValue(identifier, value);
    }

    public List<Object> getElementValueList( String identifier ) {
        return getAttributeValueArray(identifier);
    }

    /**
     * Routes by list size. A null list clears through writeAttributeValue. Exactly one element is
     * written as a plain value. Any other size, zero included, is written as an array after
     * lone-dot strings are dropped; for ["a", ".", "b"] the array written is ["a", "b"].
     */
    public void setElementValueList( String identifier, List<Object> values ) {
        if (values == null) {
            writeAttributeValue(identifier, null);
        }
        else if (values.size() != 1) {
            List<Object> filterValue = new ArrayList<Object>();
            for (Object oVal : values) {

                if (oVal instanceof String) {

                    String value = (String) oVal;

                    if (value.length() == 1 && value.charAt(0) == DOT) {
                        continue;
                    }

                    filterValue.add(value);
                }
                else {
                    filterValue.add(oVal);
                }
            }
            writeAttributeValueArray(identifier, filterValue);
        }
        else {
            // The single element must be a String or null; any other type fails this cast.
            String value = (String) values.get(0);

            if (value != null && value.length() == 1 && value.charAt(0) == DOT) {
                return;
            }
            writeAttributeValue(identifier, value);
        }
    }

    public IStatus validateElementValue( String identifier, String value ) {
        return Status.OK_STATUS;
    }

    /**
     * Counts as set only when the annotation exists and this member has a stored expression.
     */
    public boolean isElementSet( String identifier ) {
        if (this.getNode() == null) {
            return false;
        }
        else if (this.getAttribute(identifier) == null) {
            return false;
        }
        return true;
    }

    /**
     * Clears through the same path as a null value, so the whole annotation may be removed when
     * nothing else is set.
     */
    public void clearElement( String identifier ) {
        setElementValue(identifier, null);
    }

    /**
     * Returns null when the parent's resource is not a file.
     */
    public IFile getSourceFile() {
        IResource resource = this.parent.getResource();
        if (resource instanceof IFile) {
            return (IFile) resource;
        }
        else {
            return null;
        }
    }

    /**
     * True when no property other than the excluded one is set; the writers use this to decide
     * whether clearing that member leaves the annotation empty.
     */
    private boolean isAnnotationEmpty( String identifierToExclude ) {
        for (IPropertyType propertyType : getPropertyTypes()) {
            if (!propertyType.getIdentifier().equals(identifierToExclude)) {
                if (isElementSet(propertyType.getIdentifier())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds only when the annotation is absent, and only to body declarations (types, methods,
     * fields) or to method parameters; for other parent node kinds nothing happens. The writers
     * pass the annotation's qualified type name as identifier.
     */
    public void addAnnotation( String identifier, Map<String, String> attrs ) {
        if (this.getNode() == null) {
            if (parent.getASTNode() instanceof BodyDeclaration) {// other then method param
                this.parent.addAnnotation((BodyDeclaration) parent.getASTNode(), identifier, attrs);
            }
            else if (parent.getASTNode() instanceof SingleVariableDeclaration) {
                this.parent.addAnnotation((SingleVariableDeclaration) parent.getASTNode(),
                    identifier, attrs);
            }
        }

    }

    public void addAnnotationAsArrayAttributes( String identifier,
        Map<String, List<Object>> attrs ) {
        if (this.getNode() == null) {
            if (parent.getASTNode() instanceof BodyDeclaration) {// other then method param
                this.parent.addAnnotationAsArrayAttributes((BodyDeclaration) parent.getASTNode(),
                    identifier, attrs);
            }
            else if (parent.getASTNode() instanceof SingleVariableDeclaration) {
                this.parent.addAnnotationAsArrayAttributes(
                    (SingleVariableDeclaration) parent.getASTNode(), identifier, attrs);
            }
        }
    }

    /**
     * This class creates no child elements and returns null.
     */
    public AnnotationElement addChildElement( String identifier, Map<String, String> attrs ) {
        return null;
    }

    /**
     * The workbench adapter methods ignore their argument and describe this element: its parent,
     * no children and no image.
     */
    public Object getParent( Object o ) {
        return this.parent;
    }

    public Object[] getChildren( Object o ) {
        return new Object[] {};
    }

    public ImageDescriptor getImageDescriptor( Object object ) {
        return null;
    }

    public String getLabel( Object o ) {
        return this.getAnnotationType().getLabel();
    }

    /**
     * Delegates to the parent's refresh when a parent exists.
     */
    public void setInput() {
        if (this.parent != null) {
            this.parent.refresh();
        }
    }

    public boolean isSet() {
        return this.node != null ? true : false;
    }

    protected abstract IPropertyType[] getPropertyTypes();

    public abstract IPropertyType getPropertyType(String id);

    public String getID() {
        return getAnnotationType().getFullyQualifiedName();
    }

    public void addPropertyChangeListener( PropertyChangeListener l ) {
        listeners.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener( PropertyChangeListener l ) {
        listeners.removePropertyChangeListener(l);
    }
    
    protected void firePropertyChange(String prop, Object old, Object newValue ) {
    	listeners.firePropertyChange(prop, old, newValue);
    }

    /**
     * Joins the parent type identifier and the annotation label with no separator.
     */
    public String getTabIdentifier() {
        return this.parent.getType().getIdentifier() + this.getAnnotationType().getLabel();
    }

    /**
     * Rebuilds a dotted name from right to left. For a.b.C the loop gives ".C", then ".b.C", and
     * the remaining simple name a completes "a.b.C".
     */
    public String getQualifiedIdentifier( Name name ) {
        String typeName = "";
        while (name.isQualifiedName()) {
            QualifiedName qualifiedName = (QualifiedName) name;
            typeName = '.' + qualifiedName.getName().getIdentifier() + typeName;
            name = qualifiedName.getQualifier();
        }
        // A name that does not end in a simple name gives null.
        if (name.isSimpleName()) {
            typeName = ((SimpleName) name).getIdentifier() + typeName;
            return typeName;
        }

        return null;
    }
}
