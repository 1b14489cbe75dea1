/* Stand-in for the WebLogic server library (JAM JamServiceParams): the class builders a service uses. */
package com.bea.util.jam;

import java.util.ArrayList;
import java.util.List;

import com.bea.util.jam.provider.JamClassBuilder;

public class JamServiceParams {
	final List<JamClassBuilder> builders = new ArrayList<>();

	public void addClassBuilder(JamClassBuilder b) { builders.add(b); }
}
