// Stand-in for LuaJava's LuaException (the LuaJava library is not served): a failure of the Lua state.
package org.keplerproject.luajava;

public class LuaException extends Exception {

	public LuaException(String message) {
		super(message);
	}
}
