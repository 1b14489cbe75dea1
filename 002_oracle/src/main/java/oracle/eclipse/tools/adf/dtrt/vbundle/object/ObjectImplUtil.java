/*
 * Resolves which node of a data control's object tree a page-definition binding (attribute value,
 * list, tree, action, method iterator or accessor iterator) points at. Each resolver reads the ADF
 * model object wrapped by the facade, branches on its NamedDefinition's definition type, and then
 * searches the data control tree. The searches are findChild/findDataControlChild, which walk
 * children by full-name prefix, findOperation, which scans for an operation matching an action
 * option, and a signature search over structure methods. Further predicates compare tree objects
 * by name, definition type and parent chain to decide whether a dropped object may act as a
 * parent. All methods are static, and each search builds its own visited set per call, so no state
 * is shared between calls.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.MethodReturnDef;
import oracle.adfdt.model.binding.AdfModelConfigurationException;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.adfdt.model.util.JSR227Util;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AccessorParameterDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.DtrtSwitch;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

/**
 * Static helpers only; the rawtypes suppression covers the raw Iterator and
 * StructuredTypeChildIterator uses below.
 */
@SuppressWarnings("rawtypes")
public final class ObjectImplUtil
{
	/**
	 * Private so the helper class is never instantiated.
	 */
	private ObjectImplUtil()
	{
	}
	
	/**
	 * Resolves only controls bound through a variables iterator: the first attribute names a
	 * variable of the page definition at the root of the iterator's object tree. Any other
	 * iterator kind, a non-PageDefinition root or a null first attribute gives null.
	 */
	public static IStructuredTypeObject<?> getStructureTypeObjectForVariable(ICtrlValue ctrlAttrs) 
	{
		IteratorBinding currentBinding = ctrlAttrs.getIteratorBinding();
		if (currentBinding instanceof IVariablesIterator) 
		{
			String firstAttribute = ctrlAttrs.getFirstAttribute();
			IObject root = DTRTvCommonUtil.getRootObject(currentBinding);
			// A null first attribute is rejected here so findVariable is never asked for a null
			// name.
			if (root instanceof PageDefinition && firstAttribute != null) 
			{
				return ((PageDefinition)root).findVariable(firstAttribute);
			}
		}
		return null;
	}
	
	/**
	 * Variables iterators go through getStructureTypeObjectForVariable; all other bindings look up
	 * the first attribute's full name below the iterator's data control object.
	 */
	public static IStructuredTypeObject<?> getDataControlObjectForFirstAttribute(ICtrlValue ctrlAttrs)
	{
		IteratorBinding currentBinding = ctrlAttrs.getIteratorBinding();
		if( currentBinding instanceof IVariablesIterator )
		{
			return getStructureTypeObjectForVariable(ctrlAttrs);
		}
		else
		{
			IDefinition firstAttributeDefinition = ctrlAttrs.getFirstAttributeDefinition();
			// Needs both a named definition for the first attribute and an iterator binding;
			// otherwise the result is null. The cast on the found child relies on data control
			// children also being structured type objects.
			if( firstAttributeDefinition instanceof INamedDefinition && currentBinding != null )
			{
				IDataControlObject dataControlObject = currentBinding.getDataControlObject();
				if( dataControlObject != null )
					return (IStructuredTypeObject)findChild(dataControlObject, ((INamedDefinition)firstAttributeDefinition).getFullName());
			}
			return null;
		}
	}
	

	// Determines the return data control object based upon the ITER_BINDING field.
	public static IStructuredTypeObject<?> getDataControlObjectForTargetAttribute(ICtrlList iCtrlList)
	{
		// Precondition: the facade must decorate a CtrlList, since the cast is unchecked and any
		// other wrapped type throws ClassCastException.
		CtrlList realControlList = (CtrlList)iCtrlList.getDecoratedObject();
		oracle.adfdt.model.objects.IteratorBinding realIteratorBinding = 
				realControlList.getIteratorBinding();
		// A list without a real iterator binding has no target and yields null.
		if( realIteratorBinding != null )
		{
			IteratorBinding iIteratorBinding = iCtrlList.getIteratorBinding();
			
			// For variables iterators the target is a direct child of the iterator's structured
			// type object whose id equals the first attribute; for example a first attribute
			// "deptId" returns the child with id "deptId", and no match gives null.
			if( iIteratorBinding instanceof IVariablesIterator )
			{
				String varName = iCtrlList.getFirstAttribute();
				// Null or whitespace-only attribute names are skipped so no child can match an
				// empty id.
				if( varName != null && !varName.trim().isEmpty() )
				{
					IVariablesIterator iVariablesIterator = (IVariablesIterator)iIteratorBinding;
					IStructuredTypeObject<?> structuredTypeObject = iVariablesIterator.getStructuredTypeObject();
					for( Object oChild : structuredTypeObject.getChildren() )
					{
						IStructuredTypeObject<?> child = (IStructuredTypeObject<?>)oChild; 
						if( varName.equals(child.getId()) )
						{
							return child;
						}
					}
				}
			}
			else
			{
				// For other iterators the branch is chosen by the definition type of the real
				// iterator's named definition; a null definition leads to null.
				NamedDefinition namedDefinition = realIteratorBinding.getNamedDefinition();
				if( namedDefinition != null )
				{
					switch( namedDefinition.getDefinitionType() )
					{
						// Attribute iterators are searched by the definition's short name, not its
						// full name, below the list's data control object.
						case Definition.TYPE_ATTRIBUTE:
							IDataControlObject attrControlObj = iCtrlList.getDataControlObject();
							
							// We can simply return a child whose path is our matching name
							String name = namedDefinition.getName();
							return (IStructuredTypeObject)findChild(attrControlObj, name);
						case Definition.TYPE_ACCESSOR:
							// Accessor iterators: with no Java type string the iterator's own
							// object is the target; a collection accessor is searched for the
							// first attribute; any other accessor falls through to the null
							// result.
							AccessorDefinition accessorDef = (AccessorDefinition)namedDefinition;
							if( accessorDef.getJavaTypeString() == null )
							{
								IteratorBinding iteratorBinding = iCtrlList.getIteratorBinding();
								if( iteratorBinding != null )
								{
									return (IStructuredTypeObject)iteratorBinding.getDataControlObject();
								}
							}
							else if( accessorDef.isCollection() )
							{
								return (IStructuredTypeObject)findChild(iCtrlList.getIteratorBinding().getDataControlObject(),
										iCtrlList.getFirstAttribute());
							}
							break;
						// A data control definition is handled like a first-attribute lookup,
						// including the variables-iterator case.
						case Definition.TYPE_DATACONTROL:
						{
							return getDataControlObjectForFirstAttribute(iCtrlList);
						}
						// Any other definition type, for example a method return, is rejected with
						// an exception rather than null.
						default:
							throw new UnsupportedOperationException("Unsupported Type: " + 
									namedDefinition.getDefinitionType());
					}
				}
			}
		}
		return null;
	}


	/**
	 * Resolves where a list's selectable values come from, using the list iterator binding rather
	 * than the control's main iterator; a missing list iterator gives null.
	 */
	public static IDataControlObject getDataControlObjectForListSourceAttribute(ICtrlList iCtrlList)
	{
		IteratorBinding listIteratorBinding = iCtrlList.getListIteratorBinding();
		if( listIteratorBinding == null )
		{
			return null;
		}
		oracle.adfdt.model.objects.IteratorBinding realIteratorBinding = 
				(oracle.adfdt.model.objects.IteratorBinding)listIteratorBinding.getDecoratedObject();
		
		if( realIteratorBinding != null )
		{
			NamedDefinition namedDefinition = null;
			
			// A configuration exception from getNamedDefinition is absorbed and treated as no
			// definition, so a broken list source yields null instead of failing the caller.
			try
			{
				namedDefinition = realIteratorBinding.getNamedDefinition();
			}
			catch (AdfModelConfigurationException e)
			{
				namedDefinition = null;
			}
			
			//In case of exception, namedDefinition will be null. So preventing from further code execution with null
			//namedDefinition in switch statement.
			if (namedDefinition != null)
			{
				// Attribute and data control definitions never act as list sources and return
				// null.
				switch (namedDefinition.getDefinitionType())
				{	
					case Definition.TYPE_ATTRIBUTE:
						return null;
					case Definition.TYPE_DATACONTROL:
						return null;
					case Definition.TYPE_ACCESSOR:
						AccessorDefinition accessorDef = (AccessorDefinition)namedDefinition;
						// A simple collection accessor has its values under an element node named
						// after the accessor; for accessor "names" the searched full name is
						// "names.element". Other accessors use the list iterator's own object.
						if( ADFTypeResolver.INSTANCE.isSimpleCollection(accessorDef) )
						{
							return findChild(iCtrlList.getListIteratorBinding().getDataControlObject(), 
									accessorDef.getName() + ".element");
						}
						else
						{
							IteratorBinding iteratorBinding = iCtrlList.getListIteratorBinding();
							if( iteratorBinding != null )
							{
								return iteratorBinding.getDataControlObject();
							}
						}
						break;
					// Definition types outside the three handled ones throw.
					default:
						throw new UnsupportedOperationException("Unsupported Type: " + 
								namedDefinition.getDefinitionType());
				}
			}
		}
		return null;
	}
	
	// The Tree control type supports a hierarchical grid control whose data can come from a method or accessor iterator. 
	// In both cases the returned data control object is the one of the tree's iterator binding.
	public static IDataControlObject getDataControlObjectForTreeTargetAttribute(ICtrlHier iCtrlHier)
	{
		// A null control, a null iterator binding or a wrapped iterator of any other kind gives
		// null.
		if( iCtrlHier != null )
		{
			IteratorBinding treeIteratorBinding = iCtrlHier.getIteratorBinding();
			if( treeIteratorBinding != null )
			{
				oracle.adfdt.model.objects.IteratorBinding realIteratorBinding = 
						(oracle.adfdt.model.objects.IteratorBinding)treeIteratorBinding.getDecoratedObject();
				if( (Object)realIteratorBinding instanceof MethodIteratorBinding )
				{
					return treeIteratorBinding.getDataControlObject();
				}
				else if( (Object)realIteratorBinding instanceof AccessorIterator )
				{
					return treeIteratorBinding.getDataControlObject();
				}
			}
		}
		return null;
	}
	
	/**
	 * Starts from the data control object of the iterator's method action. If the iterator's
	 * structure definition sits under a MethodReturnDef whose parent is an OperationDefinition,
	 * the method return's full name is searched below that object and returned when found.
	 */
	public static IDataControlObject getDataControlObjectForMethodIteratorBinding(IMethodIteratorBinding methodIterator)
	{
		Object decoratedObject = methodIterator.getDecoratedObject();
		if( decoratedObject instanceof MethodIteratorBinding )
		{
			IDataControlObject parentIterator = getParentIterator(methodIterator);
			if( parentIterator != null )
			{
				StructureDefinition definition = ((MethodIteratorBinding)decoratedObject).getDefinition();
				if( definition != null )
				{
					// The chain checked is structure definition, then method return, then
					// operation; only then is the return's full name used as the search key.
					Definition definitionParent = definition.getDefinitionParent();
					if( definitionParent instanceof MethodReturnDef )
					{
						Definition definitionParent2 = ((MethodReturnDef)definitionParent).getDefinitionParent();
						if( definitionParent2 instanceof OperationDefinition )
						{
							IDataControlChild child = findChild(parentIterator, 
									((NamedDefinition)definitionParent).getFullName());
							if( child != null )
								return child;
						}
					}
				}
				
				// Check if it is the constructor action. We'll just return the parent (the method action's object) in this case
				IStructureObject structureObject = parentIterator.getStructureObject();
				// When the definition chain gives nothing, a constructor action's own object is
				// the answer; any other structure type yields null.
				if( StructureObjectType.getStructureObjectType(structureObject) == StructureObjectType.CONSTRUCTOR)
				{
					return parentIterator;
				}
			}
		}
		return null;
	}
	
	/**
	 * Null when the iterator has no method action; otherwise the action's data control object,
	 * which may itself be null.
	 */
	private static IDataControlObject getParentIterator(IMethodIteratorBinding methodIterator)
	{
		ICtrlAction methodAction = methodIterator.getMethodAction();
		if( methodAction == null )
			return null;
		return methodAction.getDataControlObject();
	}
	
	/**
	 * Unpacks class name, method name, constructor flag and parameter types from the action for
	 * the signature search; a null action gives null.
	 */
	private static IDataControlChild getDataControlObjectForCtrlMethodAction(IDataControl dataControl, 
			CtrlMethodAction ctrlMethodAction)
	{
		return ( ctrlMethodAction == null ) ? null : getDataControlObjectForCtrlMethodAction(dataControl, 
					ctrlMethodAction.getClassName(), ctrlMethodAction.getMethodName(), 
					ctrlMethodAction.isConstructorAction(), ctrlMethodAction.getParameterTypes());
	}
	
	/**
	 * Two-step search: first picks the structure method (operation or constructor) whose name and
	 * parameter types match, then finds the data control node whose structure object is that
	 * method. A null data control or method name gives null.
	 */
	private static IDataControlChild getDataControlObjectForCtrlMethodAction(IDataControl dataControl, String className, 
			String methodName, boolean isConstructor, List<?> parameterTypes)
	{
		if( dataControl != null && methodName != null )
		{
			IStructure structure;
			StructureObjectType structureObjectType 
				= isConstructor ? StructureObjectType.CONSTRUCTOR : StructureObjectType.OPERATION;
			
			// Begins at the data control's own structure; a differing class name switches to the
			// structure StructureUtil finds for that class, and the direct-children scan in step 2
			// is then skipped.
			boolean fromDataControlStructure = true;
			structure = dataControl.getStructureObject();
			if( className != null && !className.equals(structure.getQualifiedName()) )
			{
				// If no referenced structure is found, structure becomes null and the method
				// returns null.
				structure = StructureUtil.findReferencedStructure(structure, className, 20);
				fromDataControlStructure = false;
			}
			if( structure != null )
			{
				List<? extends IStructureChild> methods = 
						StructureUtil.findChildren(structure, structureObjectType);
				if( !methods.isEmpty() )
				{
					// 1. Find the correct structure object 
					IStructureChild method = null;
					for( IStructureChild child : methods )
					{
						if( methodName.equals(child.getId()) )
						{
							List<IStructureChild> parameters = StructureUtil.findChildren(child, 
									StructureObjectType.PARAMETER);
							// Overloads are told apart first by parameter count, then pairwise
							// with typeMatches against each parameter's label; the first method
							// matching all positions wins. For find(String) and find(String,int)
							// with one parameter type given, only the first has a matching count.
							if( parameters.size() == parameterTypes.size() )
							{
								boolean match = true;
								for( int n = 0; n < parameters.size(); n++ )
								{
									if( !typeMatches((String)parameterTypes.get(n), 
											DTRTUtil.getLabel(parameters.get(n).getSourceTypeDescriptor())) )
									{
										match = false;
										break;
									}
								}
								if( match )
								{
									method = child;
									break;
								}
							}
						}
					}
					// 2. Find the matching data control object
					if( method != null )
					{
						// Methods of the data control's own structure are usually direct children,
						// so those are scanned before the full tree walk.
						if( fromDataControlStructure )
						{
							for( IDataControlChild dataControlChild : dataControl.getChildren() )
							{
								if( method.equals(dataControlChild.getStructureObject()) )
								{
									return dataControlChild;
								}
							}
						}
						
						// Holds every structure object already seen in the depth-first walk; a
						// repeat prunes that branch, so recursive types cannot make the walk loop.
						Set<IStructureObject> visitedStructureObjectURIs = new HashSet<IStructureObject>();
						
						int counter = 100;
						StructuredTypeChildIterator<? extends IDataControlChild> i 
							= new StructuredTypeChildIterator((IStructuredTypeObject)dataControl).
								setIgnoreMayHaveRepeatedDescendants(true);
						// The counter runs from 100 down to 0 inclusive, so at most 101 nodes are
						// visited before giving up with null.
						for( ; i.hasNext() && counter >= 0; counter-- )
						{
							IDataControlChild dataControlChild = (IDataControlChild)i.next();
							IStructureObject structureObject = dataControlChild.getStructureObject();
							if (structureObject != null) 
							{
								if (method.equals(structureObject)) 
								{
									return dataControlChild;
								}
								// Set.add returns false for a structure object seen before, and
								// that node's descendants are then skipped.
								if (!visitedStructureObjectURIs.add(structureObject)) 
								{
									i.prune();
								}
							}
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Resolves the tree object an action binding targets; without action options the result is
	 * null.
	 */
	public static IDataControlObject getDataControlObjectForActionTarget(ICtrlAction ctrlAction)
	{
		ActionOptions actionOption = ctrlAction.getActionOptions();
		if( actionOption != null )
		{
			IteratorBinding iteratorBinding = ctrlAction.getIteratorBinding();

			Object ctrlActionDecoratedObject = ctrlAction.getDecoratedObject();
			
			// Without an iterator, only method actions resolve, through the class, method and
			// parameter search on the action's data control; other actions give null.
			if( iteratorBinding == null )
			{
				if( ctrlActionDecoratedObject instanceof CtrlMethodAction )
				{
					return getDataControlObjectForCtrlMethodAction(ctrlAction.getDataControl(), (CtrlMethodAction)ctrlActionDecoratedObject);
				}
			}
			else
			{
				oracle.adfdt.model.objects.IteratorBinding iteratorBindingDecoratedObject = 
						(oracle.adfdt.model.objects.IteratorBinding)iteratorBinding.getDecoratedObject();
				
				if( iteratorBindingDecoratedObject != null )
				{
					// The private getNamedDefinition turns runtime failures into null, so an
					// unresolvable iterator yields null here.
					NamedDefinition namedDefinition = getNamedDefinition(iteratorBindingDecoratedObject);
					if( namedDefinition != null )
					{
						switch( namedDefinition.getDefinitionType() )
						{
							// Accessor and data control iterators search below the iterator's
							// object for the operation the action option selects.
							case Definition.TYPE_ACCESSOR:
							case Definition.TYPE_DATACONTROL:
							{
								IDataControlObject findChild = findOperation(actionOption, ctrlAction, iteratorBinding);
								return findChild;
							}
							case Definition.TYPE_ATTRIBUTE:
								return null;
							// Method return iterators rebuild the method signature from the
							// definition's parent MethodDef, with the class name taken from the
							// owning data control's structure, locate that method's node, then
							// search below it for the action's named definition.
							case Definition.TYPE_METHODRETURN:
							{
								if( ctrlActionDecoratedObject instanceof CtrlAction )
								{
									NamedDefinition ctrlActionNamedDefinition = ((CtrlAction)ctrlActionDecoratedObject).getNamedDefinition();
									if( ctrlActionNamedDefinition != null )
									{
										Definition parentDefinition = namedDefinition.getDefinitionParent();
										// Any break in the chain (no MethodDef parent, no
										// DataControlDefinition, no structure, no class name)
										// falls through to null.
										if( parentDefinition instanceof MethodDef )
										{
											MethodDef methodDef = (MethodDef)parentDefinition;
											parentDefinition = methodDef.getDefinitionParent();
											String className = null;
											if( parentDefinition instanceof DataControlDefinition )
											{
												StructureDefinition structureDefinition = ((DataControlDefinition)parentDefinition).getStructure();
												if( structureDefinition != null )
													className = structureDefinition.getFullName();
											}
											if( className != null )
											{
												List<?> parameterTypes = 
														DTRTvUtil.getParameterTypes(methodDef.getOperationParameters());
												
												IDataControlObject iCtrlActionDataControlObject 
												=  getDataControlObjectForCtrlMethodAction(
														iteratorBinding.getDataControl(),
														className, 
														methodDef.getName(), 
														methodDef.isConstructor(), 
														parameterTypes);
												
												if( iCtrlActionDataControlObject != null )
												{
													// Several children may match the action's
													// definition; the loop keeps the first whose owning
													// node is an operation return.
													List<? extends IDataControlChild> children 
													= StructureUtil.findAllChildren(iCtrlActionDataControlObject, 
													ctrlActionNamedDefinition, 
													4);
													
													StructureObjectType operationReturnStructureType = StructureObjectType.OPERATION_RETURN;
													
													for( IDataControlChild child : children )
													{
														IDataControlObject parent = child.getParent();
														// Nodes without a structure object are skipped so
														// the type test looks at the nearest ancestor that
														// has one.
														while (parent.getStructureObject() == null) 
														{
															parent = parent.getParent();
														}
														StructureObjectType dataControlObjectType 
															= StructureObjectType.getStructureObjectType(parent.getStructureObject());
														if( dataControlObjectType == operationReturnStructureType )
														{
															return child;
														}
													}
												}
											}
										}
									}
								}
								break;
							}
							// Unknown definition types throw instead of returning null.
							default:
								throw new UnsupportedOperationException("Unsupported Type: " + namedDefinition.getDefinitionType());
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Null on either side never matches. Beyond exact equality, two strings match when
	 * TypeInfo.toClassName reduces both to the same class name.
	 */
	private static boolean typeMatches(String type1, String type2) 
	{		
		if (type1 == null || type2 == null) 
		{
			return false;
		}
		if (type1.equals(type2)) 
		{
			return true;
		}
		String className1 = TypeInfo.toClassName(type1);
		String className2 = TypeInfo.toClassName(type2);
		if (className1.equals(className2)) 
		{
			return true;
		}
		return false;
	}
		
	/**
	 * The accessor is looked up below the master iterator's object, so a missing master iterator
	 * means no result.
	 */
	private static IDataControlObject getMasterIteratorDataControlObject(IAccessorIterator iAccessorIterator)
	{
		IteratorBinding masterIterator = iAccessorIterator.getMasterIterator();
		return (masterIterator != null) ? masterIterator.getDataControlObject() : null;
	}
	
	/**
	 * Finds the accessor definition either as the parent of the iterator's definition or, failing
	 * that, as the iterator's named definition. It then searches the accessor's full name below
	 * the master iterator's object.
	 */
	public static IDataControlObject getDataControlObjectForAccessorIterator(IAccessorIterator iAccessorIterator)
	{
		AccessorDefinition accessorDefinition = null;
		
		AccessorIterator accessorIterator = (AccessorIterator)iAccessorIterator.getDecoratedObject();
		NamedDefinition definition = accessorIterator.getDefinition();

		if( definition != null )
		{
			Definition definitionParent = definition.getDefinitionParent();
			if( definitionParent instanceof AccessorDefinition )
			{
				accessorDefinition = (AccessorDefinition) definitionParent;
			}  
		}
		
		// The fallback may throw a configuration exception; it is logged and the accessor stays
		// null, giving a null result.
		if( accessorDefinition == null )
		{
			try 
			{
				definition = accessorIterator.getNamedDefinition();
				if( definition instanceof AccessorDefinition )
				{
					accessorDefinition = (AccessorDefinition)definition;
				}
			}
			catch (AdfModelConfigurationException amce)
			{ // Expected this could be thrown...
			    DTRTvBundle.log(amce);
			}
			
		}
		
		if( accessorDefinition != null )
		{
			IDataControlObject dataControlObject = 
					getMasterIteratorDataControlObject(iAccessorIterator);
			if( dataControlObject != null )
			{
				return findChild(dataControlObject, accessorDefinition.getFullName());
			}
		}
		
		return null;
	}
	
	//
	//  This determines whether or not the candidateParent would be the direct parent of the child.
	//  The child path is derived from the direct child's parent's fullName.
	//
	public static boolean isValidIteratorParentForAccessorOnChild( 
			IDataControlObject candidateParent, IDataControlObject child )
	{
		// The comparison uses DTRTUtil.equals on the child's actual parent and the candidate.
		IDataControlObject parent = child.getParent();
		return arePathsAndTypesSame(parent, candidateParent);
	}
	
	/**
	 * Any runtime exception is swallowed so callers only need a null check.
	 */
	private static NamedDefinition getNamedDefinition(oracle.adfdt.model.objects.IteratorBinding realIteratorBinding)
	{
		try 
		{
			return realIteratorBinding.getNamedDefinition();
		}
		catch( RuntimeException rt )
		{
			// This throws a runtime exception in some cases if the namedDefinition cannot be found.
		}
		return null;
	}
	
	/**
	 * Only a DataControlChild wrapping a NamedDefinition has one; every other object gives null.
	 */
	public static NamedDefinition getNamedDefinition(IStructuredTypeObject<?> dataControlObject)
	{
		if( dataControlObject instanceof DataControlChild )
		{
			Object decoratedObject = ((DataControlChild)dataControlObject).getDecoratedObject();
			if( decoratedObject instanceof NamedDefinition )
			{
				return (NamedDefinition)decoratedObject;
			}
		}
		return null;
	}
	
	private static IDataControlObject findOperation(
			final ActionOptions actionOption,
			final ICtrlAction action,
			final IDataControlObject parent,
			final OperationDefinition findOp,
			final int depth)
	{
		// Only children that are not DataControlChild instances are descended into; a
		// DataControlChild wrapping something other than an operation ends that branch.
		for( IDataControlChild child : parent.getChildren() )
		{
			if( child instanceof DataControlChild )
			{
				Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
				if( decoratedObject instanceof OperationDefinition )
				{
					OperationDefinition operation = (OperationDefinition)decoratedObject;
					// Option value 999 selects matching by signature, against the action when one
					// is given and otherwise against findOp. Any other value matches an operation
					// whose getOperationId() equals it; option value 3 matches the first operation
					// with id 3.
					if( actionOption.getValue() == 999 )
					{
						if( action != null )
						{
							if( doesOperationMatchAction(operation, action) )
							{
								return child;
							}
						}
						else if( findOp != null )
						{
							if( doOperationsMatch((OperationDefinition)decoratedObject, findOp) )
							{
								return child;
							}
						}
					}
					else if( actionOption.getValue() == operation.getOperationId() )
					{
						return child;
					}
				}
			}
			else
			{
				// Recursion stops when depth reaches 10, so from depth 0 at most eleven levels are
				// examined.
				if( depth < 10 )
				{
					// Recursively search children
					IDataControlObject object = findOperation(actionOption, action, child, findOp, depth + 1);
					if( object != null )
						return object;
				}
			}
		}
		return null;
	}
	
	/**
	 * Matches when the operation's name equals the action's method name, the parameter counts
	 * agree and each action parameter's type name equals the definition's Java type string at the
	 * same position.
	 */
	private static boolean doesOperationMatchAction(OperationDefinition operation, ICtrlAction action)
	{
		if( operation.getName().equals( action.getMethodName() ) )
		{
			List<NamedData> actionParams = action.getParameters();
			// The definition container only offers an iterator, so parameters are copied into a
			// list for index access.
			Iterator<?> it = operation.getOperationParameters().iterator();
			List<ParameterDefinition> paramDefs = new ArrayList<ParameterDefinition>();
			while( it.hasNext() )
			{
				paramDefs.add((ParameterDefinition)it.next());
			}
			if( actionParams.size() == paramDefs.size() )
			{
				for( int i = 0; i < actionParams.size(); ++i )
				{
					NamedData nd = actionParams.get(i);
					ParameterDefinition paramDef = paramDefs.get(i);
					if( !equals( nd, paramDef ) )
						return false;
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * False for a null argument or a null type name; otherwise exact string comparison with the
	 * definition's Java type string.
	 */
	private static boolean equals( NamedData nd, ParameterDefinition paramDef )
	{
		if( nd != null && paramDef != null )
		{
			String typeName = nd.getTypeName();
			if( typeName != null )
			{
				return typeName.equals( paramDef.getJavaTypeString() );
			}
		}
		return false;
	}
	
	
	//
	//  Checks names, parameter types and return types.
	//
	private static boolean doOperationsMatch( OperationDefinition first, OperationDefinition second )
	{
		// Parameters are cast to AccessorParameterDefinition, so a container holding other
		// definition types throws ClassCastException.
		if( first.getName().equals( second.getName() ) )
		{

			DefinitionContainer firstParams = first.getOperationParameters();
			DefinitionContainer secondParams = second.getOperationParameters();

			List<AccessorParameterDefinition> copyFirstParams = new ArrayList<AccessorParameterDefinition>(4);
			Iterator firstParamIt = firstParams.iterator();

			while( firstParamIt.hasNext() )
			{
				AccessorParameterDefinition paramDef = (AccessorParameterDefinition)firstParamIt.next();
				copyFirstParams.add(paramDef);
			}

			Iterator secondParamIt = secondParams.iterator();
			List<AccessorParameterDefinition> copySecondParams = new ArrayList<AccessorParameterDefinition>();
			while( secondParamIt.hasNext() )
			{
				AccessorParameterDefinition paramDef = (AccessorParameterDefinition)secondParamIt.next();
				copySecondParams.add(paramDef);
			}

			// A null Java type string on the first operation's parameter accepts any type on the
			// second at that position.
			if( copyFirstParams.size() == copySecondParams.size() )
			{
				for( int i=0; i<copyFirstParams.size(); ++i )
				{
					AccessorParameterDefinition param1 = copyFirstParams.get(i);
					AccessorParameterDefinition param2 = copySecondParams.get(i);
					String javaTypeString1 = param1.getJavaTypeString();
					String javaTypeString2 = param2.getJavaTypeString();
					if( javaTypeString1 != null )
					{
						if( !javaTypeString1.equals(javaTypeString2) )
						{
							return false;
						}
					}
				}
			}
			OperationReturnDefinition firstReturnType = first.getOperationReturnType();
			OperationReturnDefinition secondReturnType = second.getOperationReturnType();
			// Return types: both absent match; with a first return type carrying a type string,
			// the strings must be equal; every other case counts as a match.
			if( firstReturnType == null && secondReturnType == null )
			{
				return true;
			}
			else if( firstReturnType != null )
			{
				String javaTypeString1 = firstReturnType.getJavaTypeString();
				String javaTypeString2 = ( secondReturnType != null ) ? secondReturnType.getJavaTypeString() : null;
				if( javaTypeString1 != null )
				{
					return javaTypeString1.equals(javaTypeString2);
				}
			}
			return true;
		}
		return false;
	}
	
	private static IDataControlObject findOperation(
			ActionOptions actionOption,
			ICtrlAction action,
			IteratorBinding actionIterator)
	{
		// The scan starts at depth 0 with no operation to compare, so option 999 is matched
		// against the action itself.
		IDataControlObject dataControlObject = actionIterator.getDataControlObject();
		if( dataControlObject != null )
		{
			return findOperation(actionOption, action, dataControlObject, null, 0);
		}
		return null;
	}
	
	//
	// Examines the dataControl instance to find a matching child based upon the supplied fullName.
	//
	public static IDataControlObject findDataControlChild( IDataControl dataControl, String fullName )
	{
		// Normalizes the binding path first; if normalization changed it and the result equals the
		// data control's id, the data control itself is the match.
		String fixedFullName = fixFullName( fullName );
		if( fullName != null && !fullName.equals( fixedFullName ) )
		{
			// The fullName was using the binding name, see if we can match the id now
			if( fixedFullName.equals( dataControl.getId() ) )
			{
				return dataControl;
			}
		}
		// A null data control or name gives null; otherwise a fresh visited set drives the child
		// search.
		if( dataControl == null || fixedFullName == null )
		{
			return null;
		}
		Set<String> checkedObjects = new HashSet<String>();
		List<? extends IDataControlChild> children = dataControl.getChildren();
		return findDataControlChild( checkedObjects, fixedFullName, children );
	}
	
	private static String fixFullName( String fullName )
	{
		// Cuts the name at ".root" and then at ".dataProvider", and finally strips a leading
		// "data.". For "data.MyDC.dataProvider.root" this yields "data.MyDC.dataProvider", then
		// "data.MyDC", then "MyDC".
		if( fullName != null && fullName.length() > ".root".length() )
		{
			int index = fullName.indexOf(".root");
			if( index > -1 )
			{
				fullName = fullName.substring(0, index);
				index = fullName.indexOf(".dataProvider");
				if( index > -1 )
				{
					fullName = fullName.substring(0, index);
				}
			}
		}
		// A bare "data." is left unchanged because it would become empty.
		if( fullName != null && fullName.startsWith("data.") && fullName.length() > "data.".length() )
		{
			fullName = fullName.substring("data.".length());
		}
		return fullName;
	}
	
	//
	// Adds to children, in the order of the definitions, the children of dataControlObject that
	// decorate one of the definitions (or carry its name); definitions without a child are skipped.
	//
	@SuppressWarnings("rawtypes")
	public static void createDataControlChildren( List<IDataControlChild> children, IDataControlObject dataControlObject,
			DefinitionContainer definitions )
	{
		if( children == null || dataControlObject == null || definitions == null )
		{
			return;
		}
		// Candidates are read once; each definition adds at most its first matching candidate.
		List<? extends IDataControlChild> candidates = dataControlObject.getChildren();
		for( Iterator i = definitions.iterator(); i.hasNext(); )
		{
			Object definition = i.next();
			if( !( definition instanceof NamedDefinition ) )
			{
				continue;
			}
			String name = ( (NamedDefinition) definition ).getName();
			for( IDataControlChild candidate : candidates )
			{
				// Identity with the definition wins; otherwise names are compared. Candidates that
				// are not DataControlChild instances never match.
				Object decorated = candidate instanceof DataControlChild ? ( (DataControlChild) candidate ).getDecoratedObject() : null;
				if( decorated == definition
						|| ( decorated instanceof NamedDefinition && name != null && name.equals( ( (NamedDefinition) decorated ).getName() ) ) )
				{
					children.add( candidate );
					break;
				}
			}
		}
	}

	//
	// Finds a matching child for the given dataControlObject by comparing the fullName for each child of the dataControlObject.
	//
	public static IDataControlChild findChild( IDataControlObject dataControlObject, String fullName )
	{
		if( dataControlObject == null || fullName == null )
		{
			return null;
		}
		// Unlike findDataControlChild on a data control, the name is not normalized, so callers
		// pass full names as the definitions report them.
		Set<String> checkedObjects = new HashSet<String>();
		List<? extends IDataControlChild> children = dataControlObject.getChildren();
		return findDataControlChild( checkedObjects, fullName, children );
	}
	
	//
	// Checks whether the passed in structured type object has to be bound through an iterator.
	//
	public static boolean needsIterator( IStructuredTypeObject<?> sto )
	{
		if( sto instanceof DataControlChild )
		{
			Object decoratedObject = ((DataControlChild)sto).getDecoratedObject();
			
			// Operations defer to JSR227Util.operationRequiresIterator; other named definitions
			// and the default case answer true.
			Boolean doSwitch = new DtrtSwitch<Boolean>()
   		    {
   			    protected Boolean doSwitch( OperationDefinition obj )
   			    {
   				    return JSR227Util.operationRequiresIterator( obj );
   			    }
   			
   			    protected Boolean doSwitch( NamedDefinition def )
   			    {
   				    return true;
   			    }
   			
   			    protected Boolean defaultCase( Object obj )
   			    {
   				    return true;
   			    }
   		    }.doSwitch( decoratedObject );
			// A null switch result is treated as not needing an iterator.
			if( doSwitch != null && doSwitch.booleanValue() )
			{
				return true;
			}
			return false;
		}
		
		// Outside data control children, data controls never need an iterator, variables always
		// do, and anything else does not.
		if( sto instanceof IDataControl )
		{
			return false;
		}
		else if( sto instanceof IVariable )
		{
			return true;
		}
		
		return false;
	}
	
	//
	// Returns the definition type of the passed in structured type object, or -1 if it cannot be determined.
	//
	public static int getDefinition( IStructuredTypeObject<?> structuredTypeObject )
	{
		// Only DataControlChild instances and variables have a code; everything else gives -1.
		if( structuredTypeObject instanceof DataControlChild )
		{
			Object decoratedObject = ((DataControlChild)structuredTypeObject).getDecoratedObject();
			if( decoratedObject instanceof NamedDefinition )
			{
				return ((NamedDefinition)decoratedObject).getDefinitionType();
			}
			else if( decoratedObject instanceof IDataControl )
			{
				// Data control and variable wrappers get the fixed codes 50 and 80, which are not
				// taken from a definition.
				return 50;
			}
		}
		else if( structuredTypeObject instanceof IVariable )
		{
			return 80;
		}
		return -1;
	}
	
	//
	//  This method ensures the validity of the following child relationships:
	//      accessor -> operation
	//      attribute -> operation
	//      attribute -> attribute
	//      root dc -> accessor
	//      root dc -> attribute
	//      root dc -> operation
	//
	//  This also allows for two different instances of the same Data Control.
	//
	public static boolean isValidChild( IDataControlObject parent, IDataControlObject child )
	{
		// Precondition: child must be a DataControlChild, since the cast is unchecked. Only
		// attribute children can be accepted; every other kind returns false.
		Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
		
		if( decoratedObject instanceof NamedDefinition 
				&& ((NamedDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE )
		{
			// curParent is the true parent, and is from the executable iterator
			IDataControlObject curParent = child.getParent();
			if( curParent == null )
			{
				return false;
			}
			// Accepts the same parent instance, or two data control instances with equal ids.
			if( parent == curParent 
					|| ( ((( parent instanceof IDataControl) && (curParent instanceof IDataControl ))
							&& ((IDataControl)parent).getId().equals(((IDataControl)curParent).getId())) ) )
			{
				// Case where data control is root and child is a top level attribute of that data control
				return true;
			}
			
			if( parent instanceof DataControlChild )
			{
				if( child instanceof DataControlChild
						&& (((DataControlChild)child).getDecoratedObject()) instanceof OperationDefinition )
				{
					return isValidOperationParent((DataControlChild)parent, (DataControlChild)child);
				}
				if( curParent instanceof DataControlChild )
				{
					// Parent is what was dropped (accessor iterator, attribute, operation return)
					// curParent is what exists in the executable (could be the same thing)
					return arePathsAndTypesSame( (DataControlChild)parent, (DataControlChild)curParent );
				}
			}
		}
		return false;
	}
	
	
	public static boolean isValidOperation( IDataControlObject parent, IDataControlObject child )
	{
		if( parent instanceof DataControlChild && child instanceof DataControlChild )
		{
			return isValidOperationParent((DataControlChild)parent, (DataControlChild)child);
		}
		return false;
	}
	
	
	public static boolean isValidOperationParent( DataControlChild parent, DataControlChild child )
	{
		// Precondition: the child wraps an OperationDefinition. An operation id without an
		// ActionOptions entry is rejected.
		OperationDefinition decoratedObject = (OperationDefinition)child.getDecoratedObject();
		ActionOptions actionOption = ActionOptions.get(decoratedObject.getOperationId());
		if( actionOption != null )
		{
			// With no action given, option 999 compares signatures against the child's own
			// operation via doOperationsMatch.
			IDataControlObject operation = findOperation(actionOption, null, parent, decoratedObject, 0);
			if( operation instanceof DataControlChild )
			{
				Object decoratedObject2 = ((DataControlChild)operation).getDecoratedObject();
				if( decoratedObject2 instanceof OperationDefinition )
				{
					// The found operation must also sit under the same chain of named parents up
					// to the data control.
					return isSamePathToDC( decoratedObject, (OperationDefinition)decoratedObject2 );
				}
			}
		}
		return false;
	}

	
	public static String getResolvedDcId( Application application, DataControl dataControl )
	{
		// The id is whatever Application.installDataControl returns for this data control.
		return application.installDataControl( dataControl );
	}
	
	private static boolean isSamePathToDC( NamedDefinition op1, NamedDefinition op2 )
	{
		// Chains match only when both end in null at the same depth; one ending early gives false.
		if( op1 == null || op2 == null )
		{
			if( op1 == op2 )
			{
				return true;
			}
			return false;
		}
		// Walks up the definition parents comparing names; "create" under "Emp" under "HRDC"
		// matches only the same three names in that order. Parents are cast to NamedDefinition,
		// and an unnamed first definition never matches.
		if( op1.getName() != null && op1.getName().equals(op2.getName()) )
		{
			return isSamePathToDC((NamedDefinition)op1.getDefinitionParent(), 
					(NamedDefinition)op2.getDefinitionParent());
		}
		return false;
	}
	
	public static boolean arePathsAndTypesSame( IDataControlObject first, IDataControlObject second )
	{
		// Delegates the whole comparison to DTRTUtil.equals.
		return DTRTUtil.equals( first, second );
	}
	
	private static boolean arePathsAndTypesSame( DataControlChild first, DataControlChild second )
	{
		// Full names and definition types must agree; the parents are then compared through the
		// public overload, not by recursion here.
		if( first.getDecoratedObject().getFullName().equals( 
				second.getDecoratedObject().getFullName() ) )
		{
			
			NamedDefinition parentDef = first.getDecoratedObject();
			NamedDefinition curParentDef = second.getDecoratedObject();
			if( parentDef != null && curParentDef != null 
					&& parentDef.getDefinitionType() == curParentDef.getDefinitionType() )
			{
				IDataControlObject firstParent = first.getParent();
				IDataControlObject secondParent = second.getParent();
				if( firstParent != null && secondParent != null )
				{
					// Both parents missing counts as equal; exactly one missing does not.
					return arePathsAndTypesSame(firstParent, secondParent );
				}
				else
				{
					if( firstParent == secondParent )
					{
						return true;
					}
					return false;
				}
			}
			
		}
		return false;
	}
	
	private static IDataControlChild findDataControlChild( Set<String> checkedObjects, String fullName, 
			List<? extends IDataControlChild> children )
	{
		// Children are tried in list order and the first match wins.
		for( IDataControlChild child : children )
		{
			IDataControlChild ret = findDataControlChild(checkedObjects, fullName, child);
			if( ret != null )
			{
				return ret;
			}
		}
		return null;
	}
	
	//
	// Matches the child by its full name, descending only into children whose full name is a prefix of the searched one.
	//
	private static IDataControlChild findDataControlChild( Set<String> checkedObjects, 
			String fullName, IDataControlChild dataControlChild )
	{
		// Non-DataControlChild nodes are transparent: the search moves straight to their children.
		if( dataControlChild instanceof DataControlChild )
		{
			DataControlChild child = (DataControlChild)dataControlChild;
			String childFullName = child.getDecoratedObject().getFullName();
			if( childFullName != null )
			{
				if( fullName.equals(childFullName) )
				{
					return child;
				}
				else
				{
					// The search descends only into a child whose full name is a prefix of the
					// searched name. Other branches are skipped without looking at their children.
					if( fullName.startsWith(childFullName) )
					{
						// Each prefix visited is recorded; reaching the same full name again
						// abandons that branch, which stops cycles. For "Dept.Emp.name", "Dept"
						// and then "Dept.Emp" are descended into before the exact match is
						// returned.
						if( !checkedObjects.add( childFullName ) ) 
						{
							return null;
						}
						return findDataControlChild( checkedObjects, fullName, child.getChildren() );
					}
				}
			}
			return null;
		}
		// With assertions enabled, a transparent node must have no structure object.
		assert dataControlChild.getStructureObject() == null : dataControlChild;
		return findDataControlChild(checkedObjects, fullName, dataControlChild.getChildren());
	}

}
