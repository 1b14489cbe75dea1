package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.CreatableType;
import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;

import org.eclipse.osgi.util.NLS;

/**
 * Builds tree arrangements of the children of objects in the Data Control structure.
 */
public final class DataControlObjectTreeBuilder
{
  /**
   * This is the base sort category for the child folders. The Named Criteria folder uses its
   * negative, and the Operations folder uses the negative of half of it.
   */
  public static final int FOLDER_DEFAULT_COMPARE_CATEGORY = 100;

  private DataControlChildFolder operationFolder;

  private DataControlChildFolder constructorFolder;

  private DataControlChildFolder parameterFolder;

  private DataControlChildFolder namedCriteriaFolder;

  private List<CreatableType> creatableTypes;

  private Map<IStructure, List<IStructureChild>> structureConstructorAttributeMap;

  private boolean constructorStructure;

  /**
   * Creates a new tree builder and builds the children of the DataControl node.
   * 
   * @param dataControl the DataControl node
   * 
   * @return the list of children of the node
   */
  public static List<IDataControlChild> build( DTRTDataControl dataControl )
  {
    return dataControl != null ? build( dataControl, dataControl.getStructureObject(), dataControl.getDecoratedObject() )
      : new ArrayList<IDataControlChild>( 0 );
  }

  /**
   * Builds the children of a data control of the page definition model, as those of the
   * data control it decorates.
   * 
   * @param dataControl the data control
   * 
   * @return the list of children of the node
   */
  public static List<IDataControlChild> build( oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DataControl dataControl )
  {
    return dataControl != null ? build( dataControl, dataControl.getStructureObject(), dataControl.getDecoratedObject() )
      : new ArrayList<IDataControlChild>( 0 );
  }

  private static List<IDataControlChild> build( IDataControlObject dataControl, IStructure structure, DataControl adfDataControl )
  {
    if ( structure != null )
    {
        DataControlObjectTreeBuilder builder = new DataControlObjectTreeBuilder();

        // Collect the creatable types as if they were structured children
        List<? extends CreatableType> creatableTypes = adfDataControl.getCreatableTypes();

        // Creatable types are taken from the decorated DataControl. A type that already has a
        // design-time context keeps it; only those without one get the data control's context.
        if ( !creatableTypes.isEmpty() )
        {
          ModelDesignTimeContext modelDesignTimeContext = adfDataControl.getDesigntimeContext();

          for ( CreatableType creatableType : creatableTypes )
          {
            if ( creatableType.getDesigntimeContext() == null )
            {
              creatableType.setDesigntimeContext( modelDesignTimeContext );
            }

            builder.getCreatableTypes().add( creatableType );
          }
        }

        List<IDataControlChild> list = builder.computeDataControlChildren( dataControl, structure );

        // The returned list does not depend on the builder's fields, so clearing the cache and
        // folders here releases memory without affecting the result.
        builder.reset();

        return list;
    }

    // A fresh empty list is returned instead of a shared one, so callers can modify whatever comes
    // back.
    return new ArrayList<IDataControlChild>( 0 );
  }

  /**
   * Creates a new tree builder and builds the children of a data control child node.
   * 
   * @param dataControlChild the node
   * 
   * @return the list of children of the node
   */
  public static List<IDataControlChild> build( DataControlChild dataControlChild )
  {
    return dataControlChild != null ? build( dataControlChild, dataControlChild.getStructureObject() )
      : new ArrayList<IDataControlChild>( 0 );
  }

  /**
   * Builds the children of a data control object of the page definition model, as those of the
   * structure child it stands for.
   * 
   * @param structureObject the node
   * 
   * @return the list of children of the node
   */
  public static List<IDataControlChild> build( oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlStructureObject structureObject )
  {
    return structureObject != null ? build( structureObject, structureObject.getStructureObject() )
      : new ArrayList<IDataControlChild>( 0 );
  }

  private static List<IDataControlChild> build( IDataControlObject dataControlChild, IStructureChild structureChild )
  {
    if ( structureChild != null )
    {
      DataControlObjectTreeBuilder builder = new DataControlObjectTreeBuilder();
      List<IDataControlChild> list = builder.computeDataControlChildren( dataControlChild, structureChild );

      builder.reset();

      return list;
    }

    return new ArrayList<IDataControlChild>( 0 );
  }

  /**
   * Used internally to clean up memory used in the constructor attributes map as well as the creatable types.
   */
  public void reset()
  {
    // reset() may run more than once, or on a builder that never filled the map or the creatable
    // types. Each field is checked for null before it is cleared.
    if ( structureConstructorAttributeMap != null )
    {
      structureConstructorAttributeMap.clear();
      structureConstructorAttributeMap = null;
    }

    if ( creatableTypes != null )
    {
      creatableTypes.clear();
      creatableTypes = null;
    }

    operationFolder = null;
    constructorFolder = null;
    parameterFolder = null;
    namedCriteriaFolder = null;
  }

  /**
   * @return the creatable types for this tree builder
   */
  public List<CreatableType> getCreatableTypes()
  {
    List<CreatableType> list;

    if ( creatableTypes == null )
    {
      // The list is created on first access. Callers can always add to the returned list, even
      // after reset().
      creatableTypes = list = new ArrayList<CreatableType>();
    }
    else
    {
      list = creatableTypes;
    }

    return list;
  }

  /**
   * @param parent the parent Data Control
   * @param structure the data control's structure
   * 
   * @return the list of root-level data control children
   */
  public List<IDataControlChild> computeDataControlChildren( IDataControlObject parent, IStructure structure )
  {
    if ( parent != null && structure != null )
    {
      // Are we arranging the data control's constructor structure?
      constructorStructure = parent instanceof CreatableTypeFolder;

      List<IDataControlChild> list = new ArrayList<IDataControlChild>();
      List<? extends IStructureChild> structureChildren = constructorStructure
        ? StructureUtil.findChildren( structure, StructureObjectType.CONSTRUCTOR )
        : structure.getChildren();

      if ( !structureChildren.isEmpty() )
      {
        addChildren( list, parent, structureChildren );
      }

      // Not arranging a constructor structure?
      if ( !constructorStructure )
      {
        // Add all the creatable types to the Constructors folder
        for ( CreatableType creatableType : getCreatableTypes() )
        {
          getConstructorFolder( list, parent ).getModifiableChildList()
                                                        .add( new CreatableTypeFolder( getConstructorFolder( list, parent ),
                                                                                       creatableType ) );
        }
      }

      // A result with no children at all, not even folders, is replaced by a new empty list.
      if ( !list.isEmpty() )
      {
        return list;
      }
    }

    return new ArrayList<IDataControlChild>( 0 );
  }

  /**
   * @param parent the parent Data Control child item
   * @param structureChild the data control's structure child for which the list of children is computed
   * 
   * @return the list of children for the specified data control child
   */
  public List<IDataControlChild> computeDataControlChildren( IDataControlObject parent,
                                                             IStructureChild structureChild )
  {
    if ( parent != null && structureChild != null )
    {
      List<? extends IStructureChild> structureChildren = structureChild.getChildren();

      // The structure child may be a reference to a complex structure
      if ( structureChildren.isEmpty() )
      {
        List<? extends IStructure> referencedStructures = structureChild.getReferencedStructures();

        // Descend the child list of all referenced structures
        if ( !referencedStructures.isEmpty() )
        {
          List<IStructureChild> referencedChildren = new ArrayList<IStructureChild>();

          for ( IStructure referencedStructure : referencedStructures )
          {
            referencedChildren.addAll( referencedStructure.getChildren() );
          }

          if ( !referencedChildren.isEmpty() )
          {
            structureChildren = referencedChildren;
          }
        }
      }

      // The list is sized to the number of structure children, but folders can make the final
      // count differ.
      List<IDataControlChild> list = new ArrayList<IDataControlChild>( structureChildren.size() );

      if ( !structureChildren.isEmpty() )
      {
        addChildren( list, parent, structureChildren );
      }

      return list;
    }

    return new ArrayList<IDataControlChild>( 0 );
  }

  /**
   * @param list the list of data control children
   * @param parent the parent data control structure object to contain the children
   * @param structureChildren the data control's structure children
   */
  private void addChildren( List<IDataControlChild> list,
                            IDataControlObject parent,
                            List<? extends IStructureChild> structureChildren )
  {
    for ( IStructureChild structureChild : structureChildren )
    {
      // CONTAINER children never get a node of their own. Their children are flattened,
      // recursively, into the same list under the same parent.
      if ( structureChild.getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER )
      {
        addChildren( list, parent, structureChild.getChildren() );
      }
      else
      {
        addChild( list, parent, structureChild );
      }
    }
  }

  /**
   * @param list the list of data control children
   * @param parent the parent data control structure object to contain the child
   * @param structureChild the data control's structure child to add as a child
   */
  private void addChild( List<IDataControlChild> list, IDataControlObject parent, IStructureChild structureChild )
  {
    // Constructor entries are only shown when arranging a creatable type's constructor structure.
    // In any other structure a CONSTRUCTOR child falls through to the break and adds nothing,
    // because constructors there are listed as creatable types in the Constructors folder.
    StructureObjectType structureObjectType = StructureObjectType.getStructureObjectType( structureChild );

    switch ( structureObjectType )
    {
      case CONSTRUCTOR:
      {
        if ( constructorStructure )
        {
          // Operation constructor parameters
          IStructureChild constructorReturn = StructureUtil.findFirstChild( structureChild,
                                                                            StructureObjectType.OPERATION_RETURN );

          // Process each referenced structure
          for ( IStructure referencedStructure : constructorReturn.getReferencedStructures() )
          {
            if ( structureConstructorAttributeMap == null )
            {
              structureConstructorAttributeMap = new HashMap<IStructure, List<IStructureChild>>();
            }

            // Attributes are cached per referenced structure, so several constructors returning
            // the same structure look up and filter its children only once. The cache lives until
            // reset().
            List<IStructureChild> constructorAttributes = structureConstructorAttributeMap.get( referencedStructure );

            // Has this structure's attributes been cached?
            if ( constructorAttributes == null )
            {
              constructorAttributes = StructureUtil.findChildren( referencedStructure,
                                                                          StructureObjectType.ATTRIBUTE,
                                                                          StructureObjectType.ACCESSOR );

              if ( !constructorAttributes.isEmpty() )
              {
                // Collection-valued attributes and accessors are removed before the list is
                // cached. Every constructor that later reads the cache therefore sees only the
                // filtered list.
                Iterator<IStructureChild> i = constructorAttributes.iterator();

                while ( i.hasNext() )
                {
                  if ( StructureUtil.isCollection( ( i.next() ) ) )
                  {
                    i.remove();
                  }
                }
              }

              structureConstructorAttributeMap.put( referencedStructure, constructorAttributes );
            }

            // Create the constructor Data Control child
            DataControlChild constructorChild = createChild( parent, structureChild );

            list.add( constructorChild );

            // Does the Constructor have attribute parameters?
            if ( constructorAttributes.isEmpty() )
            {
              // Mark the constructor as a leaf (prevents computing its children by the content provider)
              constructorChild.getModifiableChildList( false );
            }
            else
            {
              // Create the Attributes folder
              DataControlChildFolder attributeFolder = new DataControlChildFolder( constructorChild,
                                                                                   Messages.attributes );

              // The attribute folder is added to the constructor's own child list, not to the list
              // being returned. Only the constructor node itself appears at this level.
              constructorChild.getModifiableChildList( false ).add( attributeFolder );

              // Process the constructor's attributes
              for ( IStructureChild constructorAttribute : constructorAttributes )
              {
                DataControlChild constructorAttributeChild = createChild( attributeFolder, constructorAttribute );

                // Mark the constructor attribute as a leaf (prevents computing its children by the content provider)
                constructorAttributeChild.getModifiableChildList( false );
                attributeFolder.getModifiableChildList().add( constructorAttributeChild );
              }
            }
          }
        }

        break;
      }
      case OPERATION:
      {
        // Is this an implicit operation?
        if ( structureChild.getKind() == IStructuredTypeChild.StructuredTypeChildKind.IMPLICIT )
        {
          // Implicit operations are grouped into the Operations folder, while explicit ones are
          // added directly under the parent.
          getOperationFolder( list, parent ).getModifiableChildList()
                                                     .add( createChild( getOperationFolder( list, parent ), structureChild ) );
        }
        else
        {
          list.add( createChild( parent, structureChild ) );
        }

        break;
      }
      case CRITERIA:
      {
        // Adding Named Criteria -- we handle Query operation return child nodes differently
        IStructureChild parentStructureChild = parent instanceof IDataControlChild
          ? ( (IDataControlChild) parent ).getStructureObject()
          : null;

        // When the parent is a Query operation's return node, criteria children are skipped
        // entirely. Everywhere else, including when the parent is not an IDataControlChild and the
        // parent child is null, they go into the Named Criteria folder.
        if ( StructureObjectType.getStructureObjectType( parentStructureChild ) != StructureObjectType.OPERATION_RETURN )
        {
          getNamedCriteriaFolder( list, parent ).getModifiableChildList()
                                                        .add( createChild( getNamedCriteriaFolder( list, parent ),
                                                                           structureChild ) );
        }

        break;
      }
      case PARAMETER:
      {
        // Add Operation parameters as child nodes in the Parameters folder
        DataControlChild parameterChild = createChild( getParameterFolder( list, parent ),
                                                       structureChild );

        // Mark the parameter as a leaf (prevents computing its children by the content provider)
        parameterChild.getModifiableChildList( false );
        getParameterFolder( list, parent ).getModifiableChildList().add( parameterChild );
        break;
      }
      default:
      {
        // Add the child to its parent's child list
        list.add( createChild( parent, structureChild ) );
        break;
      }
    }
  }

  /**
   * @param parent the parent Data Control structure object to contain the child
   * @param structureChild the child structure object to create
   * 
   * @return a new DataControlChild object for the specified structure object
   */
  private DataControlChild createChild( IDataControlObject parent, IStructureChild structureChild )
  {
    return new DataControlChild( parent, structureChild );
  }

  /**
   * Creates the Named Criteria child nodes folder, if it has not already been created, and adds it to the list.
   * 
   * @param list the list of children of the Data Control (or child)
   * @param parent the parent Data Control (or child)
   * 
   * @return the created (or previously created) folder
   */
  private DataControlChildFolder getNamedCriteriaFolder( List<IDataControlChild> list, IDataControlObject parent )
  {
    // Each folder is created lazily, once per builder, and added to the list on first use. The
    // asserts require that every later call passes that same list and parent. For this reason a
    // builder handles a single computeDataControlChildren call before reset().
    if ( namedCriteriaFolder == null )
    {
      namedCriteriaFolder = new DataControlChildFolder( parent, Messages.namedCriteria );
      // The negative category gives the Named Criteria folder -100 and the Operations folder -50.
      // These are lower than the default category that Constructors and Parameters keep, which
      // places these folders apart from those when sorting.
      namedCriteriaFolder.setCompareCategory( -FOLDER_DEFAULT_COMPARE_CATEGORY );
      list.add( namedCriteriaFolder );
    }

    assert list.contains( namedCriteriaFolder );
    assert namedCriteriaFolder.getParent() == parent;

    return namedCriteriaFolder;
  }

  /**
   * Creates the Operation child nodes folder, if it has not already been created, and adds it to the list.
   * 
   * @param list the list of children of the Data Control (or child)
   * @param parent the parent Data Control (or child)
   * 
   * @return the created (or previously created) folder
   */
  private DataControlChildFolder getOperationFolder( List<IDataControlChild> list, IDataControlObject parent )
  {
    if ( operationFolder == null )
    {
      operationFolder = new DataControlChildFolder( parent, Messages.operations );
      operationFolder.setCompareCategory( -( FOLDER_DEFAULT_COMPARE_CATEGORY / 2 ) );
      list.add( operationFolder );
    }

    assert list.contains( operationFolder );
    assert operationFolder.getParent() == parent;

    return operationFolder;
  }

  /**
   * Creates the Constructor child nodes folder, if it has not already been created, and adds it to the list.
   * 
   * @param list the list of children of the Data Control (or child)
   * @param parent the parent Data Control (or child)
   * 
   * @return the created (or previously created) folder
   */
  private DataControlChildFolder getConstructorFolder( List<IDataControlChild> list, IDataControlObject parent )
  {
    if ( constructorFolder == null )
    {
      constructorFolder = new DataControlChildFolder( parent, Messages.constructors );
      list.add( constructorFolder );
    }

    assert list.contains( constructorFolder );
    assert constructorFolder.getParent() == parent;

    return constructorFolder;
  }

  /**
   * Creates the Parameter child nodes folder, if it has not already been created, and adds it to the list.
   * 
   * @param list the list of children of the Data Control (or child)
   * @param parent the parent Data Control (or child)
   * 
   * @return the created (or previously created) folder
   */
  private DataControlChildFolder getParameterFolder( List<IDataControlChild> list, IDataControlObject parent )
  {
    if ( parameterFolder == null )
    {
      parameterFolder = new DataControlChildFolder( parent, Messages.parameters );
      list.add( parameterFolder );
    }

    assert list.contains( parameterFolder );
    assert parameterFolder.getParent() == parent;

    return parameterFolder;
  }

  /**
   * NLS messages class for DataControlObjectTreeBuilder
   */
  static final class Messages extends NLS
  {
    public static String operations,
                           attributes,
                           constructors,
                           namedCriteria,
                           parameters,
                           folder;

    /**
     * The static block loads the message fields from the bundle named after the builder class,
     * before any message is used.
     */
    static
    {
      // initialize resource bundle
      NLS.initializeMessages( DataControlObjectTreeBuilder.class.getName(), Messages.class );
    }
  }
}
