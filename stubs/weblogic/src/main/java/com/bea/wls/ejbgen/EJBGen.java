/* Stand-in for the WebLogic server library (EJBGen): the EJB generator is a host program; this stand-in
 * generates no files (the result maps stay empty) and records what it was asked to generate. */
package com.bea.wls.ejbgen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EJBGen {
	/** Each request: the arguments and the classes it named. */
	public static final List<String> requests = new ArrayList<>();

	public static void main(String[] args, GeneratedFileInfo[] infos) throws EJBGenException {
		StringBuilder b = new StringBuilder(Arrays.toString(args));
		for (GeneratedFileInfo i : infos)
			if (i != null && i.getSource() != null) b.append(' ').append(i.getSource().getQualifiedName());
		synchronized (requests) {
			requests.add(b.toString());
		}
	}
}
