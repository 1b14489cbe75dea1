/*
 * Reads the artifactLabelProvider extension point once, at class initialization, into four
 * unmodifiable maps of display data: artifact types, categories, filters and references. The
 * static initializer sends each contribution, by its element name, to one of four nested classes,
 * and each class parses its own element in its constructor. Each of these classes stores either
 * literal text and icons or provider instances created from the contributing plug-in. Callers read
 * the maps through the static getters, and each nested value exposes what its constructor stored.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.ui.dependency.ArtifactIconProvider;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactReferenceTextProvider;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;
import oracle.eclipse.tools.common.ui.util.ImageUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;

/**
 * This class handles the logic for reading in the artifactLabelProvider
 * extension point.
 */
public class ArtifactLabelProviderExtensionReader
{	
	// Artifact Label Provider Specific Extension Point Definition
	private static final String ARTIFACT_EXT_PT = "oracle.eclipse.tools.common.services.ui.artifactLabelProvider";
	
	/**
	 * Insertion-ordered by contribution. A repeated key keeps its first position but holds the
	 * last contribution's value.
	 */
	private static final Map<String, ArtifactLabel> sARTIFACT_LABELS;
	private static final Map<String, ArtifactCategoryLabel> sCATEGORY_LABELS;
	private static final Map<String, ArtifactFilterLabel> sFILTER_LABELS;
	private static final Map<String, ArtifactReferenceLabel> sREFERENCE_LABELS;

	private static final String TYPE_ID = "type-id";
	private static final String FILTER_ID = "filter-id";
	private static final String ARTIFACT_TYPE = "artifact-type";
	private static final String ARTIFACT_CATEGORY = "artifact-category";
	private static final String ARTIFACT_FILTER = "artifact-filter";
	private static final String ARTIFACT_REFERENCE = "artifact-reference";
	
	static
	{
		Map<String, ArtifactLabel> labels = new LinkedHashMap<String, ArtifactLabel>();
		Map<String, ArtifactCategoryLabel> cLabels = new LinkedHashMap<String, ArtifactCategoryLabel>();
		Map<String, ArtifactFilterLabel> fLabels = new LinkedHashMap<String, ArtifactFilterLabel>();
		Map<String, ArtifactReferenceLabel> rLabels = new LinkedHashMap<String, ArtifactReferenceLabel>();
		
		// Read only during class initialization, so later registry changes are not reflected.
		IConfigurationElement[] configElems = 
									Platform.getExtensionRegistry().getConfigurationElementsFor(
									ARTIFACT_EXT_PT);
		
		
		for(IConfigurationElement configElem : configElems)
		{
			String configElemName = configElem.getName();
			
			// A missing required attribute or element, or a provider class that cannot be
			// created (CoreException), affects only the current contribution. It is logged and
			// the loop goes on.
			try
			{                                    
				// Element names not matched by any branch are ignored. The same type-id may appear
				// under several element kinds, because each kind has its own map.
				if( configElemName.equals( ARTIFACT_TYPE ) )
				{
					String artifactType = PluginUtil.findRequiredAttribute( configElem, TYPE_ID );
					labels.put( artifactType, new ArtifactLabel(configElem) );
				}
				else if( configElemName.equals( ARTIFACT_CATEGORY ) )	{
					String categoryType = PluginUtil.findRequiredAttribute( configElem, TYPE_ID );
					cLabels.put( categoryType, new ArtifactCategoryLabel(configElem) );
				}
				else if( configElemName.equals( ARTIFACT_FILTER )) {
					// Filters are keyed by filter-id, while the other three kinds use type-id.
					String filterID = PluginUtil.findRequiredAttribute( configElem, FILTER_ID );
					fLabels.put( filterID, new ArtifactFilterLabel( configElem ));
				}
				else if( configElemName.equals( ARTIFACT_REFERENCE) ) {
					String refType = PluginUtil.findRequiredAttribute( configElem, TYPE_ID );
					rLabels.put( refType, new ArtifactReferenceLabel( configElem ));
				}
			}
			catch(PluginUtil.InvalidExtensionException | CoreException ie)
			{
				LoggingService.logException( 
						"oracle.eclipse.tools.common.services.ui", 
						ie );
			}
		}
		
		// The mutable maps are reachable only through these views, so the tables stay fixed after
		// initialization.
		sARTIFACT_LABELS = Collections.unmodifiableMap( labels );
		sCATEGORY_LABELS = Collections.unmodifiableMap( cLabels );
		sFILTER_LABELS = Collections.unmodifiableMap( fLabels );
		sREFERENCE_LABELS = Collections.unmodifiableMap( rLabels );
	}
	
	/**
	 * Returns the same view on every call. Look up by type-id; an absent key gives null.
	 */
	public static Map<String,ArtifactLabel> getArtifactLabels()
	{
		return sARTIFACT_LABELS;
	}
	
	public static Map<String, ArtifactCategoryLabel> getCategoryLabels() {
		return sCATEGORY_LABELS;
	}
	
	public static Map<String, ArtifactFilterLabel> getFilterLabels() {
		return sFILTER_LABELS;
	}
	
	public static Map<String, ArtifactReferenceLabel> getReferenceLabels() {
		return sREFERENCE_LABELS;
	}
	

	/**
	 * Holds the label, description and icon of one artifact-type contribution. For each of the
	 * three, the literal form is tried first and the provider form second.
	 */
	public static class ArtifactLabel
	{
		// Artifact Label Provider Specific Extension Point Element Value Definitions
		private static final String LABEL_ELEM = "label";
		private static final String DESCRIPTION_ELEM = "description";
		private static final String TEXT_ATTRIB = "text";
		private static final String TEXT_PROVIDER_ELEM = "text-provider";
		private static final String FORMAT_STRING_ATTRIB = "format-string";
		private static final String PROVIDER_CLASS_ATTRIB = "provider-class";
		private static final String ICON_ELEM = "icon";
		private static final String ICON_PROVIDER_ELEM = "icon-provider";
		private static final String ICON_ATTRIB = "icon-path";
		
		/**
		 * For each of label, description and icon, when the provider field is set, the matching
		 * literal field holds only the format-string (for the icon, null).
		 */
		private final String label;
		private final ArtifactTextProvider labelTextProvider;
		private final String desc;
		private final ArtifactTextProvider descTextProvider;
		private final Image image;
		private final ArtifactIconProvider iconProvider;
		
		public ArtifactLabel(IConfigurationElement artifact)
										throws CoreException,
										PluginUtil.InvalidExtensionException
		{
			// For labels, descriptions and icons we'll 1st check for a literal
			// "text" (or "icon-path") child element. If there is none we'll
			// fall back to the "text-provider" and "icon-provider" elements
			// respectively.
			
			IConfigurationElement iconElem = 
						PluginUtil.findRequiredElement( artifact, ICON_ELEM );
			
			// All three required children are looked up before anything is created, so a missing
			// one throws before any provider class is instantiated.
			IConfigurationElement labelElem = 
						PluginUtil.findRequiredElement( artifact, LABEL_ELEM );
			IConfigurationElement descElem = 
				PluginUtil.findRequiredElement( artifact, DESCRIPTION_ELEM );
			
			//
			// Check what the artifact icon provider will be
			//
			
			if( iconElem.getChildren(ICON_ATTRIB).length > 0 )
			{
				// findRequiredElement returns the icon-path child that the length check has just
				// shown to exist.
				IConfigurationElement imageElem = 
					PluginUtil.findRequiredElement( iconElem, ICON_ATTRIB );
				
				// Unlike the filter and category labels, this call passes null as the attribute
				// name and the icon-path child element itself.
				this.image = ImageUtil.getImageFromPlugin( 
										null,
										imageElem );
				
				// Null here tells callers to use the image instead of a provider.
				this.iconProvider = null;
			}
			else
			{
				this.image = null;
				
				IConfigurationElement iconProviderElem = 
						PluginUtil.findRequiredElement( iconElem, ICON_PROVIDER_ELEM );
				
				// The cast throws ClassCastException if the class does not implement
				// ArtifactIconProvider. That exception is not caught by the catch in the static
				// initializer.
				this.iconProvider = (ArtifactIconProvider)iconProviderElem.
										createExecutableExtension( PROVIDER_CLASS_ATTRIB );
			}
			
			//
			// Check what the artifact label provider will be
			//
			
			if( labelElem.getChildren(TEXT_ATTRIB).length > 0 )
			{
				// The text child's body becomes the label. If several text children exist,
				// findRequiredElement picks which one is used.
				this.label = PluginUtil.findRequiredElement( labelElem, TEXT_ATTRIB ).getValue();
				this.labelTextProvider = null;
			}
			else
			{
				IConfigurationElement textProviderElem =
						PluginUtil.findRequiredElement( labelElem, TEXT_PROVIDER_ELEM );
				
				// getAttribute returns null when format-string is absent, so the label can be null
				// in this branch.
				this.label = textProviderElem.getAttribute(FORMAT_STRING_ATTRIB);
				// A class not implementing ArtifactTextProvider fails this cast with a
				// ClassCastException.
				this.labelTextProvider = 
					(ArtifactTextProvider)textProviderElem.createExecutableExtension( PROVIDER_CLASS_ATTRIB);
			}
			
			//
			// Check what the artifact description provider will be
			//
			
			if( descElem.getChildren(TEXT_ATTRIB).length > 0 )
			{
				// Same literal-first rule as the label, applied to the description element.
				this.desc = PluginUtil.findRequiredElement( descElem, TEXT_ATTRIB ).getValue();
				this.descTextProvider = null;
			}
			else
			{
				IConfigurationElement textProviderElem =
						PluginUtil.findRequiredElement( descElem, TEXT_PROVIDER_ELEM );
				
				// As with the label, a missing format-string leaves the description null while its
				// provider is still created.
				this.desc = textProviderElem.getAttribute(FORMAT_STRING_ATTRIB);
				this.descTextProvider = 
					(ArtifactTextProvider)textProviderElem.createExecutableExtension( PROVIDER_CLASS_ATTRIB);
			}
		}
		
        /**
         * Returns the literal text, or the format-string when getLabelTextProvider is non-null.
         * Callers tell the two apart by that provider.
         */
        public String getLabel()
		{
			return this.label;
		}
		
		public String getDescription() 
	    {
	    	return this.desc;
	    }
		
        /**
         * Assigned null whenever the icon-provider branch ran.
         */
        public Image getImage()
		{
			return this.image;
		}
		
        public ArtifactTextProvider getLabelTextProvider()
		{
			return this.labelTextProvider;
		}
		
        public ArtifactTextProvider getDescriptionTextProvider()
		{
			return this.descTextProvider;
		}
		
        public ArtifactIconProvider getIconProvider()
		{
			return this.iconProvider;
		}
	}
	
	// The ArtifactFilterLabel class will be used to retrieve data from the
	// oracle.eclipse.tools.common.services.ui.artifactLabelProvider
	// extension element - "artifact-filter".
	// It will be used to expose properties for the extension attributes of the
	//  "artifact-filter" element.
	public static class ArtifactFilterLabel {
		/**
		 * Reads attributes straight from the artifact-filter element, with no nested label or
		 * provider elements.
		 */
		private static final String LABEL_ATTRIB = "label";
		private static final String DESCRIPTION_ATTRIB = "description";
		private static final String ICON_ELEM = "icon-path";
		
		private final String label;
		private final String desc;
	    private final Image image;
	    
	    public ArtifactFilterLabel(IConfigurationElement category) 
	    									throws PluginUtil.InvalidExtensionException {
	    	this.label = 
	    		PluginUtil.findRequiredAttribute( category, 
	    				LABEL_ATTRIB);
	    	// Optional: null when the contribution has no description attribute.
	    	this.desc = category.getAttribute(
	    			DESCRIPTION_ATTRIB);
	    	// Here the attribute name is passed along with the filter element itself, not a child
	    	// element.
	    	this.image = ImageUtil.getImageFromPlugin( 
						ICON_ELEM, 
						category );
	    }
	    
	    public String getLabel() {
	    	return this.label;
	    }
	    
	    public Image getImage() {
	    	return this.image;
	    }
	    
	    public String getDescription() {
	    	return this.desc;
	    }
	}
	
	/**
	 * Holds the required label attribute and an icon, read from the artifact-category element's
	 * attributes. There is no description or provider.
	 */
	public static class ArtifactCategoryLabel {
		private final String label;
	    private final Image image;

	    public ArtifactCategoryLabel(IConfigurationElement category)
											throws PluginUtil.InvalidExtensionException
	    {
	        this.label = 
	        			PluginUtil.findRequiredAttribute(category, LABEL_ATTRIB);
	        
	        // Declaration order does not matter for these constants: static final String fields
	        // with literal values are compile-time constants.
	        this.image = ImageUtil.getImageFromPlugin( ICON_ELEM, category );
	    }
	    
	    public String getLabel() {
	    	return this.label;
	    }

	    public Image getImage() {
	    	return this.image;
	    }
		
	    // Artifact Label Provider Specific Extension Point Elements Definitions
	    private static final String LABEL_ATTRIB 	= "label";
		private static final String ICON_ELEM 		= "icon-path";
	}
	
	// The ArtifactReferenceLabel class will be used to retrieve data from the 
	// oracle.eclipse.tools.common.services.ui.artifactLabelProvider 
	// extension element - "artifact-reference".
	// It will be used to expose properties for the extension attributes of the 
	// "artifact-reference" element.
	public static class ArtifactReferenceLabel {
		/**
		 * A reference uses its own element names: the text provider element is
		 * reference-text-provider, not text-provider.
		 */
		private static final String REFERENCE_LABEL_ELEM = "reference-label";
		private static final String REFERENCE_TEXT_PROVIDER_ELEM = "reference-text-provider";
		private static final String TEXT_ATTRIB = "text";
		private static final String FORMAT_STRING_ATTRIB = "format-string";
		private static final String PROVIDER_CLASS_ATTRIB = "provider-class";
		private static final String ICON_ATTRIB = "icon-path";
		
		private final String label;
	    private final Image image;
	    private final ArtifactReferenceTextProvider labelTextProvider;

	    public ArtifactReferenceLabel(IConfigurationElement artifactReference) 
	    							throws CoreException, PluginUtil.InvalidExtensionException 
	    {
	    	IConfigurationElement labelElem = PluginUtil.findRequiredElement(artifactReference, 
	    							  REFERENCE_LABEL_ELEM);
	    	
	    	// The icon comes from an attribute of the artifact-reference element, not from the
	    	// label element. It is loaded only after reference-label is found, so a missing
	    	// reference-label throws before any image is requested.
	    	this.image = ImageUtil.getImageFromPlugin(ICON_ATTRIB, artifactReference);
	    	
	    	if( labelElem.getChildren(TEXT_ATTRIB).length > 0 )
			{
				this.label = PluginUtil.findRequiredElement(labelElem, TEXT_ATTRIB).getValue();
				this.labelTextProvider = null;
			}
			else
			{
				IConfigurationElement textProviderElem =
						PluginUtil.findRequiredElement(labelElem, REFERENCE_TEXT_PROVIDER_ELEM);
				
				// When format-string is absent this is null, and only the provider is set.
				this.label = textProviderElem.getAttribute(FORMAT_STRING_ATTRIB);
				// The created class must implement ArtifactReferenceTextProvider, not
				// ArtifactTextProvider.
				this.labelTextProvider = 
					(ArtifactReferenceTextProvider)textProviderElem.createExecutableExtension( 
																PROVIDER_CLASS_ATTRIB);
			}

	    }
	    
	    /**
	     * Returns the literal text, or the format-string when getLabelTextProvider is non-null.
	     */
	    public String getLabel() {
	    	return this.label;
	    }
	    
	    public Image getImage() {
	    	return this.image;
	    }
	    
	    public ArtifactReferenceTextProvider getLabelTextProvider() {
	    	return this.labelTextProvider;
	    }

	}
}
