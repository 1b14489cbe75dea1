/*
 * Produces the text of a generated void remove method for one entity: the signature removeX(X x)
 * and a body that looks the instance up with em.find by primary key and passes it to em.remove.
 * Signature and body are built lazily and cached in package-visible fields, and init builds the
 * body early. How the key is expressed depends on the entity: a single key column uses the bean's
 * getter, an id class gets a constructor call, and an embedded id gets a key object copied from
 * the bean's embedded id. The composite cases also add imports to the class template bean while
 * the body is built.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.common.services.appgen.templating.ClassTemplateBean;
import oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder;

import org.eclipse.jpt.jpa.core.context.AttributeMapping;
import org.eclipse.jpt.jpa.core.context.BaseEmbeddedMapping;
import org.eclipse.jpt.jpa.core.context.Embeddable;
import org.eclipse.jpt.jpa.core.context.EmbeddedIdMapping;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;
import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;
import org.eclipse.jpt.jpa.gen.internal.util.EntityGenTools;
import org.eclipse.jpt.jpa.gen.internal.util.StringUtil;

public abstract class AbstractRemoveMethodBuilder implements IMethodBuilder {

    /**
     * Template of the class being generated; key-class imports are added to it.
     */
    final ClassTemplateBean _classTemplateBean;
    final IEntityInfo _entityInfo;
    final EntityTemplateBean _entityTB;

    /**
     * Caches filled on the first call of the matching getter; null means not yet built.
     */
    String _signature;
    String _impl;

    public AbstractRemoveMethodBuilder(final ClassTemplateBean classTemplateTB, final IEntityInfo entityInfo, final EntityTemplateBean entityTB) {
        this._classTemplateBean = classTemplateTB;
        this._entityInfo = entityInfo;
        this._entityTB = entityTB;
    }

    /**
     * Building the body here registers any key-class imports on the class template bean when init
     * runs, rather than at the first getImpl call.
     */
    public void init() {
        getImpl();
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getAnnotation()
     */
    @Override
    public String getAnnotation() {
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getAccess()
     */
    @Override
    public String getAccess() {
        return "public"; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getReturnType()
     */
    @Override
    public String getReturnType() {
        return "void"; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getSignature()
     */
    @Override
    public String getSignature() {
        if (this._signature == null) {
            StringBuilder signature = new StringBuilder();
            // For simple name Order and field name order this yields removeOrder(Order order).
            signature.append("remove").append(this._entityTB.getSimpleName()); //$NON-NLS-1$
            signature.append('(').append(this._entityTB.getSimpleName());
            signature.append(' ').append(this._entityTB.getSimpleNameAsField()).append(')');
            this._signature = signature.toString();
        }
        return this._signature;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getImpl()
     */
    @Override
    public String getImpl() {
        if (this._impl == null) {
            StringBuilder impl = new StringBuilder();
            String beanField = this._entityTB.getSimpleNameAsField();
            // Name of the local variable that holds an embedded-id key, for example orderPK.
            String newBeanField = beanField + "PK"; //$NON-NLS-1$
            String primaryKeyName = this._entityInfo.getPrimaryKeyColumnName();
            // A null key column name marks a composite key, which may need setup lines ahead of
            // the find call.
            if (primaryKeyName == null) {
                impl.append(createCompoundPKAndInit(beanField, newBeanField, this._entityInfo));
            }
            impl.append(beanField).append(" = em.find("); //$NON-NLS-1$
            impl.append(this._entityTB.getSimpleName()).append(".class, "); //$NON-NLS-1$
            // With a single key column id, the body reads order = em.find(Order.class,
            // order.getId()); followed by em.remove(order); on an indented second line.
            impl.append(derivePKLookup(beanField, newBeanField, this._entityInfo, this._entityTB)).append(");\n"); //$NON-NLS-1$
            // Eight spaces indent the second statement to the level of the generated method body.
            impl.append("    ").append("    ").append("em.remove("); //$NON-NLS-1$ //$NON-NLS-2$
            impl.append(beanField).append(");");
            this._impl = impl.toString();
            
        }
        return this._impl;
    }

    /**
     * Returns the declarations that must precede em.find for a composite key; the result is empty
     * when the entity has an id class or when no embedded id attribute is found.
     */
    @SuppressWarnings("static-access")
    protected String createCompoundPKAndInit(final String beanField, final String newBeanField, final IEntityInfo entityInfo) {
        StringBuilder sb = new StringBuilder();
        // With an id class only its import is added and derivePKLookup writes the constructor;
        // otherwise the embedded id mapping gives the key class.
        JavaPersistentType primaryKeyType = entityInfo.getEntity().getIdClassReference().getIdClass();
        if (primaryKeyType == null) {
            //create and populate an instance of the first embedded id class found
            Iterator<PersistentAttribute> attributesItr = entityInfo.getPersistentAttributes();
            while (attributesItr.hasNext()) {
                PersistentAttribute attr = attributesItr.next();
                AttributeMapping mapping = attr.getMapping();
                // Only the first embedded id attribute is used, because the break below ends the
                // search.
                if (mapping instanceof EmbeddedIdMapping) {
                    String parentAttrName = EntityGenTools.convertToUniqueJavaStyleAttributeName(attr.getName(),
                            Collections.<String> emptySet());
                    // Gives the parent getter name; for example, attribute pk gives getPk on the
                    // bean.
                    parentAttrName = StringUtil.initUpper(parentAttrName);
                    BaseEmbeddedMapping embeddedMapping = (BaseEmbeddedMapping) mapping;
                    Embeddable embeddable = embeddedMapping.getTargetEmbeddable();
                    //import the embeddable class
                    this._classTemplateBean.addImport(embeddable.getName());
                    String idClass = embeddable.getPersistentType().getSimpleName();
                    ListIterator< ? extends PersistentAttribute> iterator = embeddable.getPersistentType().getAttributes().iterator();
                    // For key class OrderPK this emits OrderPK orderPK = new OrderPK(); followed
                    // by one setter line per embeddable attribute.
                    sb.append(idClass).append(" ").append(newBeanField).append(" = ").append("new ").append(idClass).append("();"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                    sb.append("\n"); //$NON-NLS-1$
                    while (iterator.hasNext()) {
                        PersistentAttribute embeddableAttr = iterator.next();
                        String javaStyleName = EntityGenTools.convertToUniqueJavaStyleAttributeName(embeddableAttr.getName(),
                                Collections.<String> emptySet());
                        javaStyleName = StringUtil.initUpper(javaStyleName);
                        String propertyGetter = "get" + javaStyleName; //$NON-NLS-1$
                        String propertySetter = "set" + javaStyleName; //$NON-NLS-1$
                        sb.append("    ").append("    ").append(newBeanField).append(".").append(propertySetter).append("("); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                        // Each line copies one key field, for example
                        // orderPK.setLineNo(order.getPk().getLineNo());
                        sb.append(beanField).append(".").append("get").append(parentAttrName).append("().").append(propertyGetter).append("());\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    // A trailing indent places the em.find line, which getImpl appends next, at
                    // body level.
                    sb.append("    ").append("    ");
                    break;
                }
            }
        } else {
            //import the Primary key class
            this._classTemplateBean.addImport(primaryKeyType.getName());
        }
        return sb.toString();
    }

    /**
     * Returns the key argument for em.find; it must get the same bean and key variable names as
     * createCompoundPKAndInit so that the embedded case refers to the declared variable.
     */
    protected String derivePKLookup(final String beanField, final String newBeanField, final IEntityInfo entityInfo, final EntityTemplateBean entityTB) {
        StringBuilder pkLookup = new StringBuilder(); 
        String primaryKeyName = entityInfo.getPrimaryKeyColumnName();
        if (primaryKeyName == null) {
            //composite PK
            String idClass = null;
            String parameters = null;
            @SuppressWarnings("static-access")
            JavaPersistentType primaryKeyType = entityInfo.getEntity().getIdClassReference().getIdClass();
            if (primaryKeyType != null) {
                //construct the id class, leaving its arguments to be filled in
                this._classTemplateBean.addImport(primaryKeyType.getName());
                idClass = primaryKeyType.getSimpleName();
                parameters = "/* TODO: add parameters */"; //$NON-NLS-1$
                // Emits a call to the id class constructor whose argument list holds only that
                // comment text.
                pkLookup.append("new ").append(idClass).append("(").append(parameters).append(")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$
            } else if (newBeanField != null) {
                //use the primary key bean
                pkLookup.append(newBeanField);
            }
        } else {
            // Single key: the column name is converted to a Java attribute name and read through
            // its getter on the bean.
            primaryKeyName = EntityGenTools.convertToUniqueJavaStyleAttributeName(primaryKeyName, Collections.<String> emptySet());
            @SuppressWarnings("static-access")
            String propertyGetter = "get" + StringUtil.initUpper(primaryKeyName); //$NON-NLS-1$
            pkLookup.append(beanField).append('.').append(propertyGetter).append("()"); //$NON-NLS-1$
        }
        return pkLookup.toString();
    }

}
