/*
 * Holds a marker's string attributes (locator name, application type, project and web app folders,
 * name) together with its project, and resolves the marker lazily to a Location. getLocation asks
 * the shared LocatorFactory for a Locator matching the application type and locator name, then
 * passes this marker to it. The result is cached. getName falls back to the file name of the
 * location's URL when no explicit name has been set.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.util.UrlUtil;
import oracle.eclipse.tools.common.services.project.Project;

public class Marker {
	
	public Marker(String locatorName, Project project){
		_project=project;
		
		setLocatorName(locatorName);
	}
	
	public Marker(){
		
	}

	public Project getProject() {
		return _project;
	}

	public String getName(){
		// An explicit name wins; otherwise the name is derived from the location, which may start
		// a locator lookup.
		String name = (String)mAttributes.get(MARKER_NAME);
		
		if (name == null){
			Location location = getLocation();
			if (location!=null)
				name = UrlUtil.getUrlFileName(location.getUrl());
		}
		
		return name;
		
	}
	
	public void setName(String name){
		mAttributes.put(MARKER_NAME, name);
	}
	
	public Set getAttributeNames(){
		return mAttributes.keySet();
	}
	
	public String getAttributeValue(String attributeName){
		return (String)mAttributes.get(attributeName);
	}
	
	public void setAttributeValue(String attributeName, String attributeValue){
		mAttributes.put(attributeName, attributeValue);
	}
	
	public String getLocatorName(){
		return getAttributeValue(LOCATOR_ATTR);
	}
	
	public void setLocatorName(String locatorName){
		setAttributeValue(LOCATOR_ATTR, locatorName);
	}
	
	public String getApplicationType(){
		return getAttributeValue(APPLICATION_TYPE_ATTR);
	}
	
	public void setApplicationType(String appType){
		setAttributeValue(APPLICATION_TYPE_ATTR, appType);
	}
	
	public void setProjectFolder(File projectFolder){
		// Stored as the File's string form; a null folder throws NullPointerException.
		setAttributeValue(PROJECT_FOLDER_ATTR, projectFolder.toString() );
	}
	
	public File getProjectFolder(){
		String uri = getAttributeValue(PROJECT_FOLDER_ATTR);
		
		// A missing attribute gives null rather than a File with an empty path.
		if (uri == null)
			return null;
		
		return new File(uri);
	}

	public void setWebAppFolder(File webAppFolder){
		setAttributeValue(WEBAPP_FOLDER_ATTR, webAppFolder.toString() );
	}
	
	public File getWebAppFolder(){
		String uri = getAttributeValue(WEBAPP_FOLDER_ATTR);
		
		if (uri == null)
			return null;
		
		return new File(uri);
	}
	
	public Location getLocation(){
		// A location that was set or found earlier is reused. A null result from locate is not
		// cached, so the lookup runs again on the next call.
		if (mLocation == null){
			
			String appType = getApplicationType();
			String locatorName = getLocatorName();
			
			// Both attributes are needed to pick a locator; without them nothing is cached.
			if (appType == null || locatorName == null){
				return null;
			}
			
			Locator locator = LocatorFactory.getLocatorFactory().getLocator(appType, locatorName);
			
			if (locator==null)
				return null;
			
			mLocation = locator.locate(this);
		}
		
		return mLocation;
		
	}
	
	protected void setLocation(Location location){
		mLocation = location;
	}
	
	public void open() {}
	
	private static final String LOCATOR_ATTR = "locator.name";
	private static final String APPLICATION_TYPE_ATTR = "application.type.name";

	private static final String PROJECT_FOLDER_ATTR = "project.folder";
	private static final String WEBAPP_FOLDER_ATTR = "webapp.folder";		

	private static final String MARKER_NAME = "marker.name";	
	/**
	 * Raw map whose values are put as strings by the setters; the String casts in the getters rely
	 * on this.
	 */
	private Map mAttributes = new HashMap();
	private Location mLocation;
	private Project _project;
}
