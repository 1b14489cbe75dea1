/*
 * Rebuilds an existing bean StructureDefinition as members of a BeanDCStructureDef: attributes,
 * accessors, methods and constructors, each copied into a new ADF dataformat object owned by the
 * target. Each add method walks one member list of the source, creates a replacement, re-parents
 * any nested structure, parameter or collection structure onto that replacement, copies properties
 * and stamps an optional bind path. Nested BeanDCStructureDefs also receive a dotted bind path and
 * share the target's _adapterdc through setAdapterDC. Criteria support consists of a single
 * BeanCriteria per structure.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Iterator;

import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.MethodReturnDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.model.adapter.bean.BeanDCUtils;
import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * To take the structural definition for bean objects and assemble
 * those in a format giving the structure of a BeanDC
 */
class BeanDCDefinitionLoader
{
	private static ADFLogger mLogger = null;
	
	static
	{
		// The logger is fetched once, when the class is loaded, so DTContext.getInstance() must
		// already work by the time any method here is first called.
		mLogger = DTContext.getInstance().getLogger();
	}

	public static void addAttributeDefs(BeanDCStructureDef dcDef,
			StructureDefinition def, String bindPath)
	{
		mLogger.fine("Adding attributes.");
		Iterator iter = def.getAttributeDefinitions().iterator();
		while (iter.hasNext())
		{
			// The source's attribute list must hold AttributeDefinition objects or this cast
			// throws. The new AttributeDef copies the name, Java type, read-only and key flags and
			// is owned by dcDef.
			AttributeDefinition attrDef = (AttributeDefinition) iter.next();
			AttributeDef thisAttr = new AttributeDef(attrDef.getName(),
					(StructureDef) dcDef, attrDef.getJavaTypeString(),
					attrDef.isReadOnly(), attrDef.isKey());
			thisAttr.setSourceTypeString(attrDef.getSourceTypeString());

			// setProperty expects a Byte flag, not a boolean:
			// 0 = not updateable, 1 = only when new, 2 = always
			byte updateableFlag = (attrDef.isReadOnly()) ? (byte) 0
					: (attrDef.isKey()) ? (byte) 1
							: (byte) 2;
			// For example, an attribute that is a key but not read-only gets flag 1, and a
			// read-only key still gets 0, because read-only is tested first.
			thisAttr.setProperty("UPDATEABLE_FLAG", new Byte(
					updateableFlag));

			if (bindPath != null)
				thisAttr.setBindPath(bindPath);
			// Properties are copied from the source after the bind path is set, and the attribute
			// is only then registered on the target.
			thisAttr.addProperties(attrDef.getProperties());
			dcDef.addAttribute(thisAttr);
		}
	}

	public static void addAccessorDefs(BeanDCStructureDef dcDef,
			StructureDefinition def, String bindPath)
	{
		mLogger.fine("Adding accessors.");
		Iterator iter = def.getAccessorDefinitions().iterator();
		while (iter.hasNext())
		{
			AccessorDef accDef = (AccessorDef) iter.next();
			AccessorDef thisAccDef = null;
			if (accDef.getStructure() != null)
			{
				StructureDefinition accStructDef = accDef.getStructure();
				// A collection of scalars, such as a List of String, is rebuilt as an accessor
				// whose structure has a single attribute named element. Its type comes from the
				// first attribute of the source structure, and accStructDef then switches to the
				// structure the new accessor creates.
				if (accDef.isCollection() && accDef.isScalarCollection())
				{
					String elementType = getAttributeDef(accStructDef)
							.getJavaTypeString();
					thisAccDef = new AccessorDef(accDef.getName(), dcDef,
							accDef.getJavaTypeString(),
							"element",
							BeanDCUtils.getType(elementType));
					accStructDef = thisAccDef
							.getStructure();
				} else
				{
					// Any other accessor reuses the source structure object itself, so that shared
					// structure is re-parented onto the new accessor on the next statement.
					thisAccDef = new AccessorDef(accDef.getName(), dcDef,
							accStructDef, accDef.isCollection());
					thisAccDef.setSourceTypeString(accDef.getSourceTypeString());
				}

				((StructureDef) accStructDef)
						.setParent(thisAccDef);

				// A nested bean structure takes the accessor's full name as its bind path, so its
				// own members can later be resolved under that accessor.
				if (accStructDef instanceof BeanDCStructureDef
						&& thisAccDef.getFullName() != null)
					((BeanDCStructureDef) accStructDef).setBindPath(thisAccDef
							.getFullName());
				setAdapterDC(dcDef, accStructDef);
			} else
			{
				thisAccDef = new AccessorDef(accDef.getName(), dcDef,
						accDef.isCollection());
			}
			StructureDef collectionStructure = (StructureDef) accDef
					.getCollectionStructure();
			// The collection structure, when present, is moved over to the new accessor in the
			// same way as the main structure.
			if (collectionStructure != null)
			{
				collectionStructure.setParent(thisAccDef);
				thisAccDef.setCollectionStructure(collectionStructure);
			}

			thisAccDef.addProperties(accDef.getProperties());
			thisAccDef.setReadOnly(accDef.isReadOnly());
			accDef = thisAccDef;
			if (bindPath != null)
				accDef.setBindPath(bindPath);
			dcDef.addAccessor(accDef);
		}
	}

	public static void addMethodsDefs(BeanDCStructureDef dcDef,
			StructureDefinition def, String bindPath)
	{
		mLogger.fine("Adding methods.");
		Iterator iter = def.getOperationDefinitions().iterator();
		while (iter.hasNext())
		{
			MethodDef methodDef = (MethodDef) iter.next();
			// Methods whose return type is null are skipped and never reach dcDef.
			if (methodDef.getOperationReturnType() != null)
			{
				MethodDef thisMethodDef = null;
				OperationReturnDefinition oprDef = methodDef
						.getOperationReturnType();
				if (oprDef instanceof MethodReturnDef)
				{
					MethodReturnDef thisReturnDef = null;
					MethodReturnDef returnDef = (MethodReturnDef) oprDef;
					StructureDefinition retStructure = returnDef.getStructure();
					// A bean-structure return gets bind path prefix.name.return. For example, with
					// bindPath "dc" and method getEmp this gives "dc.getEmp.return", and with a
					// null bindPath it gives "getEmp.return".
					if (retStructure != null
							&& retStructure instanceof BeanDCStructureDef)
					{
						thisMethodDef = new MethodDef(
								methodDef.getName(),
								(StructureDef) dcDef,
								methodDef.getOperationReturnType()
										.getJavaTypeString());
						//This is a dc struct return
						String bindPath2 = (bindPath != null ? bindPath + "." : "") + methodDef.getName()
								+ "." +
								"Return".toLowerCase();
						thisReturnDef = new MethodReturnDef(
								retStructure.getName(),
								retStructure,
								thisMethodDef,
								returnDef.isCollection());

						((BeanDCStructureDef) retStructure)
								.setBindPath(bindPath2);
						((BeanDCStructureDef) retStructure)
								.setParent(thisReturnDef);
						setAdapterDC(dcDef, retStructure);
					}
					else if (returnDef.isScalarCollection())
					{
						// A scalar collection return, like the scalar accessor case, is described
						// by an element attribute whose type comes from the first attribute of the
						// returned structure.
						String elementType = getAttributeDef(retStructure)
								.getJavaTypeString();
						thisMethodDef = new MethodDef(
								methodDef.getName(),
								(StructureDef) dcDef,
								methodDef.getOperationReturnType()
										.getJavaTypeString());
						thisReturnDef = new MethodReturnDef(
								"Return".toLowerCase(),
								thisMethodDef,
								returnDef.getJavaTypeString(),
								"element",
								BeanDCUtils.getType(elementType));
					}
					else
					{
						//This is a scalar return or a Void return
						if (returnDef.getJavaTypeString().equalsIgnoreCase("void"))
						{
							// A void return builds a MethodDef without a return type. Matching
							// ignores case, so "VOID" counts too. In this branch thisReturnDef
							// stays null.
							thisMethodDef = new MethodDef(methodDef.getName(), (StructureDef) dcDef);
						}else
							thisMethodDef = new MethodDef(methodDef.getName(), (StructureDef) dcDef,
								returnDef.getJavaTypeString());
					}

					thisMethodDef.setReturnType(thisReturnDef);
					// Only a new return definition can own the collection structure, so the
					// structure is re-parented only when one was created.
					if (thisReturnDef != null)
					{
						StructureDef collectionStructure = (StructureDef) returnDef
								.getCollectionStructure();
						if (collectionStructure != null)
						{
							collectionStructure
									.setParent(thisReturnDef);
							thisMethodDef
									.setReturnCollectionStructure(collectionStructure);
						}
					}
					// The parameters are attached after the return type, and they are the source's
					// own ParamDef objects, not copies.
					addOperationParameters(thisMethodDef, methodDef);
				}

				if (bindPath != null)
					thisMethodDef.setBindPath(bindPath);
				dcDef.addMethod(thisMethodDef);
			}
		}

	}

	public static void addConstructors(BeanDCStructureDef dcDef,
			StructureDefinition def, String bindPath)
	{
		mLogger.fine("Adding constructors.");
		Iterator iter = def.getConstructorOperationDefinitions().iterator();
		while (iter.hasNext())
		{
			MethodDef methodDef = (MethodDef) iter.next();
			// Constructors whose return type is null or not a MethodReturnDef are not rebuilt: the
			// original definition is added as it stands, with only the bind path applied.
			if (methodDef.getOperationReturnType() != null)
			{
				MethodDef thisMethodDef = null;
				OperationReturnDefinition oprDef = methodDef
						.getOperationReturnType();
				if (oprDef instanceof MethodReturnDef)
				{
					thisMethodDef = new MethodDef(methodDef.getName(),
							(StructureDef) dcDef, true);
					MethodReturnDef thisReturnDef = null;
					MethodReturnDef returnDef = (MethodReturnDef) oprDef;
					StructureDefinition retStructure = returnDef.getStructure();
					if (retStructure != null
							&& retStructure instanceof BeanDCStructureDef)
					{
						// The returned structure's bind path follows the same prefix.name.return
						// pattern used for methods.
						String bindPath2 = (bindPath != null ? bindPath + "." : "") + methodDef.getName()
								+ "." +
								"Return".toLowerCase();
						((BeanDCStructureDef) retStructure)
								.setBindPath(bindPath2);
						for (Iterator iter2 = retStructure
								.getAttributeDefinitions().iterator(); iter2
								.hasNext();)
						{
							AttributeDefinition attributeDefinition = (AttributeDefinition) iter2
									.next();
							if (attributeDefinition instanceof AttributeDef)
							{
								AttributeDef thisAttr = (AttributeDef) attributeDefinition;
								// The attributes and accessors of the returned structure are given
								// bindPath2 only when the caller passed a non-null bindPath.
								if (bindPath != null)
									thisAttr.setBindPath(bindPath2);
							}
						}

						for (Iterator iter2 = retStructure
								.getAccessorDefinitions().iterator(); iter2
								.hasNext();)
						{
							AccessorDef thisAcc = (AccessorDef) iter2.next();
							if (bindPath != null)
								thisAcc.setBindPath(bindPath2);
						}

						thisReturnDef = new MethodReturnDef(
								retStructure.getName(),
								retStructure,
								thisMethodDef,
								returnDef.isCollection());
						((BeanDCStructureDef) retStructure)
								.setParent(thisReturnDef);
						setAdapterDC(dcDef, retStructure);
						thisMethodDef.setReturnType(thisReturnDef);
						thisMethodDef.setReturnName(methodDef.getName());
						// Only a constructor that returns a bean structure is marked to hide its
						// parameters and is named after itself as the return name.
						thisMethodDef
								.setProperty(
										"__SHOW_PARAMETERS__",
										"false");
					}
					addOperationParameters(thisMethodDef, methodDef);
					methodDef = thisMethodDef;
				}
			}
			if (bindPath != null)
				methodDef.setBindPath(bindPath);
			dcDef.addConstructorMethod(methodDef);
		}
	}

	public static void addCriteriaDefinitions(BeanDCStructureDef dcDef,
			StructureDefinition def)
	{
	}

	public static void addTransactionOperations(StructureDef dcDef)
	{
		mLogger.fine("Adding default transaction operations.");
		BeanDCUtils.addTransactionalOperations(dcDef);
	}

	private static void addOperationParameters(MethodDef parent,
			MethodDef methodDef)
	{
		// A method with no parameter container, or an empty one, gets no parameters.
		DefinitionContainer parameters = methodDef.getOperationParameters();
		if (parameters == null || parameters.isEmpty())
			return;

		Iterator iter = parameters.iterator();
		while (iter.hasNext())
		{
			ParamDef paramDef = (ParamDef) iter.next();
			StructureDefinition strDef = paramDef.getStructure();
			if (strDef instanceof BeanDCStructureDef)
			{
				((BeanDCStructureDef) strDef).setParent(parent);
			}
			// Each parameter, and any bean structure it carries, is re-parented onto the new
			// method, so it no longer points at the source method.
			paramDef.setParent(parent);
			parent.addParameter(paramDef);

		}
	}

	public static DefinitionContainer getCriteriaDefinitions(
			StructureDefinition def)
	{
		mLogger.fine("Get criteria definitions.");
		// The container always holds exactly one BeanCriteria, built from the given structure.
		ArrayListDefinitionContainer criteria = new ArrayListDefinitionContainer();
		criteria.add(BeanDCDefinitionLoader
				.createBeanCriteriaDef(def));
		return criteria;
	}

	/**
	 * Return a dummy ViewCriteria definition related to the definition.
	 *
	 * @param def
	 *            StructureDefinition
	 * @return BeanCriteria
	 */
	public static BeanCriteria createBeanCriteriaDef(
			StructureDefinition def)
	{
		mLogger.fine("Create criteria definition."); 
		return new BeanCriteria(def);
	}

	static AttributeDef getAttributeDef(StructureDefinition def)
	{
		// Returns the first attribute in the structure's iteration order, or null when there is
		// none. Both scalar-collection branches above call getJavaTypeString on this result.
		Iterator iter = def.getAttributeDefinitions().iterator();
		if (iter.hasNext())
			return (AttributeDef) iter.next();
		return null;
	}

	static void setAdapterDC(BeanDCStructureDef dcDef,
			StructureDefinition def)
	{
		// Only BeanDCStructureDef targets receive the shared _adapterdc reference; other
		// definition types are left as they are.
		if (def instanceof BeanDCStructureDef)
			((BeanDCStructureDef) def)._adapterdc = dcDef._adapterdc;
	}

}
