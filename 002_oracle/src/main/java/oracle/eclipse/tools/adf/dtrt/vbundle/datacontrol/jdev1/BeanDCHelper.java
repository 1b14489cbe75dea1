/*
 * Provides static helpers for bean data controls. Two of them read Java annotations: one finds an
 * annotation by name, the other reads one of its string attributes. The others keep a list of the
 * structure definitions visited for a data control, stored as a property on that control. Because
 * the list lives on the data control, every caller using the same adapter shares it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfinternal.model.adapter.bean.BeanDCUtils;
import oracle.binding.meta.StructureDefinition;

class BeanDCHelper
{
    public static JavaAnnotation findJavaAnnotation(String annoClass, 
		Collection<JavaAnnotation> javaAnnos)
	{ 	
		if (javaAnnos != null)
        {
            for(JavaAnnotation annotation: javaAnnos)
                  {
                      String qName = annotation.getQualifiedName();
                      // An annotation matches when either its short or its qualified name equals
                      // annoClass, so "Entity" and "javax.persistence.Entity" both match. The
                      // first match in iteration order is returned.
                      if (BeanDCUtils.getShortName(qName).equals(annoClass) || 
                          qName.equals(annoClass))
                          return annotation;
                  }
        }
		return null;
	}

	//--------------------------------------------------------------------------
	public static String getJavaAnnotationAttr(JavaAnnotation javaAnno, 
		String attrName)
	{
		if( javaAnno!=null )
		{
			Object value = javaAnno.getValue(attrName);

			// Values that are not strings, such as arrays or nested annotations, are treated as
			// absent and give null.
			if( value instanceof String )
				return (String)value;
		}
		return null;
	}
	
    //--------------------------------------------------------------------------
    // The methods below keep track of the structure definitions already
    // visited for a data control, stored as a property on the data control.
    //--------------------------------------------------------------------------
    private static final String VISIT_DEFINITIONS = "BeanDCStructureDefs";
    
	static void addVisitDefinition( JUDTAdapterDataControl adapterdc, StructureDefinition def )
	{
		if(adapterdc!=null && def!=null)
		{
            List<StructureDefinition> visitors =  getVisitedDefinitions( adapterdc );
            // The definition is appended without a duplicate check, so adding the same definition
            // twice stores it twice.
            visitors.add(def);
        }
    }

    public static List<StructureDefinition> getVisitedDefinitions(JUDTAdapterDataControl adapterdc)
	{    
        List<StructureDefinition> visitors = 
            (List<StructureDefinition>)adapterdc.getProperty(VISIT_DEFINITIONS);
        if (visitors == null)
        {
            // On first use the empty list is stored on the data control before it is returned.
            // Later additions to it are therefore visible through getProperty without storing it
            // again.
            visitors = new ArrayList<StructureDefinition> ();
            adapterdc.addProperty(VISIT_DEFINITIONS, visitors);
        }
        return visitors;
    }

}
