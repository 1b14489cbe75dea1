package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.meta.AbstractNamedDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.criteria.Criteria;
import oracle.binding.meta.criteria.CriteriaRow;
import oracle.binding.meta.criteria.DataFilterPreview;
import oracle.binding.meta.criteria.NestedCriteriaRow;
import oracle.binding.meta.criteria.SimpleRow;

/**
 * Define ViewCriteria for BeanDC implementation. It provides only name
 * and does not allow specifying paths of attributes in Criteria.
 */
final class BeanCriteria extends AbstractNamedDefinition implements Criteria, DataFilterPreview
{
	/**
	 * Every instance carries this fixed name, so getName never differs between criteria.
	 */
	private String name = "__ImplicitViewCriteria__";
	private NamedDefinition mParentDefinition;
	private StructureDefinition mStructureDef;


	/**
	 * Created lazily by setProperty, so it stays null until the first property is set.
	 */
	private Map<String, String> mLocalProperties;

	/**
	 * Name of the local property holding the data filter preview.
	 */
	public static String DATA_FILTER_PREVIEW = "_dataFilterPreview";
	
	public BeanCriteria(NamedDefinition parentDef)
	{
		mParentDefinition = parentDef;
		
		// set a dummy name property, optionally used by menu items etc.
		getProperties().put("DTRT_StructureObject_Label",Messages.beanCriteriaName);
	}

	public BeanCriteria(StructureDefinition structureDef) {
		// The cast needs a StructureDefinition that is also a NamedDefinition; otherwise a
		// ClassCastException is thrown here.
		this((NamedDefinition) structureDef);
		mStructureDef = structureDef;
	}

	StructureDefinition getStructureDefinition() {
		return mStructureDef;
	}
	
	public Definition getDefinitionParent()
	{
		return mParentDefinition;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * With an accessor parent named "emp", the result is "emp.__ImplicitViewCriteria__".
	 */
	public String getFullName()
	{
	    AccessorDefinition parentAccessor = getParentAccessor();
	    if(parentAccessor != null)
	    {
	      return parentAccessor.getFullName() + "." + getName();
	    }
	    else
	      // without a parent accessor only the criteria name is returned
	      return getName();
	}

	public int getDefinitionType()
	{
		return 110;
	}

    /**
     * Walks up the parent chain to the nearest AccessorDefinition, and returns null when it
     * reaches a non-named parent, a null parent, or an already visited parent.
     */
    private AccessorDefinition getParentAccessor()
    {
        Definition parent = getDefinitionParent();
        // The visited list stops a cyclic parent chain from looping forever.
        ArrayList<Definition> visited = new ArrayList<Definition>();
        visited.add(parent);
        while (parent != null) 
        {
            if (parent instanceof AccessorDefinition) 
            {
                return (AccessorDefinition)parent;
            } 
            else if ( parent instanceof NamedDefinition) 
            {
                // stop when a parent cycle is detected
                parent = ((NamedDefinition)parent).getDefinitionParent();
                if(visited.contains(parent)) parent = null;
                else visited.add(parent);
            } 
            else 
            {
                parent = null;
            }
        }
        return null;
    }


	/**
	 * No criteria rows are kept: getRows returns null, and addRow and removeRow change nothing.
	 */
	@Override
	public List<CriteriaRow> getRows()
	{
		return null;
	}

	@Override
	public void addRow(CriteriaRow newRow)
	{
	}

	@Override
	public boolean removeRow(CriteriaRow row)
	{
		return false;
	}

	@Override
	public boolean supportsNestedViewCriteria()
	{
		return false;
	}

	@Override
	public SimpleRow createSimpleRow(String name)
	{
		return null;
	}

	@Override
	public NestedCriteriaRow createNestedCriteriaRow(String name,
		Criteria criteria)
	{
		return null;
	}

	@Override
	public List<?> getPropertyListOfValues(String propertyName)
	{
		return null;
	}

	@Override
	public void validate() throws IllegalArgumentException
	{
	}

	/**
	 * Returns the data filter preview stored as a local property, or null if none is set.
	 */
	public String getDataFilterPreview() {
		// Returns null both when no property was ever set and when the preview key is absent.
		return mLocalProperties != null ? mLocalProperties.get(DATA_FILTER_PREVIEW) : null;
	}

	/**
	 * Allow injection of properties. Currently used for recording the state of the _dataFilterPreview property on Criteria.
	 * @param name
	 * @param value
	 */
	public void setProperty(String name, String value) {
		if (mLocalProperties == null) {
			mLocalProperties = new HashMap<String, String>();
		}
		mLocalProperties.put(name,value);
	}

}
