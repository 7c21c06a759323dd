// Stand-in for LuaJava's LuaStateFactory (the LuaJava library is not served): makes LuaJ-backed states.
package org.keplerproject.luajava;

public class LuaStateFactory {

	public static LuaState newLuaState() {
		return new LuaState();
	}
}
