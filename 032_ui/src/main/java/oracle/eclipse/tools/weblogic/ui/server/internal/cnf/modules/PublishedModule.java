/*
 * Tree node for a module published on a server, holding its name, a type string, its parent, its
 * children in the order they were added, and a shared-library flag. Only code in this package can
 * create nodes.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

import java.util.ArrayList;

public class PublishedModule {
PublishedModule parent = null;
String name = null;
String type = null;
boolean isSharedLibrary = false;
ArrayList<PublishedModule> childModules = new ArrayList<PublishedModule>(); 


PublishedModule(String name, String type, PublishedModule parent) {
	this.parent = parent;
	this.name = name;
	this.type = type;
}

public String getName() {
	return name;
}

public String getType() {
	return type;
}

public void addChild(PublishedModule childModule) {
	childModules.add(childModule);
}

/**
 * Returns a new array on each call, so callers cannot change the child list through it.
 */
public Object[] getChildren() {
	return childModules.toArray();
}

public PublishedModule getParent() {
	return parent;
}

public boolean isSharedLibrary() {
	return isSharedLibrary;
}

public void setSharedLibrary(boolean isSharedLibrary) {
	this.isSharedLibrary = isSharedLibrary;
}


}
