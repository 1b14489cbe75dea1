/* Stand-in for the vendor's ADF design-time library (AdapterDefinitionsLoader): fills a structure definition from
 * the attributes, accessors, methods and constructors of a bean structure. */
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanAccessorAttribute;
import oracle.adfdt.model.objects.BeanMethodParameter;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.GenericAttr;
import oracle.adfdt.model.objects.Method;
import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

/**
 * Fills a StructureDef from a bean structure through static helpers only; the private constructor
 * blocks instances. Each add method appends one definition per bean item and gives it a bind path
 * built by path().
 */
final class AdapterDefinitionsLoader {
	/**
	 * The operations added, with no return type or parameters, when the data control supports
	 * transactions.
	 */
	private static final String[] TRANSACTION_OPERATIONS = { "Commit", "Rollback" };

	private AdapterDefinitionsLoader() {
	}

	/**
	 * The type is the Type attribute as a string, or null. PrimaryKey is true only for the text
	 * "true" in any case, since parseBoolean gives false for null or other text. With bindPath
	 * "Dept" and attribute "Name", the bind path is "Dept.Name".
	 */
	static void addAttributeDefs(BeanStructure bean, StructureDef def, String bindPath) {
		for (Object o : bean.getAttributes()) {
			GenericAttr attr = (GenericAttr) o;
			AttributeDef attrDef = new AttributeDef(name(attr), def, str(attr.getAttribute("Type")),
					false, Boolean.parseBoolean(attr.getAttribute("PrimaryKey")));
			attrDef.setBindPath(path(bindPath, name(attr)));
			def.addAttribute(attrDef);
		}
	}

	/**
	 * The accessor name is the AccessorName attribute, else the id. A bean target is wrapped in an
	 * AdapterLazyStructure with the context and parent def; no target gives a null structure.
	 */
	static void addAccessorDefs(ModelDesignTimeContext context, BeanStructure bean, StructureDef def, String bindPath) {
		for (Object o : bean.getAccesors()) {
			BeanAccessorAttribute acc = (BeanAccessorAttribute) o;
			String name = acc.getAttribute("AccessorName") != null ? acc.getAttribute("AccessorName") : acc.getId();
			BeanStructure target = acc.getBeanDefinition();
			AccessorDef accDef = new AccessorDef(name, def,
					target != null ? new AdapterLazyStructure(context, def, target) : null, acc.isCollection());
			accDef.setBindPath(path(bindPath, name));
			def.addAccessor(accDef);
		}
	}

	/**
	 * Each method accessor becomes an ordinary method definition that carries its return type.
	 */
	static void addMethodsDefs(ModelDesignTimeContext context, BeanStructure bean, StructureDef def, String bindPath) {
		for (Object o : bean.getMethodAccessors())
			def.addMethod(method((Method) o, def, false, bindPath));
	}

	/**
	 * Each constructor becomes a method definition flagged as a constructor, which has no return
	 * type.
	 */
	static void addConstructors(ModelDesignTimeContext context, BeanStructure bean, StructureDef def, String bindPath) {
		for (Object o : bean.getConstructors())
			def.addConstructorMethod(method((Method) o, def, true, bindPath));
	}

	/** The built-in operations the bean structure holds. */
	static void addBuiltInOperations(BeanStructure bean, StructureDef def) {
		// Only entries that are already MethodDef are added; the others are skipped.
		for (Object o : bean.getBuiltInOperations())
			if (o instanceof MethodDef)
				def.addMethod((MethodDef) o);
	}

	static void addTransactionOperations(boolean supportsTransactions, StructureDef def) {
		if (supportsTransactions)
			for (String name : TRANSACTION_OPERATIONS)
				def.addMethod(new MethodDef(name, def));
	}

	/** The criteria the installed design-time helper finds for the structure, else none. */
	static DefinitionContainer getCriteriaDefinitions(StructureDefinition def) {
		// The helper is the one installed on JUDTAdapterDataControl. With no helper, or a null
		// answer from it, an empty container is returned, so callers never get null.
		JUDTAdapterDataControlDTHelperInterface helper = JUDTAdapterDataControl.getHelper();
		DefinitionContainer criteria = helper != null ? helper.getCriteriaDefinitions(def) : null;
		return criteria != null ? criteria : new ArrayListDefinitionContainer();
	}

	/**
	 * Parameters keep their order, each with its type as a string or null; the bind path is the
	 * enclosing path plus the method id.
	 */
	private static MethodDef method(Method m, StructureDef def, boolean constructor, String bindPath) {
		MethodDef methodDef = constructor ? new MethodDef(m.getId(), def, true)
				: new MethodDef(m.getId(), def, str(m.getReturnType()));
		for (BeanMethodParameter p : m.getParameters())
			methodDef.addParameter(new ParamDef(p.getId(), str(p.getType()), methodDef, false));
		methodDef.setBindPath(path(bindPath, m.getId()));
		return methodDef;
	}

	/**
	 * Falls back to the id when the attribute has no name.
	 */
	private static String name(GenericAttr attr) {
		return attr.getName() != null ? attr.getName() : attr.getId();
	}

	private static String str(Object o) {
		return o != null ? o.toString() : null;
	}

	/**
	 * A null bindPath gives the name alone, so top-level items get bare names such as "Name".
	 */
	private static String path(String bindPath, String name) {
		return bindPath != null ? bindPath + "." + name : name;
	}
}
