/*
 * Holds the string constants used when reading annotations on bean classes. Some are attribute
 * keys looked up on an annotation, such as name, type or query. The rest are annotation type
 * names, each given both fully qualified and as a short simple name. The paired forms suit a
 * lookup that accepts either one, as BeanDCHelper.findJavaAnnotation does when it compares both
 * the short and the qualified name of each annotation.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

class BeanAnnotationConstants
{
	// Constants related to ADF Visual Metadata
	public static final String INSERTABLE_S = "insertable";
	public static final String NAME_S = "name";
	public static final String QUERY_S = "query";
	public static final String TYPE_S = "type";
	public static final String UPDATABLE_S = "updatable";
	public static final String VALUE_S = "value";
	
	// Helper Values required for Annotation processing		
	public final static String ELEMENT_TYPE = "oracle.adf.model.adapter.bean.annotation.ElementType";    
	/**
	 * Each _S constant is the text after the last dot of its qualified partner, so either form
	 * names the same annotation type.
	 */
	public final static String ELEMENT_TYPE_S = "ElementType";    
	public final static String PROPERTIES = "oracle.adf.model.adapter.bean.annotation.Properties";
	public final static String PROPERTIES_S = "Properties";
	public final static String PROPERTY = "oracle.adf.model.adapter.bean.annotation.Property";
	public final static String PROPERTY_S = "Property";
	public final static String ID = "oracle.adf.model.adapter.bean.annotation.Id";
	public final static String ID_S = "Id";
	
	/**
	 * The names from here on are Java Persistence API annotation types rather than ADF bean
	 * annotations.
	 */
	public final static String ENTITY = "javax.persistence.Entity";
	public final static String ENTITY_S = "Entity";
	public final static String GENERATEDVALUE = "javax.persistence.GeneratedValue";
	public final static String GENERATEDVALUE_S = "GeneratedValue";
	public final static String NAMEDQUERIES = "javax.persistence.NamedQueries";
	public final static String NAMEDQUERIES_S = "NamedQueries";
	public final static String NAMEDQUERY = "javax.persistence.NamedQuery";
	public final static String NAMEDQUERY_S = "NamedQuery";
	public final static String COLUMN = "javax.persistence.Column";
	public final static String COLUMN_S = "Column";
	// use by Composite Primary Keys
	public final static String CLASSID = "javax.persistence.IdClass";
	public final static String CLASSID_S = "IdClass";    
	public final static String EMBEDDABLE = "javax.persistence.Embeddable";
	public final static String EMBEDDABLE_S = "Embeddable";    
	public final static String EMBEDDEDID = "javax.persistence.EmbeddedId";
	public final static String EMBEDDEDID_S = "EmbeddedId";    
	public final static String MAPSID = "javax.persistence.MapsId";
	public final static String MAPSID_S = "MapsId";    
}
